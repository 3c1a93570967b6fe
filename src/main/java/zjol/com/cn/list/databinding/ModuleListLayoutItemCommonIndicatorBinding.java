/*
 * Wraps the common indicator layout, which exposes no child views: the binding only keeps its root
 * View, and inflate simply inflates the layout and passes that root to bind.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.list.R;

public final class ModuleListLayoutItemCommonIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ModuleListLayoutItemCommonIndicatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListLayoutItemCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListLayoutItemCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; it is attached only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_list_layout_item_common_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListLayoutItemCommonIndicatorBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure bind reports.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModuleListLayoutItemCommonIndicatorBinding(rootView);
  }
}
