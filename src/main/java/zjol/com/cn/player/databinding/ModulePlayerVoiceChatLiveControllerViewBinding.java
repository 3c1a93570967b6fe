/*
 * Gives typed access to the child views of the module_player_voice_chat_live_controller_view
 * layout: top and bottom bars, back and orientation buttons, a seek bar with time labels, a
 * progress bar, and buffering and error panels. inflate adds the layout's views straight into a
 * parent supplied by the caller, then passes that parent to bind, so the parent itself becomes the
 * binding's root. bind looks up each required child by id in a fixed order and builds the binding
 * only when all of them are found; otherwise it throws at the first missing id. After construction
 * the binding holds only these final references.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerVoiceChatLiveControllerViewBinding implements ViewBinding {
  /**
   * Not a view created from the layout: after inflate it is the parent the layout was added into,
   * and after bind it is whatever view was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivOrientationPortrait;

  @NonNull
  public final ImageView ivVoiceChat;

  @NonNull
  public final LinearLayout llBuffering;

  @NonNull
  public final ConstraintLayout llError;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final LinearLayout moduleImLlLiveReplay;

  @NonNull
  public final ImageView modulePlayerIvVideoPlay;

  @NonNull
  public final SeekBar modulePlayerSeekBarVideo;

  @NonNull
  public final TextView modulePlayerTvLiveStatus;

  @NonNull
  public final TextView modulePlayerTvVideoDuration;

  @NonNull
  public final TextView modulePlayerTvVideoProgress;

  @NonNull
  public final ProgressBar playerBottomProgressBar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes a non-null argument for every view.
   */
  private ModulePlayerVoiceChatLiveControllerViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clTop,
      @NonNull ImageView ivBack, @NonNull ImageView ivError,
      @NonNull ImageView ivOrientationPortrait, @NonNull ImageView ivVoiceChat,
      @NonNull LinearLayout llBuffering, @NonNull ConstraintLayout llError,
      @NonNull ImageView loadingView, @NonNull LinearLayout moduleImLlLiveReplay,
      @NonNull ImageView modulePlayerIvVideoPlay, @NonNull SeekBar modulePlayerSeekBarVideo,
      @NonNull TextView modulePlayerTvLiveStatus, @NonNull TextView modulePlayerTvVideoDuration,
      @NonNull TextView modulePlayerTvVideoProgress, @NonNull ProgressBar playerBottomProgressBar,
      @NonNull TextView tvError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clTop = clTop;
    this.ivBack = ivBack;
    this.ivError = ivError;
    this.ivOrientationPortrait = ivOrientationPortrait;
    this.ivVoiceChat = ivVoiceChat;
    this.llBuffering = llBuffering;
    this.llError = llError;
    this.loadingView = loadingView;
    this.moduleImLlLiveReplay = moduleImLlLiveReplay;
    this.modulePlayerIvVideoPlay = modulePlayerIvVideoPlay;
    this.modulePlayerSeekBarVideo = modulePlayerSeekBarVideo;
    this.modulePlayerTvLiveStatus = modulePlayerTvLiveStatus;
    this.modulePlayerTvVideoDuration = modulePlayerTvVideoDuration;
    this.modulePlayerTvVideoProgress = modulePlayerTvVideoProgress;
    this.playerBottomProgressBar = playerBottomProgressBar;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent given to inflate, or the view given to bind, rather than a view created
    // from the layout.
    return rootView;
  }

  @NonNull
  public static ModulePlayerVoiceChatLiveControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
    // explicitly; without a parent there would be nothing to attach the layout to and nothing to
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the layout's views to parent
    // as children; the view it returns is not needed.
    inflater.inflate(R.layout.module_player_voice_chat_live_controller_view, parent);
    // Binding parent works because the lookup searches parent's descendants, which now include the
    // layout's views; if parent already holds views with the same ids, a lookup may return one of
    // those instead.
    return bind(parent);
  }

  @NonNull
  public static ModulePlayerVoiceChatLiveControllerViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each step stores the id before the lookup, so at a break id still names the missing view.
    // For example, if iv_back is absent, cl_bottom and cl_top are found, id equals R.id.iv_back at
    // the break, and the message names iv_back.
    missingId: {
      id = R.id.cl_bottom;
      // The result type is inferred from the variable, so a view with this id but a different
      // class throws ClassCastException here instead of giving null.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_orientation_portrait;
      ImageView ivOrientationPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivOrientationPortrait == null) {
        break missingId;
      }

      id = R.id.iv_voice_chat;
      ImageView ivVoiceChat = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceChat == null) {
        break missingId;
      }

      id = R.id.ll_buffering;
      LinearLayout llBuffering = ViewBindings.findChildViewById(rootView, id);
      if (llBuffering == null) {
        break missingId;
      }

      id = R.id.ll_error;
      ConstraintLayout llError = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.module_player_iv_video_play;
      ImageView modulePlayerIvVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvVideoPlay == null) {
        break missingId;
      }

      id = R.id.module_player_seek_bar_video;
      SeekBar modulePlayerSeekBarVideo = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.player_bottom_progress_bar;
      ProgressBar playerBottomProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (playerBottomProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so each argument is non-null.
      return new ModulePlayerVoiceChatLiveControllerViewBinding(rootView, clBottom, clTop, ivBack,
          ivError, ivOrientationPortrait, ivVoiceChat, llBuffering, llError, loadingView,
          moduleImLlLiveReplay, modulePlayerIvVideoPlay, modulePlayerSeekBarVideo,
          modulePlayerTvLiveStatus, modulePlayerTvVideoDuration, modulePlayerTvVideoProgress,
          playerBottomProgressBar, tvError, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // with something like id/iv_back rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound object; a single missing view makes
    // both inflate and bind fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
