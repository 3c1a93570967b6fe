/*
 * Wraps a share-item view tree whose root is a ConstraintLayout and holds direct references to its
 * image and text children, so callers avoid repeated lookups. Both inflate overloads end in bind,
 * which is also the entry point for a root that already exists. bind resolves each child by id
 * once and either returns a binding with every field filled or throws, naming the first id it
 * could not find.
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

public final class ModuleDetailShareItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShareImage;

  @NonNull
  public final TextView tvShareName;

  private ModuleDetailShareItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShareImage, @NonNull TextView tvShareName) {
    this.rootView = rootView;
    this.ivShareImage = ivShareImage;
    this.tvShareName = tvShareName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root, and attaching is
    // done by hand below. As a result, attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.module_detail_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailShareItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so a layout lacking both children
      // reports iv_share_image.
      id = R.id.iv_share_image;
      ImageView ivShareImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImage == null) {
        break missingId;
      }

      id = R.id.tv_share_name;
      TextView tvShareName = ViewBindings.findChildViewById(rootView, id);
      if (tvShareName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when both children were found.
      return new ModuleDetailShareItemBinding((ConstraintLayout) rootView, ivShareImage,
          tvShareName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
