/*
 * Holds typed references to the views of the user_item_sys_notify layout, including a
 * ShowAllTextView for the content text. inflate builds the tree and hands the root to bind. bind
 * checks eight ids in a fixed order and stops at the first absent one with a NullPointerException
 * naming it. The root is stored twice, as rootView for getRoot and as the public rootContainer, so
 * both refer to the same ConstraintLayout.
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

import cn.com.jalvimex.biz.core.ui.widget.span.ShowAllTextView;
import cn.com.jalvimex.me.R;

public final class UserItemSysNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivPicture;

  /**
   * Same object as the one getRoot returns; it is taken from the root by a cast, not looked up by
   * id.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RelativeLayout moduleMeRlSysNotifyTitle;

  @NonNull
  public final RelativeLayout rlDetail;

  @NonNull
  public final ShowAllTextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewRedDot;

  private UserItemSysNotifyBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivPicture, @NonNull ConstraintLayout rootContainer,
      @NonNull RelativeLayout moduleMeRlSysNotifyTitle, @NonNull RelativeLayout rlDetail,
      @NonNull ShowAllTextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivPicture = ivPicture;
    this.rootContainer = rootContainer;
    this.moduleMeRlSysNotifyTitle = moduleMeRlSysNotifyTitle;
    this.rlDetail = rlDetail;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemSysNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemSysNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root; attaching, when asked, happens through
    // addView below.
    View root = inflater.inflate(R.layout.user_item_sys_notify, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemSysNotifyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // For example, if divider and iv_picture are found but rl_detail is missing, id holds
    // R.id.rl_detail at the break, and tv_content and the later ids are never looked up.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even if a later view is also missing.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.module_me_rl_sys_notify_title;
      RelativeLayout moduleMeRlSysNotifyTitle = rootView.findViewById(id);
      if (moduleMeRlSysNotifyTitle == null) {
        break missingId;
      }

      id = R.id.rl_detail;
      RelativeLayout rlDetail = rootView.findViewById(id);
      if (rlDetail == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ShowAllTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      View viewRedDot = rootView.findViewById(id);
      if (viewRedDot == null) {
        break missingId;
      }

      return new UserItemSysNotifyBinding((ConstraintLayout) rootView, divider, ivPicture,
          rootContainer, moduleMeRlSysNotifyTitle, rlDetail, tvContent, tvTime, tvTitle, viewRedDot);
    }
    // The message ends with the entry name of whichever id was set last, such as id/rl_detail in
    // the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
