/*
 * Binds a layout whose RelativeLayout root has no child views referenced, so the binding holds
 * only the root.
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

public final class ModuleMeFindFriendsTagHotItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public static ModuleMeFindFriendsTagHotItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeFindFriendsTagHotItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the addView below does the attaching.
    View root = inflater.inflate(R.layout.module_me_find_friends_tag_hot_item_layout, parent, false
        );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ModuleMeFindFriendsTagHotItemLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Nothing is looked up by id, so bind can fail in only two ways. A null rootView throws
   * NullPointerException with the message "rootView", and a root that is not a RelativeLayout
   * fails the cast.
   */
  @NonNull
  public static ModuleMeFindFriendsTagHotItemLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModuleMeFindFriendsTagHotItemLayoutBinding((RelativeLayout) rootView);
  }
}
