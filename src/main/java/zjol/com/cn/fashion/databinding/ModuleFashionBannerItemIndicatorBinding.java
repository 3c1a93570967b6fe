/*
 * Wraps the banner indicator layout, whose single view is its own root, so viewIndicator and
 * getRoot return the same object. Both inflate methods end in bind, which only checks for null and
 * makes no id lookups.
 */
package zjol.com.cn.fashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.fashion.R;

public final class ModuleFashionBannerItemIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewIndicator;

  @NonNull
  public static ModuleFashionBannerItemIndicatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFashionBannerItemIndicatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A non-null parent only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.module_fashion_banner_item_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFashionBannerItemIndicatorBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here with a
    // message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup or cast is made: the top view itself is the indicator, so it is passed as
    // both the root and viewIndicator, and a View of any type is accepted.
    return new ModuleFashionBannerItemIndicatorBinding(rootView, rootView);
  }

  private ModuleFashionBannerItemIndicatorBinding(@NonNull View rootView,
      @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
