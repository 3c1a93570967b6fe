/*
 * Binds the fans-list item layout, whose root view is itself a CommonUserInfoWidget. Because the
 * root is the only bound widget, bind does no child lookup: it casts the given view and stores it
 * twice, as the value of getRoot and as moduleMeUserInfo. The inflate overloads inflate the layout
 * and pass its root to bind.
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

public final class ModuleMeItemFansListBinding implements ViewBinding {
  @NonNull
  private final CommonUserInfoWidget rootView;

  @NonNull
  public final CommonUserInfoWidget moduleMeUserInfo;

  private ModuleMeItemFansListBinding(@NonNull CommonUserInfoWidget rootView,
      @NonNull CommonUserInfoWidget moduleMeUserInfo) {
    this.rootView = rootView;
    this.moduleMeUserInfo = moduleMeUserInfo;
  }

  @Override
  @NonNull
  public CommonUserInfoWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeItemFansListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeItemFansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.module_me_item_fans_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeItemFansListBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and yield a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the widget itself, so both fields refer to the same object.
    CommonUserInfoWidget moduleMeUserInfo = (CommonUserInfoWidget) rootView;

    return new ModuleMeItemFansListBinding((CommonUserInfoWidget) rootView, moduleMeUserInfo);
  }
}
