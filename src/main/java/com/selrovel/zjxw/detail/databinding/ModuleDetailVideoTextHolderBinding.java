/*
 * Binds a layout with four required children under a ConstraintLayout root: an ImageView, a plain
 * View, a TextView and a ReadMoreTextView. Its ids are exactly those common to the single-image
 * and multi-image bindings, with neither an image list nor a second image. Every instance comes
 * from bind, reached directly or via inflate, and either has all four references set or is never
 * created.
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

public final class ModuleDetailVideoTextHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ReadMoreTextView tvTitle;

  private ModuleDetailVideoTextHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDot, @NonNull View line, @NonNull TextView tvTime,
      @NonNull ReadMoreTextView tvTitle) {
    this.rootView = rootView;
    this.ivDot = ivDot;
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
  public static ModuleDetailVideoTextHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailVideoTextHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only layout-param creation here; the separate addView below needs it non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_detail_video_text_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailVideoTextHolderBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Checks run ivDot, line, tv_time, tv_title. A layout missing tv_time and tv_title reports
    // tv_time, because the search stops at the first miss.
    missingId: {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // A view under this id that is a plain TextView rather than a ReadMoreTextView throws
      // ClassCastException at this assignment.
      ReadMoreTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast succeeds only for a ConstraintLayout; any other root type throws even though
      // all four lookups passed.
      return new ModuleDetailVideoTextHolderBinding((ConstraintLayout) rootView, ivDot, line,
          tvTime, tvTitle);
    }
    // Converts the failing id into its full resource name so the exception says which child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
