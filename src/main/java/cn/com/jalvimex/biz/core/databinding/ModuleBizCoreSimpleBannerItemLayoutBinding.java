/*
 * Wraps the banner item layout, which is a single ImageView: bind casts the root once and stores
 * it both as the root and as ivPicture, so the two fields always refer to the same view.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizCoreSimpleBannerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivPicture;

  private ModuleBizCoreSimpleBannerItemLayoutBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivPicture) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizCoreSimpleBannerItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizCoreSimpleBannerItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView call below fails.
    View root = inflater.inflate(R.layout.module_biz_core_simple_banner_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizCoreSimpleBannerItemLayoutBinding bind(@NonNull View rootView) {
    // A null root is rejected up front, since the casts below would pass null through unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    ImageView ivPicture = (ImageView) rootView;

    return new ModuleBizCoreSimpleBannerItemLayoutBinding((ImageView) rootView, ivPicture);
  }
}
