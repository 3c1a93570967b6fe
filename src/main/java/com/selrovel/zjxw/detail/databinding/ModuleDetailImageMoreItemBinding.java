/*
 * Gives typed access to an item layout with an image and a title, built from
 * R.layout.module_detail_image_more_item. inflate creates the root and hands it to bind, which
 * finds the image and the title by id. It returns a binding only when both exist; otherwise it
 * throws, naming the first missing id.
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

public final class ModuleDetailImageMoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout ryContainer;

  @NonNull
  public final TextView tvTitle;

  private ModuleDetailImageMoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull ConstraintLayout ryContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ryContainer = ryContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailImageMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailImageMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_detail_image_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailImageMoreItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in id, so the first missing view can be named below.
    int id;
    // The image is looked up before the title, so if both are absent the message names iv_image,
    // because the break happens before the title is searched.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root itself serves as ryContainer, taken by a cast rather than a child lookup, so this
      // view can never trigger the missing-view path.
      ConstraintLayout ryContainer = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModuleDetailImageMoreItemBinding((ConstraintLayout) rootView, ivImage, ryContainer,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
