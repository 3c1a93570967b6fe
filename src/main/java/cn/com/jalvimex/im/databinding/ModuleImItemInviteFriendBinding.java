/*
 * Gives typed access to the four views of the module_im_item_invite_friend layout, either by
 * inflating it or by wrapping a view already inflated from it. Both inflate overloads end in bind,
 * which finds each view by id below the root. A caller gets either a binding with every field
 * filled or an exception naming the first id that was not found.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

/**
 * Typed references to the views of module_im_item_invite_friend (a friend row of the invite-to-group
 * list: selector, avatar, nickname and status). Every view listed is required.
 */
public final class ModuleImItemInviteFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView moduleImIvFriendAvatar;

  @NonNull
  public final ImageView moduleImIvInviteSelector;

  @NonNull
  public final TextView moduleImTvFriendNickname;

  @NonNull
  public final TextView moduleImTvFriendStatus;

  private ModuleImItemInviteFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView moduleImIvFriendAvatar, @NonNull ImageView moduleImIvInviteSelector,
      @NonNull TextView moduleImTvFriendNickname, @NonNull TextView moduleImTvFriendStatus) {
    this.rootView = rootView;
    this.moduleImIvFriendAvatar = moduleImIvFriendAvatar;
    this.moduleImIvInviteSelector = moduleImIvInviteSelector;
    this.moduleImTvFriendNickname = moduleImTvFriendNickname;
    this.moduleImTvFriendStatus = moduleImTvFriendStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImItemInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImItemInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater never attaches the view here; a non-null parent still
    // lets it build layout params for the root.
    View root = inflater.inflate(R.layout.module_im_item_invite_friend, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be this layout's root, because it is cast to RelativeLayout below and any other
   * type throws ClassCastException.
   */
  @NonNull
  public static ModuleImItemInviteFriendBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out leaves it on the missing view; with
    // the avatar found but no selector, the message names module_im_iv_invite_selector.
    missingId: {
      id = R.id.module_im_iv_friend_avatar;
      ImageView moduleImIvFriendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleImIvFriendAvatar == null) {
        break missingId;
      }
      id = R.id.module_im_iv_invite_selector;
      ImageView moduleImIvInviteSelector = ViewBindings.findChildViewById(rootView, id);
      if (moduleImIvInviteSelector == null) {
        break missingId;
      }
      id = R.id.module_im_tv_friend_nickname;
      TextView moduleImTvFriendNickname = ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvFriendNickname == null) {
        break missingId;
      }
      id = R.id.module_im_tv_friend_status;
      TextView moduleImTvFriendStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvFriendStatus == null) {
        break missingId;
      }
      return new ModuleImItemInviteFriendBinding((RelativeLayout) rootView, moduleImIvFriendAvatar,
          moduleImIvInviteSelector, moduleImTvFriendNickname, moduleImTvFriendStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
