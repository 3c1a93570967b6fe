/*
 * Binds the RelativeLayout root inflated from module_user_find_friends_tag_hot_item_layout, which
 * exposes no child views, so bind does no lookups and only casts the root. inflate builds the view
 * and delegates to bind, with the same parent and attach handling as the other bindings.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ModuleUserFindFriendsTagHotItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ModuleUserFindFriendsTagHotItemLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUserFindFriendsTagHotItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUserFindFriendsTagHotItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_user_find_friends_tag_hot_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUserFindFriendsTagHotItemLayoutBinding bind(@NonNull View rootView) {
    // There are no child ids to report, so a null root is rejected directly with the name rootView
    // instead of a missing-view message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModuleUserFindFriendsTagHotItemLayoutBinding((RelativeLayout) rootView);
  }
}
