/*
 * Gives typed access to the five views of the module_im_item_search_group_member layout, by
 * inflating it or by wrapping a view inflated from it. Both inflate overloads route through bind.
 * bind looks up each id below the root in a fixed order and throws on the first one absent, so a
 * caller gets every field filled or none.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

/**
 * Binding for module_im_item_search_group_member: a member row with its select mark, avatar,
 * name (remark), nickname and role.
 */
public final class ModuleImItemSearchGroupMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRole;

  private ModuleImItemSearchGroupMemberBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull ImageView ivAvatar, @NonNull TextView tvRemark, @NonNull TextView tvNickname,
      @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.ivAvatar = ivAvatar;
    this.tvRemark = tvRemark;
    this.tvNickname = tvNickname;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and is not attached to anything.
   */
  @NonNull
  public static ModuleImItemSearchGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImItemSearchGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; a given parent only supplies its layout params.
    View root = inflater.inflate(R.layout.module_im_item_search_group_member, parent, false);
    // A null parent with this flag set throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImItemSearchGroupMemberBinding bind(@NonNull View rootView) {
    int id;
    // The checks run select mark, avatar, remark, nickname, role, and id stays on the failing one;
    // a row lacking only tv_nickname reports that id, and tv_role is never looked up.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }
      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }
      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }
      // The cast needs rootView to be a LinearLayout; another root type throws ClassCastException.
      return new ModuleImItemSearchGroupMemberBinding((LinearLayout) rootView, ivSelect, ivAvatar,
          tvRemark, tvNickname, tvRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
