/*
 * Holds the share sheet's views: a close icon, five target icons and eight target rows under a
 * LinearLayout root. Both inflate paths lead to bind, which looks up all fourteen views in a fixed
 * order, icons first and then rows. It builds the binding only when every view is found. The first
 * missing id stops the lookup and is named in the NullPointerException, so a layout lacking
 * several views reports only one at a time.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

/**
 * Binds module_biz_dialog_fin_clip_share, the applet share sheet: a LinearLayout root with one row per share target
 * (WeChat, Moments, friends, groups, Weibo, DingTalk, QQ, QZone), the target icons that turn grey
 * when the app is not installed, and the close button.
 */
public final class ModuleBizDialogFinClipShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * These are the target icons. The Sina, friend and group rows have no matching icon field here.
   */
  @NonNull
  public final ImageView ivDingTalk;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivQqZone;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWechatCircle;

  /**
   * One row per share target, in the same alphabetical order that bind and the constructor use.
   */
  @NonNull
  public final LinearLayout llDingTalk;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llQqZone;

  @NonNull
  public final LinearLayout llShareFriend;

  @NonNull
  public final LinearLayout llShareGroup;

  @NonNull
  public final LinearLayout llSina;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout llWechatCircle;

  /**
   * Takes the root plus all fourteen views, in the same order that bind finds them.
   */
  private ModuleBizDialogFinClipShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose,
      @NonNull ImageView ivDingTalk,
      @NonNull ImageView ivQq,
      @NonNull ImageView ivQqZone,
      @NonNull ImageView ivWechat,
      @NonNull ImageView ivWechatCircle,
      @NonNull LinearLayout llDingTalk,
      @NonNull LinearLayout llQq,
      @NonNull LinearLayout llQqZone,
      @NonNull LinearLayout llShareFriend,
      @NonNull LinearLayout llShareGroup,
      @NonNull LinearLayout llSina,
      @NonNull LinearLayout llWechat,
      @NonNull LinearLayout llWechatCircle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDingTalk = ivDingTalk;
    this.ivQq = ivQq;
    this.ivQqZone = ivQqZone;
    this.ivWechat = ivWechat;
    this.ivWechatCircle = ivWechatCircle;
    this.llDingTalk = llDingTalk;
    this.llQq = llQq;
    this.llQqZone = llQqZone;
    this.llShareFriend = llShareFriend;
    this.llShareGroup = llShareGroup;
    this.llSina = llSina;
    this.llWechat = llWechat;
    this.llWechatCircle = llWechatCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogFinClipShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_* attributes on the layout's root are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogFinClipShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot is false. Attaching, when
    // asked, is done by the addView below.
    View root = inflater.inflate(R.layout.module_biz_dialog_fin_clip_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogFinClipShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      // findViewById also matches the root, so an id on the root itself would satisfy a lookup.
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_ding_talk;
      ImageView ivDingTalk = (ImageView) rootView.findViewById(id);
      if (ivDingTalk == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = (ImageView) rootView.findViewById(id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_qq_zone;
      ImageView ivQqZone = (ImageView) rootView.findViewById(id);
      if (ivQqZone == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = (ImageView) rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.iv_wechat_circle;
      ImageView ivWechatCircle = (ImageView) rootView.findViewById(id);
      if (ivWechatCircle == null) {
        break missingId;
      }

      // Rows are checked only after all icons, so a missing icon is reported even when rows are
      // missing too.
      id = R.id.ll_ding_talk;
      LinearLayout llDingTalk = (LinearLayout) rootView.findViewById(id);
      if (llDingTalk == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = (LinearLayout) rootView.findViewById(id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_qq_zone;
      LinearLayout llQqZone = (LinearLayout) rootView.findViewById(id);
      if (llQqZone == null) {
        break missingId;
      }

      id = R.id.ll_share_friend;
      LinearLayout llShareFriend = (LinearLayout) rootView.findViewById(id);
      if (llShareFriend == null) {
        break missingId;
      }

      id = R.id.ll_share_group;
      LinearLayout llShareGroup = (LinearLayout) rootView.findViewById(id);
      if (llShareGroup == null) {
        break missingId;
      }

      id = R.id.ll_sina;
      LinearLayout llSina = (LinearLayout) rootView.findViewById(id);
      if (llSina == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = (LinearLayout) rootView.findViewById(id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.ll_wechat_circle;
      LinearLayout llWechatCircle = (LinearLayout) rootView.findViewById(id);
      if (llWechatCircle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ModuleBizDialogFinClipShareBinding((LinearLayout) rootView, ivClose, ivDingTalk, ivQq, ivQqZone, ivWechat, ivWechatCircle, llDingTalk, llQq, llQqZone, llShareFriend, llShareGroup, llSina, llWechat, llWechatCircle);
    }
    // Only the first missing id is in the message; once it is present, the next missing one shows
    // up on the following bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
