/*
 * Holds typed references to the eight child views of the user_item_praise_notification_layout
 * layout, rooted in a ConstraintLayout. inflate builds the tree from the layout and passes its
 * root to bind. bind is the only caller of the private constructor, so every instance has all
 * eight fields non-null. Lookups run in a fixed order, and the first missing id ends the search
 * with a NullPointerException naming that id.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class UserItemPraiseNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout containerNickname;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOptDes;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as plain View, so without a cast callers get only View methods on it.
   */
  @NonNull
  public final View viewRedDot;

  private UserItemPraiseNotificationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout containerNickname, @NonNull ImageView ivPic,
      @NonNull ImageView ivPortrait, @NonNull TextView tvDelete, @NonNull TextView tvNickname,
      @NonNull TextView tvOptDes, @NonNull TextView tvTime, @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.containerNickname = containerNickname;
    this.ivPic = ivPic;
    this.ivPortrait = ivPortrait;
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
  public static UserItemPraiseNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to any parent, and with no parent the root's layout_ attributes
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemPraiseNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; false keeps the returned view as
    // the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.user_item_praise_notification_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemPraiseNotificationLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // findViewById searches rootView and its descendants. For example, a layout lacking tv_time
    // breaks here with id set to R.id.tv_time after the five earlier views were found, and
    // view_red_dot is not checked.
    missingId: {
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
      View viewRedDot = rootView.findViewById(id);
      if (viewRedDot == null) {
        break missingId;
      }

      return new UserItemPraiseNotificationLayoutBinding((ConstraintLayout) rootView,
          containerNickname, ivPic, ivPortrait, tvDelete, tvNickname, tvOptDes, tvTime,
          viewRedDot);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so in the example
    // above the message ends with id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
