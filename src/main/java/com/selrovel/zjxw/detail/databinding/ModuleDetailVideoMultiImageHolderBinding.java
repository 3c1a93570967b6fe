/*
 * Binds a layout of five required children under a ConstraintLayout root: an ImageView, a plain
 * View, a RecyclerView, a TextView and a ReadMoreTextView. Callers reach bind either directly with
 * an existing root or through inflate. bind resolves each child once, in field order, and the
 * finished binding only hands out those references. Four of its ids are shared with the
 * single-image and text bindings in this package.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailVideoMultiImageHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final View line;

  /**
   * Only the RecyclerView itself is bound; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvImgs;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ReadMoreTextView tvTitle;

  private ModuleDetailVideoMultiImageHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDot, @NonNull View line, @NonNull RecyclerView rvImgs,
      @NonNull TextView tvTime, @NonNull ReadMoreTextView tvTitle) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.line = line;
    this.rvImgs = rvImgs;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailVideoMultiImageHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params, and the
    // caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailVideoMultiImageHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that container without
    // adding the view. The add happens only when attachToParent asks for it, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.module_detail_video_multi_image_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailVideoMultiImageHolderBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // ivDot, line, tv_time and tv_title are the same id constants that the single-image and text
      // layouts use. Each bind only searches its own root, so identical ids across those layouts
      // do not interfere.
      id = R.id.ivDot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_imgs;
      // A view with this id that is not a RecyclerView throws ClassCastException at this
      // assignment instead of taking the missing-id path.
      RecyclerView rvImgs = ViewBindings.findChildViewById(rootView, id);
      if (rvImgs == null) {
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

      // Returned only after all five lookups have succeeded; a miss at any earlier step jumps to
      // the exception below.
      return new ModuleDetailVideoMultiImageHolderBinding((ConstraintLayout) rootView, ivDot, line,
          rvImgs, tvTime, tvTitle);
    }
    // Builds the readable package:type/entry name for the message; the numeric id alone would not
    // show which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
