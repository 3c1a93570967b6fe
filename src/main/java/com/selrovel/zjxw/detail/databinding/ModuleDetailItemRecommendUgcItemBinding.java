/*
 * Binds the module_detail_item_recommend_ugc_item layout into five typed child references plus its
 * ConstraintLayout root. inflate creates the view and passes it to bind, which checks each child
 * in order before the private constructor stores them. The first absent id aborts with an
 * exception that carries its resource name.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.selrovel.zjxw.detail.R;

import zjol.com.cn.list.widget.DoubleColumnUGCUserWidget;

public final class ModuleDetailItemRecommendUgcItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Material ShapeableImageView, so the view with this id in the layout must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView moduleDetailIvVideoCover;

  @NonNull
  public final ImageView moduleDetailIvVideoPlay;

  @NonNull
  public final TextView moduleDetailTvContent;

  @NonNull
  public final TextView moduleDetailTvVideoTitle;

  /**
   * Custom widget class from another package. The lookup is cast to it just as it is for the
   * platform views, so the layout must declare this exact type or a subclass.
   */
  @NonNull
  public final DoubleColumnUGCUserWidget moduleDetailUserWidget;

  private ModuleDetailItemRecommendUgcItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView moduleDetailIvVideoCover, @NonNull ImageView moduleDetailIvVideoPlay,
      @NonNull TextView moduleDetailTvContent, @NonNull TextView moduleDetailTvVideoTitle,
      @NonNull DoubleColumnUGCUserWidget moduleDetailUserWidget) {
    this.rootView = rootView;
    this.moduleDetailIvVideoCover = moduleDetailIvVideoCover;
    this.moduleDetailIvVideoPlay = moduleDetailIvVideoPlay;
    this.moduleDetailTvContent = moduleDetailTvContent;
    this.moduleDetailTvVideoTitle = moduleDetailTvVideoTitle;
    this.moduleDetailUserWidget = moduleDetailUserWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemRecommendUgcItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemRecommendUgcItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is this layout's own view. It is then added
    // to parent only when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.module_detail_item_recommend_ugc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemRecommendUgcItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so if both the cover and the title are missing, id still holds
      // R.id.module_detail_iv_video_cover at the break and only that one is reported.
      id = R.id.module_detail_iv_video_cover;
      ShapeableImageView moduleDetailIvVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvVideoCover == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_video_play;
      ImageView moduleDetailIvVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvVideoPlay == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_content;
      TextView moduleDetailTvContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvContent == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_video_title;
      TextView moduleDetailTvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvVideoTitle == null) {
        break missingId;
      }

      id = R.id.module_detail_user_widget;
      DoubleColumnUGCUserWidget moduleDetailUserWidget = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailUserWidget == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout comes after all five lookups, so a root of
      // another type throws ClassCastException here.
      return new ModuleDetailItemRecommendUgcItemBinding((ConstraintLayout) rootView,
          moduleDetailIvVideoCover, moduleDetailIvVideoPlay, moduleDetailTvContent,
          moduleDetailTvVideoTitle, moduleDetailUserWidget);
    }
    // getResourceName gives the package:type/entry form of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
