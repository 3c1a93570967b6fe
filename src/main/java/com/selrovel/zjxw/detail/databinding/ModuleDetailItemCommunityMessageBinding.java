/*
 * Gives typed access to a message row: a read-status image plus time, tip and title texts, under a
 * ConstraintLayout root. bind resolves the four views in order and returns a binding only if each
 * one exists. inflate creates the row layout and calls bind. Passing a parent with attachToParent
 * false lets the root take layout params from that parent without being added to it.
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
 * View binding of module_detail_item_community_message (a message row of CommunityMessageHolder), written from its callers: the views they use.
 */
public final class ModuleDetailItemCommunityMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This class holds the read-status image but sets no drawable on it.
   */
  @NonNull
  public final ImageView ivMessageReadStatus;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvMessageTip;

  @NonNull
  public final TextView tvMessageTitle;

  /**
   * Private; only bind builds instances, after all four lookups succeed.
   */
  private ModuleDetailItemCommunityMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMessageReadStatus, @NonNull TextView tvMessageTime, @NonNull TextView tvMessageTip, @NonNull TextView tvMessageTitle) {
    this.rootView = rootView;
    this.ivMessageReadStatus = ivMessageReadStatus;
    this.tvMessageTime = tvMessageTime;
    this.tvMessageTip = tvMessageTip;
    this.tvMessageTitle = tvMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemCommunityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemCommunityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. When it is true, addView below attaches the
    // root, so parent must be non-null.
    View root = inflater.inflate(R.layout.module_detail_item_community_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemCommunityMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from iv_message_read_status to tv_message_title; id keeps the one being tried,
    // so a break reports the first view that is absent.
    missingId: {
      id = R.id.iv_message_read_status;
      ImageView ivMessageReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageReadStatus == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_message_tip;
      TextView tvMessageTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTip == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; any other root type throws here even after all children were
      // found.
      return new ModuleDetailItemCommunityMessageBinding((ConstraintLayout) rootView, ivMessageReadStatus, tvMessageTime, tvMessageTip, tvMessageTitle);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
