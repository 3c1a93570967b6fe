/*
 * Binds the right-side player controls of an inflated layout to typed fields, so callers do not
 * repeat ID lookups. inflate adds the layout's content directly into a parent the caller supplies,
 * then calls bind on that parent, so the parent becomes the root. bind can also be called on its
 * own for any view that already holds the same children. bind looks up eighteen children in a
 * fixed order and builds the object only when every one is present; otherwise it throws an
 * exception naming the first missing ID.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.FocusView;

public final class ModulePlayerVideoRightSideContainerBinding implements ViewBinding {
  /**
   * The view the lookups were made under; for an instance made by inflate this is the caller's
   * parent, not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FocusView focusView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarBorder;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final FrameLayout llComment;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final LinearLayout modulePlayerCollectContainer;

  @NonNull
  public final ImageView modulePlayerIvCollect;

  @NonNull
  public final ImageView modulePlayerIvComment;

  @NonNull
  public final ImageView modulePlayerIvHotTip;

  @NonNull
  public final TextView modulePlayerTvCollect;

  /**
   * Holds the stub as found at bind time; ViewStub.inflate removes the stub from its parent, so a
   * later bind on the same root would not find this ID unless the inflated view reuses it.
   */
  @NonNull
  public final ViewStub modulePlayerViewStubRedPacket;

  @NonNull
  public final ConstraintLayout rlAvatar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvZan;

  @NonNull
  public final ZanView zanView;

  /**
   * Private, so instances come only from bind, which passes it only views that were all found.
   */
  private ModulePlayerVideoRightSideContainerBinding(@NonNull View rootView,
      @NonNull FocusView focusView, @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarBorder,
      @NonNull ImageView ivShare, @NonNull FrameLayout llComment, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llZan, @NonNull LinearLayout modulePlayerCollectContainer,
      @NonNull ImageView modulePlayerIvCollect, @NonNull ImageView modulePlayerIvComment,
      @NonNull ImageView modulePlayerIvHotTip, @NonNull TextView modulePlayerTvCollect,
      @NonNull ViewStub modulePlayerViewStubRedPacket, @NonNull ConstraintLayout rlAvatar,
      @NonNull TextView tvComment, @NonNull TextView tvShare, @NonNull TextView tvZan,
      @NonNull ZanView zanView) {
    this.rootView = rootView;
    this.focusView = focusView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBorder = ivAvatarBorder;
    this.ivShare = ivShare;
    this.llComment = llComment;
    this.llShare = llShare;
    this.llZan = llZan;
    this.modulePlayerCollectContainer = modulePlayerCollectContainer;
    this.modulePlayerIvCollect = modulePlayerIvCollect;
    this.modulePlayerIvComment = modulePlayerIvComment;
    this.modulePlayerIvHotTip = modulePlayerIvHotTip;
    this.modulePlayerTvCollect = modulePlayerTvCollect;
    this.modulePlayerViewStubRedPacket = modulePlayerViewStubRedPacket;
    this.rlAvatar = rlAvatar;
    this.tvComment = tvComment;
    this.tvShare = tvShare;
    this.tvZan = tvZan;
    this.zanView = zanView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent choice here: the layout is always added into parent, and the
   * returned binding's root is parent itself, so getRoot returns the caller's own container.
   */
  @NonNull
  public static ModulePlayerVideoRightSideContainerBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // An explicit check, because @NonNull is only an annotation; a null parent fails here with the
    // message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the content to parent because parent is
    // non-null; its return value is ignored because bind searches parent directly.
    inflater.inflate(R.layout.module_player_video_right_side_container, parent);
    return bind(parent);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches below rootView rather than
   * matching rootView itself, so the result reflects the view tree as it is at the moment of the
   * call.
   */
  @NonNull
  public static ModulePlayerVideoRightSideContainerBinding bind(@NonNull View rootView) {
    // Always holds the ID most recently tried, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the constructor and falls
    // through to the error code. For example, if ll_share is missing, the five earlier lookups
    // have succeeded, id equals R.id.ll_share, and no later IDs are tried.
    missingId: {
      id = R.id.focus_view;
      FocusView focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_border;
      ImageView ivAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBorder == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      FrameLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_zan;
      LinearLayout llZan = ViewBindings.findChildViewById(rootView, id);
      if (llZan == null) {
        break missingId;
      }

      id = R.id.module_player_collect_container;
      LinearLayout modulePlayerCollectContainer = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerCollectContainer == null) {
        break missingId;
      }

      id = R.id.module_player_iv_collect;
      ImageView modulePlayerIvCollect = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvCollect == null) {
        break missingId;
      }

      id = R.id.module_player_iv_comment;
      ImageView modulePlayerIvComment = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvComment == null) {
        break missingId;
      }

      id = R.id.module_player_iv_hot_tip;
      ImageView modulePlayerIvHotTip = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvHotTip == null) {
        break missingId;
      }

      id = R.id.module_player_tv_collect;
      TextView modulePlayerTvCollect = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvCollect == null) {
        break missingId;
      }

      id = R.id.module_player_view_stub_red_packet;
      ViewStub modulePlayerViewStubRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerViewStubRedPacket == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      ConstraintLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      TextView tvZan = ViewBindings.findChildViewById(rootView, id);
      if (tvZan == null) {
        break missingId;
      }

      id = R.id.zan_view;
      ZanView zanView = ViewBindings.findChildViewById(rootView, id);
      if (zanView == null) {
        break missingId;
      }

      return new ModulePlayerVideoRightSideContainerBinding(rootView, focusView, ivAvatar,
          ivAvatarBorder, ivShare, llComment, llShare, llZan, modulePlayerCollectContainer,
          modulePlayerIvCollect, modulePlayerIvComment, modulePlayerIvHotTip, modulePlayerTvCollect,
          modulePlayerViewStubRedPacket, rlAvatar, tvComment, tvShare, tvZan, zanView);
    }
    // getResourceName turns the numeric ID into its full name, of the form package:id/entry, for a
    // readable message; this local string only shares its name with the block label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
