/*
 * Wraps a layout that has no referenced children, so the binding holds just its root View and
 * gives inflate and getRoot a typed handle.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class UserBannerItemIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private UserBannerItemIndicatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBannerItemIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBannerItemIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_banner_item_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBannerItemIndicatorBinding bind(@NonNull View rootView) {
    // With no children to find, the only check is on the root itself. A null argument throws
    // NullPointerException with the message rootView instead of the missing-id message the other
    // bindings use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UserBannerItemIndicatorBinding(rootView);
  }
}
