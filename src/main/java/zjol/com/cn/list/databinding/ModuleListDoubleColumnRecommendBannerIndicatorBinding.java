/*
 * Binds a layout made of a single view, which serves both as the root and as viewIndicator, so
 * there is no id lookup and no child can be missing.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.list.R;

public final class ModuleListDoubleColumnRecommendBannerIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewIndicator;

  private ModuleListDoubleColumnRecommendBannerIndicatorBinding(@NonNull View rootView,
      @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListDoubleColumnRecommendBannerIndicatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListDoubleColumnRecommendBannerIndicatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_double_column_recommend_banner_indicator, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListDoubleColumnRecommendBannerIndicatorBinding bind(@NonNull View rootView) {
    // The check is explicit because nothing below dereferences rootView. Without it, a null would
    // produce a binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root, so a change made through either field affects the one
    // view.
    View viewIndicator = rootView;

    return new ModuleListDoubleColumnRecommendBannerIndicatorBinding(rootView, viewIndicator);
  }
}
