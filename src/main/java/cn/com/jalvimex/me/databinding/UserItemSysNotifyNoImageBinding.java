/*
 * Holds typed references to the views of the user_item_sys_notify_no_image layout, rooted in a
 * LinearLayout. inflate builds the tree, and bind looks up six ids in a fixed order, throwing on
 * the first missing one. rootContainer is the root itself, so rootContainer and getRoot return one
 * object.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.ui.widget.span.ShowAllTextView;
import cn.com.jalvimex.me.R;

public final class UserItemSysNotifyNoImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Taken from the root by a cast rather than by an id lookup, so it can never be reported as
   * missing.
   */
  @NonNull
  public final LinearLayout rootContainer;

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

  private UserItemSysNotifyNoImageBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout rootContainer, @NonNull RelativeLayout rlDetail,
      @NonNull ShowAllTextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.divider = divider;
    this.rootContainer = rootContainer;
    this.rlDetail = rlDetail;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemSysNotifyNoImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back unattached, with no parent-derived layout params for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemSysNotifyNoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind needs; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.user_item_sys_notify_no_image, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemSysNotifyNoImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // If rl_detail is absent, the block breaks with id set to R.id.rl_detail right after divider
    // was found, and the message names rl_detail.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Casting here, between the divider and rl_detail lookups, means a non-LinearLayout root
      // throws ClassCastException before any later view is checked.
      LinearLayout rootContainer = (LinearLayout) rootView;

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

      return new UserItemSysNotifyNoImageBinding((LinearLayout) rootView, divider, rootContainer,
          rlDetail, tvContent, tvTime, tvTitle, viewRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
