/*
 * Binds the module_player_horizontal_live_controller_view layout, whose views are inflated
 * straight into a parent supplied by the caller rather than under a root of their own. inflate
 * requires that parent, adds the layout's views to it, and then runs bind on the parent itself, so
 * getRoot returns the parent and is typed as plain View. bind resolves thirteen children in a
 * fixed order and throws on the first one not found; it builds the binding only when all are
 * present. Unlike the other bindings here, the root is never cast, so no ClassCastException can
 * come from it.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.LiveProgressView;

public final class ModulePlayerHorizontalLiveControllerViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind received, not a view created from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivSpread;

  @NonNull
  public final LinearLayout llBuffering;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final LinearLayout moduleImLlLiveReplay;

  @NonNull
  public final ImageView modulePlayerIvMultipleStreamSpread;

  @NonNull
  public final ImageView modulePlayerIvVideoPlay;

  @NonNull
  public final RelativeLayout modulePlayerRlLiveController;

  @NonNull
  public final LiveProgressView modulePlayerSeekBarVideo;

  @NonNull
  public final TextView modulePlayerTvLiveStatus;

  @NonNull
  public final TextView modulePlayerTvVideoDuration;

  @NonNull
  public final TextView modulePlayerTvVideoProgress;

  @NonNull
  public final View viewBg;

  private ModulePlayerHorizontalLiveControllerViewBinding(@NonNull View rootView,
      @NonNull ImageView ivSpread, @NonNull LinearLayout llBuffering, @NonNull LinearLayout llError,
      @NonNull ImageView loadingView, @NonNull LinearLayout moduleImLlLiveReplay,
      @NonNull ImageView modulePlayerIvMultipleStreamSpread,
      @NonNull ImageView modulePlayerIvVideoPlay,
      @NonNull RelativeLayout modulePlayerRlLiveController,
      @NonNull LiveProgressView modulePlayerSeekBarVideo, @NonNull TextView modulePlayerTvLiveStatus,
      @NonNull TextView modulePlayerTvVideoDuration, @NonNull TextView modulePlayerTvVideoProgress,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivSpread = ivSpread;
    this.llBuffering = llBuffering;
    this.llError = llError;
    this.loadingView = loadingView;
    this.moduleImLlLiveReplay = moduleImLlLiveReplay;
    this.modulePlayerIvMultipleStreamSpread = modulePlayerIvMultipleStreamSpread;
    this.modulePlayerIvVideoPlay = modulePlayerIvVideoPlay;
    this.modulePlayerRlLiveController = modulePlayerRlLiveController;
    this.modulePlayerSeekBarVideo = modulePlayerSeekBarVideo;
    this.modulePlayerTvLiveStatus = modulePlayerTvLiveStatus;
    this.modulePlayerTvVideoDuration = modulePlayerTvVideoDuration;
    this.modulePlayerTvVideoProgress = modulePlayerTvVideoProgress;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parentless overload exists here, because the inflated views are added directly to parent,
   * so a parent is always needed.
   */
  @NonNull
  public static ModulePlayerHorizontalLiveControllerViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check is what rejects null. It fails with the
    // message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views join any children parent
    // already has. Calling this twice on one parent adds the set twice.
    inflater.inflate(R.layout.module_player_horizontal_live_controller_view, parent);
    // Binding the parent works because the lookups search below the given view, and that is where
    // the newly added children now sit.
    return bind(parent);
  }

  @NonNull
  public static ModulePlayerHorizontalLiveControllerViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its resource name.
    int id;
    // There are thirteen lookups in field order. If ll_error is absent, iv_spread and ll_buffering
    // are found first, and the message names ll_error.
    missingId: {
      id = R.id.iv_spread;
      ImageView ivSpread = ViewBindings.findChildViewById(rootView, id);
      if (ivSpread == null) {
        break missingId;
      }

      id = R.id.ll_buffering;
      LinearLayout llBuffering = ViewBindings.findChildViewById(rootView, id);
      if (llBuffering == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.module_im_ll_live_replay;
      LinearLayout moduleImLlLiveReplay = ViewBindings.findChildViewById(rootView, id);
      if (moduleImLlLiveReplay == null) {
        break missingId;
      }

      id = R.id.module_player_iv_multiple_stream_spread;
      ImageView modulePlayerIvMultipleStreamSpread = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvMultipleStreamSpread == null) {
        break missingId;
      }

      id = R.id.module_player_iv_video_play;
      ImageView modulePlayerIvVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvVideoPlay == null) {
        break missingId;
      }

      id = R.id.module_player_rl_live_controller;
      RelativeLayout modulePlayerRlLiveController = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerRlLiveController == null) {
        break missingId;
      }

      id = R.id.module_player_seek_bar_video;
      // LiveProgressView is a project widget class. A view of another class under this ID fails
      // with ClassCastException at this assignment rather than with the missing-view error.
      LiveProgressView modulePlayerSeekBarVideo = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerSeekBarVideo == null) {
        break missingId;
      }

      id = R.id.module_player_tv_live_status;
      TextView modulePlayerTvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvLiveStatus == null) {
        break missingId;
      }

      id = R.id.module_player_tv_video_duration;
      TextView modulePlayerTvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvVideoDuration == null) {
        break missingId;
      }

      id = R.id.module_player_tv_video_progress;
      TextView modulePlayerTvVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvVideoProgress == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // rootView is passed through as a plain View, matching the type of the field and of getRoot.
      return new ModulePlayerHorizontalLiveControllerViewBinding(rootView, ivSpread, llBuffering,
          llError, loadingView, moduleImLlLiveReplay, modulePlayerIvMultipleStreamSpread,
          modulePlayerIvVideoPlay, modulePlayerRlLiveController, modulePlayerSeekBarVideo,
          modulePlayerTvLiveStatus, modulePlayerTvVideoDuration, modulePlayerTvVideoProgress,
          viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
