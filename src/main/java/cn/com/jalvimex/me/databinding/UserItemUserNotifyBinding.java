/*
 * Holds typed references to the views of the user_item_user_notify layout, which include a
 * RecyclerView and two ShowAllTextView fields. inflate creates the tree, and bind checks eight ids
 * in a fixed order, ending with a NullPointerException naming the first one absent. rootContainer
 * is the LinearLayout root itself, so it and getRoot refer to the same view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.ui.widget.span.ShowAllTextView;
import cn.com.jalvimex.me.R;

public final class UserItemUserNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Filled by casting the root, not by findViewById, so it is never the cause of the missing-view
   * exception.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlDetail;

  @NonNull
  public final ShowAllTextView tvContent;

  @NonNull
  public final ShowAllTextView tvReplyContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewRedDot;

  private UserItemUserNotifyBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout rootContainer, @NonNull RecyclerView recycler,
      @NonNull RelativeLayout rlDetail, @NonNull ShowAllTextView tvContent,
      @NonNull ShowAllTextView tvReplyContent, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.divider = divider;
    this.rootContainer = rootContainer;
    this.recycler = recycler;
    this.rlDetail = rlDetail;
    this.tvContent = tvContent;
    this.tvReplyContent = tvReplyContent;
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
  public static UserItemUserNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached; with no parent, the root's layout_ attributes produce no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemUserNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view equal to the layout root, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.user_item_user_notify, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemUserNotifyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // findViewById also matches rootView itself and descends through its children. For example,
    // with divider and recycler found but rl_detail missing, id holds R.id.rl_detail at the break,
    // and the five later ids are never looked up.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Because this cast precedes the recycler lookup, a root of another type throws
      // ClassCastException before any other missing view can be reported.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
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

      id = R.id.tv_reply_content;
      ShowAllTextView tvReplyContent = rootView.findViewById(id);
      if (tvReplyContent == null) {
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

      return new UserItemUserNotifyBinding((LinearLayout) rootView, divider, rootContainer, recycler,
          rlDetail, tvContent, tvReplyContent, tvTime, tvTitle, viewRedDot);
    }
    // getResourceName yields a package:type/entry string, so for the example above the message
    // ends in id/rl_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
