/*
 * Gives typed access to the views of one inflated item layout whose root is a LinearLayout holding
 * three image views and four text views. A caller either inflates the layout through an inflate
 * overload, which hands the new root to bind, or passes an existing root straight to bind. bind
 * finds every child by id once, so callers read the public final fields instead of searching the
 * tree again.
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

public final class WasuLibUiItemScrollWrapPointTitleImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGradientBg;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoTime;

  /**
   * Private, so each instance comes from bind, after every child has been checked for null.
   */
  private WasuLibUiItemScrollWrapPointTitleImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGradientBg, @NonNull ImageView ivImage, @NonNull ImageView ivVideoPlay,
      @NonNull TextView tvPoint, @NonNull TextView tvSource, @NonNull TextView tvTitle,
      @NonNull TextView tvVideoTime) {
    this.rootView = rootView;
    this.ivGradientBg = ivGradientBg;
    this.ivImage = ivImage;
    this.ivVideoPlay = ivVideoPlay;
    this.tvPoint = tvPoint;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WasuLibUiItemScrollWrapPointTitleImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's layout_* attributes, so whoever adds the
    // view later decides its size and margins.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WasuLibUiItemScrollWrapPointTitleImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent only shapes the root's layout
    // params, and addView below does the attaching. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.wasu_lib_ui_item_scroll_wrap_point_title_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WasuLibUiItemScrollWrapPointTitleImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first writes its id into id, so a break leaves id naming the first absent child;
    // lookups run in field order and stop there.
    missingId: {
      id = R.id.iv_gradient_bg;
      ImageView ivGradientBg = rootView.findViewById(id);
      if (ivGradientBg == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = rootView.findViewById(id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = rootView.findViewById(id);
      if (tvVideoTime == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child id was found.
      return new WasuLibUiItemScrollWrapPointTitleImageBinding((LinearLayout) rootView,
          ivGradientBg, ivImage, ivVideoPlay, tvPoint, tvSource, tvTitle, tvVideoTime);
    }
    // Reached only through a break. Example: if iv_gradient_bg, iv_image and iv_video_play are
    // found but tv_point is not, id holds R.id.tv_point and the message ends with that id's full
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
