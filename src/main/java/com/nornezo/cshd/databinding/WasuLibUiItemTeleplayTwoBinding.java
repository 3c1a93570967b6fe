/*
 * Holds typed references to the children of one LinearLayout-rooted item layout: two image views
 * and four text views. Callers get an instance from inflate, which inflates and then binds, or
 * from bind on a root they already have. Every child is resolved once and stored in a final field,
 * and a missing child makes binding fail at once instead of yielding a partial object.
 */
package com.nornezo.cshd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornezo.cshd.R;

public final class WasuLibUiItemTeleplayTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView episode;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView score;

  /**
   * Private; instances exist only after bind has found all six children.
   */
  private WasuLibUiItemTeleplayTwoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView episode, @NonNull ImageView image,
      @NonNull ImageView ivVip, @NonNull TextView name, @NonNull TextView score) {
    this.rootView = rootView;
    this.description = description;
    this.episode = episode;
    this.image = image;
    this.ivVip = ivVip;
    this.name = name;
    this.score = score;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WasuLibUiItemTeleplayTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are dropped during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WasuLibUiItemTeleplayTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the optional parent only builds layout
    // params, and the addView step attaches. A true flag needs a non-null parent, else addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.wasu_lib_ui_item_teleplay_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WasuLibUiItemTeleplayTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up, so the first null result breaks out with that id
    // still set.
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.episode;
      TextView episode = rootView.findViewById(id);
      if (episode == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      // Throws ClassCastException when the root view is not a LinearLayout.
      return new WasuLibUiItemTeleplayTwoBinding((LinearLayout) rootView, description, episode,
          image, ivVip, name, score);
    }
    // Example: if description, episode, image and iv_vip resolve but name does not, id is
    // R.id.name and the message names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
