/*
 * Binds the friend-list item layout, whose root view is a CommonUserInfoWidget and is also the one
 * bound widget. bind casts the given view without any child lookup and stores it in both fields,
 * so getRoot and moduleMeUserInfo return the same object. The inflate overloads inflate the layout
 * and send its root to bind.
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

public final class ModuleMeItemFriendListBinding implements ViewBinding {
  @NonNull
  private final CommonUserInfoWidget rootView;

  @NonNull
  public final CommonUserInfoWidget moduleMeUserInfo;

  private ModuleMeItemFriendListBinding(@NonNull CommonUserInfoWidget rootView,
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
  public static ModuleMeItemFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeItemFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, rather than the parent, is passed to bind.
    View root = inflater.inflate(R.layout.module_me_item_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeItemFriendListBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a binding with null fields from
    // being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the user info widget; any other root type makes this cast throw.
    CommonUserInfoWidget moduleMeUserInfo = (CommonUserInfoWidget) rootView;

    return new ModuleMeItemFriendListBinding((CommonUserInfoWidget) rootView, moduleMeUserInfo);
  }
}
