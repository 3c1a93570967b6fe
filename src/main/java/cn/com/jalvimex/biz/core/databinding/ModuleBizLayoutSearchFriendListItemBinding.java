/*
 * Wraps the search friend list item layout, a ConstraintLayout root with seven child views: four
 * images, a GroupAvatarView and two texts, each exposed as a typed field. Both inflate overloads
 * inflate detached, add the root to parent only on request, and finish in bind. bind checks the
 * seven ids in a fixed order, starting with iv_avatar_border and ending with
 * module_biz_tv_user_name. It builds the binding through the private constructor only when all
 * seven are found.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.tencent.qcloud.tuigroup.ui.view.GroupAvatarView;

public final class ModuleBizLayoutSearchFriendListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatarBorder;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final ImageView moduleBizIvCert;

  @NonNull
  public final ImageView moduleBizIvOfficialCert;

  /**
   * Typed as GroupAvatarView, not ImageView, despite the Iv in its name. bind's assignment casts
   * the found view to that type.
   */
  @NonNull
  public final GroupAvatarView moduleBizIvUserAvatar;

  @NonNull
  public final TextView moduleBizTvShareFriend;

  @NonNull
  public final TextView moduleBizTvUserName;

  private ModuleBizLayoutSearchFriendListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatarBorder, @NonNull ImageView ivMedal,
      @NonNull ImageView moduleBizIvCert, @NonNull ImageView moduleBizIvOfficialCert,
      @NonNull GroupAvatarView moduleBizIvUserAvatar, @NonNull TextView moduleBizTvShareFriend,
      @NonNull TextView moduleBizTvUserName) {
    this.rootView = rootView;
    this.ivAvatarBorder = ivAvatarBorder;
    this.ivMedal = ivMedal;
    this.moduleBizIvCert = moduleBizIvCert;
    this.moduleBizIvOfficialCert = moduleBizIvOfficialCert;
    this.moduleBizIvUserAvatar = moduleBizIvUserAvatar;
    this.moduleBizTvShareFriend = moduleBizTvShareFriend;
    this.moduleBizTvUserName = moduleBizTvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutSearchFriendListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutSearchFriendListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only contributes layout params. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.module_biz_layout_search_friend_list_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutSearchFriendListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A failed lookup breaks out with id left at the id just tried. Success returns from inside
    // the block, so the lines after it are the failure path only.
    missingId: {
      id = R.id.iv_avatar_border;
      ImageView ivAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBorder == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_cert;
      ImageView moduleBizIvCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvCert == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_official_cert;
      ImageView moduleBizIvOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvOfficialCert == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_user_avatar;
      // A view of another type under this id makes the cast throw a ClassCastException rather than
      // take the missing-id path.
      GroupAvatarView moduleBizIvUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvUserAvatar == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_share_friend;
      TextView moduleBizTvShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvShareFriend == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_user_name;
      TextView moduleBizTvUserName = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvUserName == null) {
        break missingId;
      }

      return new ModuleBizLayoutSearchFriendListItemBinding((ConstraintLayout) rootView,
          ivAvatarBorder, ivMedal, moduleBizIvCert, moduleBizIvOfficialCert, moduleBizIvUserAvatar,
          moduleBizTvShareFriend, moduleBizTvUserName);
    }
    // Example: if the first four images are found but module_biz_iv_user_avatar is missing, id
    // equals R.id.module_biz_iv_user_avatar and the message ends with
    // package:id/module_biz_iv_user_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
