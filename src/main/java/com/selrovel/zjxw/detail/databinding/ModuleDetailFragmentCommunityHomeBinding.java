/*
 * Holds the views of the community home fragment layout: a ConstraintLayout root, five ImageViews,
 * a RecorderGestureView, two text views and a community list. inflate builds the layout and calls
 * bind. bind finds the nine children in a fixed order and stops at the first one it cannot find
 * with a NullPointerException naming it. All fields are final, so a binding stays tied to one
 * inflated layout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.RecorderGestureView;
import com.selrovel.zjxw.detail.R;

/**
 * View binding for module_detail_fragment_community_home, written from its callers: the views they use.
 */
public final class ModuleDetailFragmentCommunityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNotification;

  /**
   * Typed as RecorderGestureView, so the view with id iv_record must be of that class in the
   * layout.
   */
  @NonNull
  public final RecorderGestureView ivRecord;

  @NonNull
  public final ImageView ivRecordImage;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSign;

  /**
   * A TextView, bound as text rather than as an image like the other iv fields.
   */
  @NonNull
  public final TextView ivSignTip;

  @NonNull
  public final RecyclerView rvCommunity;

  @NonNull
  public final TextView tvCommunity;

  /**
   * Private; bind passes the root and all nine children in this parameter order.
   */
  private ModuleDetailFragmentCommunityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivNotification, @NonNull RecorderGestureView ivRecord, @NonNull ImageView ivRecordImage, @NonNull ImageView ivShare, @NonNull ImageView ivSign, @NonNull TextView ivSignTip, @NonNull RecyclerView rvCommunity, @NonNull TextView tvCommunity) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivNotification = ivNotification;
    this.ivRecord = ivRecord;
    this.ivRecordImage = ivRecordImage;
    this.ivShare = ivShare;
    this.ivSign = ivSign;
    this.ivSignTip = ivSignTip;
    this.rvCommunity = rvCommunity;
    this.tvCommunity = tvCommunity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailFragmentCommunityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailFragmentCommunityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand when attachToParent is true; that branch needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.module_detail_fragment_community_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailFragmentCommunityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in this order, and each sets id first, so a break leaves id on the first
    // view not found. For example, a layout without iv_share fails naming iv_share, after the four
    // views before it were found.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.iv_record;
      // The found view is cast to RecorderGestureView on assignment, so a different class under
      // iv_record throws ClassCastException instead of reaching the break.
      RecorderGestureView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_record_image;
      ImageView ivRecordImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordImage == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.iv_sign_tip;
      TextView ivSignTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSignTip == null) {
        break missingId;
      }

      id = R.id.rv_community;
      RecyclerView rvCommunity = ViewBindings.findChildViewById(rootView, id);
      if (rvCommunity == null) {
        break missingId;
      }

      id = R.id.tv_community;
      TextView tvCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunity == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root cast needs a ConstraintLayout.
      return new ModuleDetailFragmentCommunityHomeBinding((ConstraintLayout) rootView, ivClose, ivNotification, ivRecord, ivRecordImage, ivShare, ivSign, ivSignTip, rvCommunity, tvCommunity);
    }
    // Resource name of the id that was not found, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
