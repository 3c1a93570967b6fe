/*
 * Binds a layout of five required children under a ConstraintLayout root: two ImageViews, a plain
 * View, a TextView and a ReadMoreTextView. Its ids match the multi-image binding except that
 * ivSingleImg takes the place of rv_imgs. inflate produces the tree and passes it to bind, the one
 * place where children are resolved and checked, so every instance has all five fields set.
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

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailVideoSingleImageHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivSingleImg;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ReadMoreTextView tvTitle;

  private ModuleDetailVideoSingleImageHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDot, @NonNull ImageView ivSingleImg, @NonNull View line,
      @NonNull TextView tvTime, @NonNull ReadMoreTextView tvTitle) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.ivSingleImg = ivSingleImg;
    this.line = line;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailVideoSingleImageHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root gets no container layout params and a caller has to add it
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailVideoSingleImageHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only to build layout params. attachToParent true then calls
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.module_detail_video_single_image_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailVideoSingleImageHolderBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run ivDot, ivSingleImg, line, tv_time, tv_title and stop at the first miss. With
    // line and tv_title both absent, the exception names line and tv_title is never checked.
    missingId: {
      id = R.id.ivDot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      // A view with this id that is not an ImageView throws ClassCastException at this assignment
      // rather than reaching the missing-id path.
      id = R.id.ivSingleImg;
      ImageView ivSingleImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleImg == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ReadMoreTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type fails here even after all
      // five children were found.
      return new ModuleDetailVideoSingleImageHolderBinding((ConstraintLayout) rootView, ivDot,
          ivSingleImg, line, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no field of a returned instance is ever
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
