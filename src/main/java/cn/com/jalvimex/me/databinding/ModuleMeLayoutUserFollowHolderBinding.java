/*
 * Inflates or wraps the followed-user row and exposes it through ViewBinding. Both inflate methods
 * end in bind, which casts the root view and stores that one object in both fields.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.ui.widget.CommonUserInfoWidget;
import cn.com.jalvimex.me.R;

/**
 * Binds module_me_layout_user_follow_holder, the row of a followed user. The layout's root is itself the
 * CommonUserInfoWidget (user_info_widget), so bind has no child views to look up.
 */
public final class ModuleMeLayoutUserFollowHolderBinding implements ViewBinding {
  @NonNull
  private final CommonUserInfoWidget rootView;

  /**
   * This is the same object as rootView, kept as its own field so callers can reach the widget by
   * its id name.
   */
  @NonNull
  public final CommonUserInfoWidget userInfoWidget;

  private ModuleMeLayoutUserFollowHolderBinding(@NonNull CommonUserInfoWidget rootView,
      @NonNull CommonUserInfoWidget userInfoWidget) {
    this.rootView = rootView;
    this.userInfoWidget = userInfoWidget;
  }

  @Override
  @NonNull
  public CommonUserInfoWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeLayoutUserFollowHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeLayoutUserFollowHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view below, so the returned root is the row
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.module_me_layout_user_follow_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeLayoutUserFollowHolderBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null is rejected here with an exception that names
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the given view is not a CommonUserInfoWidget.
    CommonUserInfoWidget userInfoWidget = (CommonUserInfoWidget) rootView;
    return new ModuleMeLayoutUserFollowHolderBinding(userInfoWidget, userInfoWidget);
  }
}
