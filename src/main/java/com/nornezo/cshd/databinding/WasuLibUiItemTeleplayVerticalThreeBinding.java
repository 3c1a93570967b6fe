/*
 * Gives typed access to two image views and four text views inside one LinearLayout-rooted item
 * layout. inflate creates the tree and hands its root to bind, and bind may also wrap a root
 * already inflated elsewhere. All lookups happen once in bind, the results go into final fields,
 * and a missing child stops binding with an exception.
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

public final class WasuLibUiItemTeleplayVerticalThreeBinding implements ViewBinding {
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
   * Private, so instances come only from bind once all six children are known to exist.
   */
  private WasuLibUiItemTeleplayVerticalThreeBinding(@NonNull LinearLayout rootView,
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
  public static WasuLibUiItemTeleplayVerticalThreeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent here, so the inflater discards the root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WasuLibUiItemTeleplayVerticalThreeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a supplied parent only decides the root's layout params and
    // addView attaches afterwards. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.wasu_lib_ui_item_teleplay_vertical_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WasuLibUiItemTeleplayVerticalThreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break carries the id of the first missing child and
    // later lookups are skipped.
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

      // ClassCastException results here when the root is not a LinearLayout.
      return new WasuLibUiItemTeleplayVerticalThreeBinding((LinearLayout) rootView, description,
          episode, image, ivVip, name, score);
    }
    // Example: if all lookups succeed except score, the last one, id is R.id.score and the message
    // ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
