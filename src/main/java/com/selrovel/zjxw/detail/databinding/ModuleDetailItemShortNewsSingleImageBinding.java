/*
 * Binds a layout consisting of a single ImageFilterView, which serves as both the root and the
 * singleImage field. Inflation goes through bind, which only rejects null and casts, so there is
 * no child to look up and no missing-view error.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemShortNewsSingleImageBinding implements ViewBinding {
  @NonNull
  private final ImageFilterView rootView;

  @NonNull
  public final ImageFilterView singleImage;

  private ModuleDetailItemShortNewsSingleImageBinding(@NonNull ImageFilterView rootView,
      @NonNull ImageFilterView singleImage) {
    this.rootView = rootView;
    this.singleImage = singleImage;
  }

  @Override
  @NonNull
  public ImageFilterView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemShortNewsSingleImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the inflated root has no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemShortNewsSingleImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_detail_item_short_news_single_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemShortNewsSingleImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException, and singleImage and rootView
    // end up as one object.
    ImageFilterView singleImage = (ImageFilterView) rootView;

    return new ModuleDetailItemShortNewsSingleImageBinding((ImageFilterView) rootView,
         singleImage);
  }
}
