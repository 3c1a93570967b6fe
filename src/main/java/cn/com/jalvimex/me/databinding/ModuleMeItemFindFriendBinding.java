/*
 * Binds the find-friend item layout, whose root is a CommonUserInfoWidget and the only bound view.
 * bind skips child lookups: it casts the given view once and stores it both as the root returned
 * by getRoot and as moduleMeUserInfo. Both inflate overloads inflate the layout and hand its root
 * to bind.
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

public final class ModuleMeItemFindFriendBinding implements ViewBinding {
  @NonNull
  private final CommonUserInfoWidget rootView;

  @NonNull
  public final CommonUserInfoWidget moduleMeUserInfo;

  private ModuleMeItemFindFriendBinding(@NonNull CommonUserInfoWidget rootView,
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
  public static ModuleMeItemFindFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeItemFindFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's root, not the parent, is the value returned
    // and bound.
    View root = inflater.inflate(R.layout.module_me_item_find_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeItemFindFriendBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds, so without this check a null root would produce a
    // binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root of another type throws ClassCastException here.
    CommonUserInfoWidget moduleMeUserInfo = (CommonUserInfoWidget) rootView;

    return new ModuleMeItemFindFriendBinding((CommonUserInfoWidget) rootView, moduleMeUserInfo);
  }
}
