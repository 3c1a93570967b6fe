/*
 * Binds the landscape full-screen player layout, whose views are merged into a caller-supplied
 * container rather than given their own root. inflate attaches the layout to that container and
 * passes the container to bind. bind resolves sixteen required child views one by one and
 * constructs the binding only when none is missing. The first absent ID aborts the search and is
 * reported by its resource name in a NullPointerException. Callers read the public final fields;
 * getRoot gives back the container that was bound.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerDailyLayoutProgressLandFullScreenBinding implements ViewBinding {
  /**
   * This holds the view given to bind. When the binding comes from inflate, it is the caller's
   * container, not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView cbPlay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSpread;

  @NonNull
  public final LinearLayout llBuffering;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llReplay;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final ImageView modulePlayerIvWaterMark;

  @NonNull
  public final ProgressBar playerBottomProgressBar;

  @NonNull
  public final RelativeLayout playerProgressBarFullContainer;

  @NonNull
  public final SeekBar playerSeekBarFull;

  @NonNull
  public final ConstraintLayout rlTop;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, after confirming that every view exists, so no field is ever
   * null.
   */
  private ModulePlayerDailyLayoutProgressLandFullScreenBinding(@NonNull View rootView,
      @NonNull ImageView cbPlay, @NonNull ImageView ivBack, @NonNull ImageView ivSpread,
      @NonNull LinearLayout llBuffering, @NonNull LinearLayout llError,
      @NonNull LinearLayout llReplay, @NonNull ImageView loadingView,
      @NonNull ImageView modulePlayerIvWaterMark, @NonNull ProgressBar playerBottomProgressBar,
      @NonNull RelativeLayout playerProgressBarFullContainer, @NonNull SeekBar playerSeekBarFull,
      @NonNull ConstraintLayout rlTop, @NonNull TextView tvDuration, @NonNull TextView tvLiveStatus,
      @NonNull TextView tvProgress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbPlay = cbPlay;
    this.ivBack = ivBack;
    this.ivSpread = ivSpread;
    this.llBuffering = llBuffering;
    this.llError = llError;
    this.llReplay = llReplay;
    this.loadingView = loadingView;
    this.modulePlayerIvWaterMark = modulePlayerIvWaterMark;
    this.playerBottomProgressBar = playerBottomProgressBar;
    this.playerProgressBarFullContainer = playerProgressBarFullContainer;
    this.playerSeekBarFull = playerSeekBarFull;
    this.rlTop = rlTop;
    this.tvDuration = tvDuration;
    this.tvLiveStatus = tvLiveStatus;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerDailyLayoutProgressLandFullScreenBinding bind(@NonNull View rootView) {
    // The ID being searched is kept outside the labeled block so the error path after a break can
    // still report it.
    int id;
    // Each null lookup jumps past the return to the error code below. Completing the block means
    // all sixteen views were present.
    missingId: {
      id = R.id.cb_play;
      // The search covers rootView's descendants but not rootView. Lookups stop at the first miss.
      // For example, if rl_top is missing, tv_duration and the later IDs are never searched, and
      // the message names rl_top.
      ImageView cbPlay = ViewBindings.findChildViewById(rootView, id);
      if (cbPlay == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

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

      id = R.id.ll_replay;
      LinearLayout llReplay = ViewBindings.findChildViewById(rootView, id);
      if (llReplay == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.module_player_iv_water_mark;
      ImageView modulePlayerIvWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvWaterMark == null) {
        break missingId;
      }

      id = R.id.player_bottom_progress_bar;
      ProgressBar playerBottomProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (playerBottomProgressBar == null) {
        break missingId;
      }

      id = R.id.player_progress_bar_full_container;
      RelativeLayout playerProgressBarFullContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerProgressBarFullContainer == null) {
        break missingId;
      }

      id = R.id.player_seek_bar_full;
      SeekBar playerSeekBarFull = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekBarFull == null) {
        break missingId;
      }

      id = R.id.rl_top;
      // rlTop is typed as ConstraintLayout. If a view with this ID exists but has another type,
      // the assignment fails with a ClassCastException rather than the missing-view error.
      ConstraintLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The order of the arguments must follow the constructor exactly. Four are TextViews and
      // five are ImageViews, so a swapped pair would compile and silently bind the wrong widgets.
      return new ModulePlayerDailyLayoutProgressLandFullScreenBinding(rootView, cbPlay, ivBack,
          ivSpread, llBuffering, llError, llReplay, loadingView, modulePlayerIvWaterMark,
          playerBottomProgressBar, playerProgressBarFullContainer, playerSeekBarFull, rlTop,
          tvDuration, tvLiveStatus, tvProgress, tvTitle);
    }
    // The numeric ID is converted to its resource name so the message names the layout entry. An
    // ID unknown to these resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned. A layout missing any listed ID always ends in this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModulePlayerDailyLayoutProgressLandFullScreenBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected up front: the views must be attached somewhere for bind to find
    // them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the layout's views to parent and
    // returns parent, so the result is ignored.
    inflater.inflate(R.layout.module_player_daily_layout_progress_land_full_screen, parent);
    // The search runs over the whole parent, so an existing child of parent with a matching ID
    // could be picked up instead of the newly inflated view.
    return bind(parent);
  }
}
