/*
 * Holds typed references to the related-activity holder's views: two images, two texts and a
 * divider view under a ConstraintLayout root. inflate inflates the layout detached, optionally
 * adds the root to the parent, then calls bind. bind finds the five children by id or throws,
 * naming the first missing one.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailLayoutRelatedActivityHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivActivityPic;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvRelatedActivityName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  private ModuleDetailLayoutRelatedActivityHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivActivityPic, @NonNull ImageView ivLogo,
      @NonNull TextView tvRelatedActivityName, @NonNull TextView tvTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivActivityPic = ivActivityPic;
    this.ivLogo = ivLogo;
    this.tvRelatedActivityName = tvRelatedActivityName;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the root is neither attached nor given
   * LayoutParams from a parent.
   */
  @NonNull
  public static ModuleDetailLayoutRelatedActivityHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailLayoutRelatedActivityHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root; the parent,
    // when given, only supplies the type of LayoutParams.
    View root = inflater.inflate(R.layout.module_detail_layout_related_activity_holder, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported. If iv_logo and tv_title are both missing,
   * the break happens at iv_logo, the second lookup, and tv_title is never searched.
   */
  @NonNull
  public static ModuleDetailLayoutRelatedActivityHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_activity_pic;
      ImageView ivActivityPic = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityPic == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_related_activity_name;
      TextView tvRelatedActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedActivityName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Cast only after all five views are found, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException rather than the missing-view message.
      return new ModuleDetailLayoutRelatedActivityHolderBinding((ConstraintLayout) rootView,
          ivActivityPic, ivLogo, tvRelatedActivityName, tvTitle, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
