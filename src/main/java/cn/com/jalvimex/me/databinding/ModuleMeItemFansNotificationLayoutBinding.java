/*
 * Wraps the fans-notification item layout, exposing its root ConstraintLayout and twelve child
 * views as final fields. Both inflate overloads end in bind, which resolves every child by id in a
 * fixed order and throws on the first one that is missing. A returned binding therefore always has
 * all fields set. The private constructor only stores those views and assigns each field once.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeItemFansNotificationLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout; it is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView moduleMeIvAddFollow;

  @NonNull
  public final LinearLayout moduleMeLlFollowContainer;

  @NonNull
  public final ImageView moduleMeOfficialCert;

  @NonNull
  public final TextView moduleMeTvAddFollow;

  /**
   * Bound like any other child, so removing this Space from the layout makes bind throw even
   * though it draws nothing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvFollowTip;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTimeline;

  @NonNull
  public final TextView tvUserDes;

  @NonNull
  public final View viewRedDot;

  /**
   * Private, so instances exist only after bind has found all twelve children.
   */
  private ModuleMeItemFansNotificationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCert, @NonNull ImageView ivPortrait,
      @NonNull ImageView moduleMeIvAddFollow, @NonNull LinearLayout moduleMeLlFollowContainer,
      @NonNull ImageView moduleMeOfficialCert, @NonNull TextView moduleMeTvAddFollow,
      @NonNull Space space, @NonNull TextView tvFollowTip, @NonNull TextView tvNickname,
      @NonNull TextView tvTimeline, @NonNull TextView tvUserDes, @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.ivCert = ivCert;
    this.ivPortrait = ivPortrait;
    this.moduleMeIvAddFollow = moduleMeIvAddFollow;
    this.moduleMeLlFollowContainer = moduleMeLlFollowContainer;
    this.moduleMeOfficialCert = moduleMeOfficialCert;
    this.moduleMeTvAddFollow = moduleMeTvAddFollow;
    this.space = space;
    this.tvFollowTip = tvFollowTip;
    this.tvNickname = tvNickname;
    this.tvTimeline = tvTimeline;
    this.tvUserDes = tvUserDes;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeItemFansNotificationLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeItemFansNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true LayoutInflater would return the parent, and bind
    // would then look for children in the wrong view. A non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.module_me_item_fans_notification_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null. The view is added before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeItemFansNotificationLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding the id that was not found.
    int id;
    missingId: {
      // Ids are checked in this order, and id is overwritten before each lookup. For example, if
      // module_me_iv_add_follow and space are both missing, the loop stops at
      // module_me_iv_add_follow and that name appears in the exception.
      id = R.id.iv_cert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.module_me_iv_add_follow;
      ImageView moduleMeIvAddFollow = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeIvAddFollow == null) {
        break missingId;
      }

      id = R.id.module_me_ll_follow_container;
      // findChildViewById gives back the view typed by the assignment. A view with this id but of
      // another class fails with ClassCastException, not the missing-view error.
      LinearLayout moduleMeLlFollowContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeLlFollowContainer == null) {
        break missingId;
      }

      id = R.id.module_me_official_cert;
      ImageView moduleMeOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeOfficialCert == null) {
        break missingId;
      }

      id = R.id.module_me_tv_add_follow;
      TextView moduleMeTvAddFollow = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvAddFollow == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_follow_tip;
      TextView tvFollowTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTip == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_timeline;
      TextView tvTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeline == null) {
        break missingId;
      }

      id = R.id.tv_user_des;
      TextView tvUserDes = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDes == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      View viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      // Runs only when no break happened. The root must itself be a ConstraintLayout or the cast
      // throws.
      return new ModuleMeItemFansNotificationLayoutBinding((ConstraintLayout) rootView, ivCert,
          ivPortrait, moduleMeIvAddFollow, moduleMeLlFollowContainer, moduleMeOfficialCert,
          moduleMeTvAddFollow, space, tvFollowTip, tvNickname, tvTimeline, tvUserDes, viewRedDot);
    }
    // id still holds the id that triggered the break, converted here to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
