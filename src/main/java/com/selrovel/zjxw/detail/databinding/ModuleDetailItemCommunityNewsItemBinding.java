/*
 * Turns the community news row layout into an object that holds its root ConstraintLayout and five
 * child views: an avatar, a picture and three texts. inflate builds the view tree and passes it to
 * bind. bind looks up every child by id and either returns a binding or throws. A caller that gets
 * a binding can therefore use each field without a null check.
 */
package com.selrovel.zjxw.detail.databinding;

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

import com.selrovel.zjxw.detail.R;

/**
 * View binding for module_detail_item_community_news_item, written from its callers: the views they use.
 */
public final class ModuleDetailItemCommunityNewsItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever root it is given to ConstraintLayout, so a layout
   * whose top view is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ModuleDetailItemCommunityNewsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivPic, @NonNull TextView tvNickname, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivPic = ivPic;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemCommunityNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemCommunityNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent set to false lets the inflater build layout params from
    // the parent without adding the row to it. The row is added below only when asked, and that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.module_detail_item_community_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemCommunityNewsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first view not
    // found. If iv_avatar exists but iv_pic does not, the exception names iv_pic.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModuleDetailItemCommunityNewsItemBinding((ConstraintLayout) rootView, ivAvatar, ivPic, tvNickname, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
