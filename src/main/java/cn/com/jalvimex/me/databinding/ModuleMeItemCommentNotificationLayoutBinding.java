/*
 * Wraps the comment-notification item layout in an object that exposes its root ConstraintLayout
 * and eleven child views as final fields. Callers either inflate the layout through one of the
 * inflate overloads or hand an existing view to bind. Both paths end in bind, which looks up each
 * child by id once and throws as soon as one is absent. A binding that is returned therefore has
 * every field set, and the fields never change afterwards.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.me.R;

public final class ModuleMeItemCommentNotificationLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final Barrier moduleMeBarrier;

  @NonNull
  public final ImageView moduleMeOfficialCert;

  @NonNull
  public final ReadMoreTextView tvContent;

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
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ModuleMeItemCommentNotificationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCert, @NonNull ImageView ivPic, @NonNull ImageView ivPortrait,
      @NonNull Barrier moduleMeBarrier, @NonNull ImageView moduleMeOfficialCert,
      @NonNull ReadMoreTextView tvContent, @NonNull TextView tvDelete, @NonNull TextView tvNickname,
      @NonNull TextView tvOptDes, @NonNull TextView tvTime, @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.ivCert = ivCert;
    this.ivPic = ivPic;
    this.ivPortrait = ivPortrait;
    this.moduleMeBarrier = moduleMeBarrier;
    this.moduleMeOfficialCert = moduleMeOfficialCert;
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
  public static ModuleMeItemCommentNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the layout gets no parent layout params and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeItemCommentNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own root (with
    // true, LayoutInflater returns the parent instead), while a non-null parent still supplies
    // layout params. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.module_me_item_comment_notification_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeItemCommentNotificationLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding the id that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent the exception names the
      // first one reached. For example, with both iv_pic and tv_time missing, id stops at iv_pic.
      id = R.id.iv_cert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.module_me_barrier;
      Barrier moduleMeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeBarrier == null) {
        break missingId;
      }

      id = R.id.module_me_official_cert;
      ImageView moduleMeOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeOfficialCert == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ReadMoreTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_opt_des;
      TextView tvOptDes = ViewBindings.findChildViewById(rootView, id);
      if (tvOptDes == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      View viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      // The cast assumes the root itself is a ConstraintLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ModuleMeItemCommentNotificationLayoutBinding((ConstraintLayout) rootView, ivCert,
          ivPic, ivPortrait, moduleMeBarrier, moduleMeOfficialCert, tvContent, tvDelete, tvNickname,
          tvOptDes, tvTime, viewRedDot);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
