/*
 * Binds a layout whose root element is itself a CommonUserInfoWidget, so the binding exposes that
 * root under two names and performs no child lookups. inflate builds the view and passes it to
 * bind, which only checks for null and casts.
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

public final class ModuleMeItemSearchUserBinding implements ViewBinding {
  @NonNull
  private final CommonUserInfoWidget rootView;

  /**
   * Holds the same object as rootView, because the layout's single widget is its root.
   */
  @NonNull
  public final CommonUserInfoWidget moduleMeUserInfo;

  private ModuleMeItemSearchUserBinding(@NonNull CommonUserInfoWidget rootView,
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
  public static ModuleMeItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_me_item_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeItemSearchUserBinding bind(@NonNull View rootView) {
    // Needed because no child lookup touches rootView before the cast, and casting null succeeds
    // in Java; without this check a null would produce a binding that holds nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only other failure mode: a root of another class throws ClassCastException here.
    CommonUserInfoWidget moduleMeUserInfo = (CommonUserInfoWidget) rootView;

    return new ModuleMeItemSearchUserBinding((CommonUserInfoWidget) rootView, moduleMeUserInfo);
  }
}
