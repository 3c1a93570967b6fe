/*
 * Wraps the module_me_user_friends_header_layout root, a LinearLayout, without keeping references
 * to any of its children. Both inflate paths end in bind, which only checks for null and casts.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ModuleMeUserFriendsHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public static ModuleMeUserFriendsHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeUserFriendsHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and parent is used only for layout params.
    View root = inflater.inflate(R.layout.module_me_user_friends_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ModuleMeUserFriendsHeaderLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ModuleMeUserFriendsHeaderLayoutBinding bind(@NonNull View rootView) {
    // Rejects null explicitly because there are no child lookups that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new ModuleMeUserFriendsHeaderLayoutBinding((LinearLayout) rootView);
  }
}
