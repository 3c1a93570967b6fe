/*
 * Binds a fans notification item and exposes eleven required children: the nickname container,
 * certificate and portrait images, the follow button made of an image, a text and their
 * LinearLayout, the tip, nickname, timeline and user description texts, and a red-dot view.
 * Callers either inflate the layout through one of the inflate overloads or pass an existing tree
 * to bind. bind resolves every child by id in declaration order before it calls the private
 * constructor. Any missing child stops bind with a NullPointerException naming that id, so a
 * returned binding always has all eleven references set and none of them is null.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class UserItemFansNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout containerNickname;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView moduleMeIvAddFollow;

  @NonNull
  public final LinearLayout moduleMeLlFollowContainer;

  @NonNull
  public final TextView moduleMeTvAddFollow;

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
   * Only bind calls this, after confirming all eleven children exist; the fields are final, so a
   * binding keeps these exact views for its whole life.
   */
  private UserItemFansNotificationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout containerNickname, @NonNull ImageView ivCert,
      @NonNull ImageView ivPortrait, @NonNull ImageView moduleMeIvAddFollow,
      @NonNull LinearLayout moduleMeLlFollowContainer, @NonNull TextView moduleMeTvAddFollow,
      @NonNull TextView tvFollowTip, @NonNull TextView tvNickname, @NonNull TextView tvTimeline,
      @NonNull TextView tvUserDes, @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.containerNickname = containerNickname;
    this.ivCert = ivCert;
    this.ivPortrait = ivPortrait;
    this.moduleMeIvAddFollow = moduleMeIvAddFollow;
    this.moduleMeLlFollowContainer = moduleMeLlFollowContainer;
    this.moduleMeTvAddFollow = moduleMeTvAddFollow;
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
  public static UserItemFansNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemFansNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match parent;
    // the manual addView then attaches it only on request, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_item_fans_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemFansNotificationLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // findViewById also matches the root itself and searches all its descendants, so an id on a
      // nested child is found here.
      id = R.id.container_nickname;
      RelativeLayout containerNickname = rootView.findViewById(id);
      if (containerNickname == null) {
        break missingId;
      }

      id = R.id.iv_cert;
      // Example: with container_nickname present and iv_cert absent, id becomes iv_cert and the
      // break skips the other nine lookups, so the error names iv_cert even if later children are
      // missing too.
      ImageView ivCert = rootView.findViewById(id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = rootView.findViewById(id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.module_me_iv_add_follow;
      ImageView moduleMeIvAddFollow = rootView.findViewById(id);
      if (moduleMeIvAddFollow == null) {
        break missingId;
      }

      id = R.id.module_me_ll_follow_container;
      LinearLayout moduleMeLlFollowContainer = rootView.findViewById(id);
      if (moduleMeLlFollowContainer == null) {
        break missingId;
      }

      id = R.id.module_me_tv_add_follow;
      TextView moduleMeTvAddFollow = rootView.findViewById(id);
      if (moduleMeTvAddFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_tip;
      TextView tvFollowTip = rootView.findViewById(id);
      if (tvFollowTip == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_timeline;
      TextView tvTimeline = rootView.findViewById(id);
      if (tvTimeline == null) {
        break missingId;
      }

      id = R.id.tv_user_des;
      TextView tvUserDes = rootView.findViewById(id);
      if (tvUserDes == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      // A plain View type, so any widget carrying this id passes.
      View viewRedDot = rootView.findViewById(id);
      if (viewRedDot == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException here instead.
      return new UserItemFansNotificationLayoutBinding((ConstraintLayout) rootView,
          containerNickname, ivCert, ivPortrait, moduleMeIvAddFollow, moduleMeLlFollowContainer,
          moduleMeTvAddFollow, tvFollowTip, tvNickname, tvTimeline, tvUserDes, viewRedDot);
    }
    // Only a break reaches this point, and id then holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
