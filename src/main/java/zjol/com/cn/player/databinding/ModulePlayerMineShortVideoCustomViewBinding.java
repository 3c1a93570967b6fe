/*
 * Wraps the short-video overlay layout, whose root is a RelativeLayout, and exposes its sixteen
 * child views as non-null final fields. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an existing view straight to bind. bind looks
 * up each child by resource ID in a fixed order. It builds the holder only when every lookup
 * succeeds. The first missing view stops the lookups and raises a NullPointerException naming that
 * field.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.ui.widget.LineProgressBar;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.FocusView;

/**
 * Holds references only and sets no text, listeners or visibility, so any behaviour of these views
 * belongs to the code that uses the binding.
 */
public final class ModulePlayerMineShortVideoCustomViewBinding implements ViewBinding {
  /**
   * The view bind received, cast to RelativeLayout; getRoot hands it back so callers can add it to
   * a hierarchy or set it as content.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final LineProgressBar bufferView;

  @NonNull
  public final FocusView focusView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llRightContainer;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout llWriteComment;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final ProgressBar playerBottomProgressBar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvZan;

  @NonNull
  public final ZanView zanView;

  /**
   * Private, so instances come only through bind, which has already checked that every argument
   * was found in the layout and is non-null.
   */
  private ModulePlayerMineShortVideoCustomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull LineProgressBar bufferView,
      @NonNull FocusView focusView, @NonNull ImageView ivAvatar, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llRightContainer, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llUser, @NonNull LinearLayout llWriteComment,
      @NonNull LinearLayout llZan, @NonNull ProgressBar playerBottomProgressBar,
      @NonNull TextView tvComment, @NonNull TextView tvContent, @NonNull TextView tvUserName,
      @NonNull TextView tvZan, @NonNull ZanView zanView) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bufferView = bufferView;
    this.focusView = focusView;
    this.ivAvatar = ivAvatar;
    this.llComment = llComment;
    this.llRightContainer = llRightContainer;
    this.llShare = llShare;
    this.llUser = llUser;
    this.llWriteComment = llWriteComment;
    this.llZan = llZan;
    this.playerBottomProgressBar = playerBottomProgressBar;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvUserName = tvUserName;
    this.tvZan = tvZan;
    this.zanView = zanView;
  }

  /**
   * Returns the same root passed to bind, typed as RelativeLayout through the covariant return
   * type, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static ModulePlayerMineShortVideoCustomViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only shapes the root's layout params during inflation; adding to it is a
   * separate step, and attachToParent true needs a non-null parent because addView is called on
   * it.
   */
  @NonNull
  public static ModulePlayerMineShortVideoCustomViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching, so it returns the layout's own root
    // rather than the parent, and bind searches and casts the right view.
    View root = inflater.inflate(R.layout.module_player_mine_short_video_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere too, as long as it is a RelativeLayout holding every
   * required ID; findViewById searches the view itself and all its descendants.
   */
  @NonNull
  public static ModulePlayerMineShortVideoCustomViewBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    // The labelled block lets each failed lookup break straight to the single throw below, with
    // missingId already naming the field that was not found.
    missingId: {
      missingId = "bottomContainer";
      // Each cast assumes the view under that ID has the declared class; a view of another class
      // throws ClassCastException here instead of the missing-view error.
      RelativeLayout bottomContainer = (RelativeLayout) rootView.findViewById(R.id.bottom_container);
      if (bottomContainer == null) {
        break missingId;
      }

      missingId = "bufferView";
      LineProgressBar bufferView = (LineProgressBar) rootView.findViewById(R.id.buffer_view);
      if (bufferView == null) {
        break missingId;
      }

      missingId = "focusView";
      FocusView focusView = (FocusView) rootView.findViewById(R.id.focus_view);
      if (focusView == null) {
        break missingId;
      }

      missingId = "ivAvatar";
      ImageView ivAvatar = (ImageView) rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "llComment";
      LinearLayout llComment = (LinearLayout) rootView.findViewById(R.id.ll_comment);
      if (llComment == null) {
        break missingId;
      }

      missingId = "llRightContainer";
      LinearLayout llRightContainer = (LinearLayout) rootView.findViewById(R.id.ll_right_container);
      if (llRightContainer == null) {
        break missingId;
      }

      missingId = "llShare";
      LinearLayout llShare = (LinearLayout) rootView.findViewById(R.id.ll_share);
      if (llShare == null) {
        break missingId;
      }

      missingId = "llUser";
      LinearLayout llUser = (LinearLayout) rootView.findViewById(R.id.ll_user);
      if (llUser == null) {
        break missingId;
      }

      missingId = "llWriteComment";
      LinearLayout llWriteComment = (LinearLayout) rootView.findViewById(R.id.ll_write_comment);
      if (llWriteComment == null) {
        break missingId;
      }

      missingId = "llZan";
      LinearLayout llZan = (LinearLayout) rootView.findViewById(R.id.ll_zan);
      if (llZan == null) {
        break missingId;
      }

      missingId = "playerBottomProgressBar";
      ProgressBar playerBottomProgressBar =
          (ProgressBar) rootView.findViewById(R.id.player_bottom_progress_bar);
      if (playerBottomProgressBar == null) {
        break missingId;
      }

      missingId = "tvComment";
      TextView tvComment = (TextView) rootView.findViewById(R.id.tv_comment);
      if (tvComment == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvUserName";
      TextView tvUserName = (TextView) rootView.findViewById(R.id.tv_user_name);
      if (tvUserName == null) {
        break missingId;
      }

      missingId = "tvZan";
      TextView tvZan = (TextView) rootView.findViewById(R.id.tv_zan);
      if (tvZan == null) {
        break missingId;
      }

      missingId = "zanView";
      ZanView zanView = (ZanView) rootView.findViewById(R.id.zan_view);
      if (zanView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups return non-null; the root cast comes last, so a root
      // that is not a RelativeLayout fails only after every child was found.
      return new ModulePlayerMineShortVideoCustomViewBinding((RelativeLayout) rootView,
          bottomContainer, bufferView, focusView, ivAvatar, llComment, llRightContainer, llShare,
          llUser, llWriteComment, llZan, playerBottomProgressBar, tvComment, tvContent, tvUserName,
          tvZan, zanView);
    }
    // The message uses the field name, not the resource name: if R.id.tv_zan is absent, the text
    // ends with "tvZan". Only the first missing view in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
