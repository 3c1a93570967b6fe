/*
 * Binds a layout that is only a FrameLayout root with no child views referenced. inflate builds
 * it, and bind casts the root and wraps it, so getRoot() is the only access this binding gives.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.list.R;

public final class ModuleListBannerItemIndicatorLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ModuleListBannerItemIndicatorLineBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListBannerItemIndicatorLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListBannerItemIndicatorLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. Attaching is done by addView only when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.module_list_banner_item_indicator_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListBannerItemIndicatorLineBinding bind(@NonNull View rootView) {
    // A null view fails here with an exception naming rootView, rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new ModuleListBannerItemIndicatorLineBinding((FrameLayout) rootView);
  }
}
