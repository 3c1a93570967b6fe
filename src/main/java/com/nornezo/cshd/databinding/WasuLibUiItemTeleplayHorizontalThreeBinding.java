/*
 * Wraps one inflated item layout with a LinearLayout root and keeps typed references to its two
 * image views and four text views. The inflate overloads create the view tree and then call bind,
 * while bind alone wraps a tree that already exists. Lookups happen once, in bind, and the results
 * sit in final fields so callers reuse them rather than searching again.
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

public final class WasuLibUiItemTeleplayHorizontalThreeBinding implements ViewBinding {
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
   * Only bind calls this, after confirming that each of the six children exists.
   */
  private WasuLibUiItemTeleplayHorizontalThreeBinding(@NonNull LinearLayout rootView,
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
  public static WasuLibUiItemTeleplayHorizontalThreeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores layout_* attributes on the root, so the caller that
    // adds the view later sets its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WasuLibUiItemTeleplayHorizontalThreeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a given parent only shapes the root's layout params and
    // addView below does the attaching. attachToParent true with a null parent ends in
    // NullPointerException.
    View root = inflater.inflate(R.layout.wasu_lib_ui_item_teleplay_horizontal_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WasuLibUiItemTeleplayHorizontalThreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each findViewById the id is stored in id, so breaking out leaves the id of the first
    // missing child and later children are not looked up.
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

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new WasuLibUiItemTeleplayHorizontalThreeBinding((LinearLayout) rootView, description,
          episode, image, ivVip, name, score);
    }
    // Example: description and episode found, image missing, so id equals R.id.image and the
    // NullPointerException message gives that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
