/*
 * Binds a layout whose root is itself a ShapeableImageView, so the binding's root and its ivPic
 * field are the same view. bind makes no child lookups. It only null-checks and casts the given
 * root, and inflate builds the layout before calling bind.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemCommunityEntertainmentItemBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView ivPic;

  private ModuleDetailItemCommunityEntertainmentItemBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemCommunityEntertainmentItemBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no id lookup would otherwise reject a null root; the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup: the picture view is the root itself. The cast throws ClassCastException if the
    // root is any other view type.
    ShapeableImageView ivPic = (ShapeableImageView) rootView;

    return new ModuleDetailItemCommunityEntertainmentItemBinding((ShapeableImageView) rootView,
        ivPic);
  }

  @NonNull
  public static ModuleDetailItemCommunityEntertainmentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemCommunityEntertainmentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.module_detail_item_community_entertainment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
