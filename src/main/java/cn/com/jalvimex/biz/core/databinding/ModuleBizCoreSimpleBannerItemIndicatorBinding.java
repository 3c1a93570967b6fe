/*
 * Wraps the indicator item layout, whose root is a FrameLayout with no child views exposed, so the
 * holder carries only the root; inflate loads the layout and passes its root to bind.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizCoreSimpleBannerItemIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ModuleBizCoreSimpleBannerItemIndicatorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizCoreSimpleBannerItemIndicatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizCoreSimpleBannerItemIndicatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params and attaches by hand with addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_biz_core_simple_banner_item_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizCoreSimpleBannerItemIndicatorBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null would succeed and produce a holder with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModuleBizCoreSimpleBannerItemIndicatorBinding((FrameLayout) rootView);
  }
}
