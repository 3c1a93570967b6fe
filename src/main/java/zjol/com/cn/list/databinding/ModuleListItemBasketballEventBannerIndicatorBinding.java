/*
 * Holds only the root view of an indicator layout and keeps no child references. inflate turns the
 * layout resource into a View, adds it to the parent only on request, and hands it to bind, which
 * checks for null and wraps it.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.list.R;

public final class ModuleListItemBasketballEventBannerIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ModuleListItemBasketballEventBannerIndicatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListItemBasketballEventBannerIndicatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemBasketballEventBannerIndicatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can shape the layout params while the
    // explicit addView below does the attaching. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.module_list_item_basketball_event_banner_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListItemBasketballEventBannerIndicatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModuleListItemBasketballEventBannerIndicatorBinding(rootView);
  }
}
