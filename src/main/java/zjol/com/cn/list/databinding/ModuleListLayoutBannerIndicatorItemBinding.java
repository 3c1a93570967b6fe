/*
 * Binds the banner indicator item, whose layout is a single ProgressBar. pbIndicator and getRoot
 * return the same ProgressBar, since bind uses the root for both rather than searching for a
 * child.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.list.R;

public final class ModuleListLayoutBannerIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar pbIndicator;

  @NonNull
  public static ModuleListLayoutBannerIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListLayoutBannerIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; the ProgressBar is added to parent below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_layout_banner_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  private ModuleListLayoutBannerIndicatorItemBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar pbIndicator) {
    this.rootView = rootView;
    this.pbIndicator = pbIndicator;
  }

  @NonNull
  public static ModuleListLayoutBannerIndicatorItemBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView. A root that is not a ProgressBar throws
    // ClassCastException on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ProgressBar pbIndicator = (ProgressBar) rootView;

    return new ModuleListLayoutBannerIndicatorItemBinding((ProgressBar) rootView, pbIndicator);
  }
}
