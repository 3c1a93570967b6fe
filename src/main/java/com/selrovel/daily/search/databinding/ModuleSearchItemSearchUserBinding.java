/*
 * Gives typed access to the module_search_item_search_user layout, whose root is a
 * CommonUserInfoWidget. Both inflate overloads end in bind, which checks for null and casts the
 * root. The one widget is then kept as rootView and as moduleSearchUserInfo, so getRoot and the
 * public field return the same object.
 */
package com.selrovel.daily.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.ui.widget.CommonUserInfoWidget;

import com.selrovel.daily.search.R;

/**
 * 搜索——用户
 * ViewBinding
 */
public final class ModuleSearchItemSearchUserBinding implements ViewBinding {
  @NonNull
  private final CommonUserInfoWidget rootView;

  @NonNull
  public final CommonUserInfoWidget moduleSearchUserInfo;

  @NonNull
  public static ModuleSearchItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the new view, so it returns that view for bind; the addView
    // call attaches it instead and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_search_item_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CommonUserInfoWidget getRoot() {
    return rootView;
  }

  private ModuleSearchItemSearchUserBinding(@NonNull CommonUserInfoWidget rootView,
      @NonNull CommonUserInfoWidget moduleSearchUserInfo) {
    this.rootView = rootView;
    this.moduleSearchUserInfo = moduleSearchUserInfo;
  }

  @NonNull
  public static ModuleSearchItemSearchUserBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a CommonUserInfoWidget. Any other view type fails with ClassCastException
    // before the binding is created.
    CommonUserInfoWidget moduleSearchUserInfo = (CommonUserInfoWidget) rootView;

    return new ModuleSearchItemSearchUserBinding((CommonUserInfoWidget) rootView,
        moduleSearchUserInfo);
  }
}
