/*
 * Wraps a live group member avatar item whose layout is a single ImageView. bind returns a holder
 * where the root and the ivAvatar field refer to that same view.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;

public final class ModulePlayerItemLiveGroupMemberAvatarBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivAvatar;

  private ModulePlayerItemLiveGroupMemberAvatarBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerItemLiveGroupMemberAvatarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerItemLiveGroupMemberAvatarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the ImageView itself comes back. attachToParent true then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.module_player_item_live_group_member_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerItemLiveGroupMemberAvatarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed: the avatar is the root itself. Setting an image on ivAvatar
    // therefore changes what getRoot returns, and a root of any other view type throws
    // ClassCastException.
    ImageView ivAvatar = (ImageView) rootView;

    return new ModulePlayerItemLiveGroupMemberAvatarBinding((ImageView) rootView, ivAvatar);
  }
}
