/*
 * Binds an item layout with a LinearLayout root to typed fields for its two image views and four
 * text views. The inflate overloads produce the view tree and pass the root to bind; bind can also
 * be called directly on an existing root. Children are found once and kept in final fields, and
 * binding throws on the first child it cannot find.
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

public final class WasuLibUiItemTeleplayVerticalFourBinding implements ViewBinding {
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
   * Only reachable from bind, so every argument has passed its null check.
   */
  private WasuLibUiItemTeleplayVerticalFourBinding(@NonNull LinearLayout rootView,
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
  public static WasuLibUiItemTeleplayVerticalFourBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The inflater ignores the root's layout_* attributes when no parent is given, leaving sizing
    // to whoever adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WasuLibUiItemTeleplayVerticalFourBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params because attachment is left to addView
    // below. Requesting attachment with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.wasu_lib_ui_item_teleplay_vertical_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WasuLibUiItemTeleplayVerticalFourBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup; a null result breaks out with id naming that child,
    // skipping the rest.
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

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new WasuLibUiItemTeleplayVerticalFourBinding((LinearLayout) rootView, description,
          episode, image, ivVip, name, score);
    }
    // Example: with only description found, id is R.id.episode, and the message appends that id's
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
