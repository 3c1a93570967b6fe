/*
 * Binds a comment notification item and exposes ten required children: the content and nickname
 * containers, picture and portrait images, content, delete, nickname, description and time texts,
 * and a red-dot view. inflate creates the tree from the layout and hands it to bind. bind finds
 * each child by id in a fixed order and calls the private constructor only once all ten are
 * present. The first missing child ends bind with a NullPointerException that names it, so a
 * layout edit that drops or renames an id shows up when the item is first bound.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class UserItemCommentNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerContent;

  @NonNull
  public final RelativeLayout containerNickname;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOptDes;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewRedDot;

  /**
   * Takes every child already checked by bind; the constructor itself does no checks and is
   * reachable only from bind.
   */
  private UserItemCommentNotificationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerContent, @NonNull RelativeLayout containerNickname,
      @NonNull ImageView ivPic, @NonNull ImageView ivPortrait, @NonNull TextView tvContent,
      @NonNull TextView tvDelete, @NonNull TextView tvNickname, @NonNull TextView tvOptDes,
      @NonNull TextView tvTime, @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.containerContent = containerContent;
    this.containerNickname = containerNickname;
    this.ivPic = ivPic;
    this.ivPortrait = ivPortrait;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvNickname = tvNickname;
    this.tvOptDes = tvOptDes;
    this.tvTime = tvTime;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemCommentNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params; the caller must add it somewhere
    // to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemCommentNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the root's layout params, but the add happens only below and
    // only when attachToParent is true, which also requires parent to be non-null.
    View root = inflater.inflate(R.layout.user_item_comment_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemCommentNotificationLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Example: if container_content is found but container_nickname is not, id is left at
      // container_nickname, the break skips the remaining eight lookups, and the message names
      // container_nickname.
      id = R.id.container_content;
      FrameLayout containerContent = rootView.findViewById(id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.container_nickname;
      RelativeLayout containerNickname = rootView.findViewById(id);
      if (containerNickname == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = rootView.findViewById(id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_opt_des;
      TextView tvOptDes = rootView.findViewById(id);
      if (tvOptDes == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      // Declared as plain View, so a child of any view type with this id satisfies the check.
      View viewRedDot = rootView.findViewById(id);
      if (viewRedDot == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a layout whose root is another type throws
      // ClassCastException rather than the missing-view error.
      return new UserItemCommentNotificationLayoutBinding((ConstraintLayout) rootView,
          containerContent, containerNickname, ivPic, ivPortrait, tvContent, tvDelete, tvNickname,
          tvOptDes, tvTime, viewRedDot);
    }
    // id still holds the lookup that failed, since each step assigns it before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
