/*
 * Holds typed references to the views of the player controller layout, which is inflated directly
 * into a caller's container, so the binding has no separate root view. inflate adds the layout's
 * views to the given parent and then calls bind on that parent, so the parent becomes the view
 * that getRoot returns. bind looks up fifteen child views by ID in a fixed order and builds an
 * instance only when every one is found. Otherwise it throws, naming the first ID that is missing.
 * All fields are final and set once by the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerDailyLayoutControllerViewBinding implements ViewBinding {
  /**
   * This is the view passed to bind. After inflate, it is the caller's parent container rather
   * than a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView cbPlay;

  @NonNull
  public final ImageView ivSpread;

  @NonNull
  public final LinearLayout llBuffering;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llReplay;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final ImageView modulePlayerIvWaterMark;

  @NonNull
  public final TextView modulePlayerTvViewCount;

  @NonNull
  public final ProgressBar playerBottomProgressBar;

  @NonNull
  public final RelativeLayout playerProgressBarFullContainer;

  @NonNull
  public final SeekBar playerSeekBarFull;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProgress;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is a view found under rootView.
   */
  private ModulePlayerDailyLayoutControllerViewBinding(@NonNull View rootView,
      @NonNull ImageView cbPlay, @NonNull ImageView ivSpread, @NonNull LinearLayout llBuffering,
      @NonNull LinearLayout llEnd, @NonNull LinearLayout llError, @NonNull LinearLayout llReplay,
      @NonNull LinearLayout llShare, @NonNull ImageView loadingView,
      @NonNull ImageView modulePlayerIvWaterMark, @NonNull TextView modulePlayerTvViewCount,
      @NonNull ProgressBar playerBottomProgressBar,
      @NonNull RelativeLayout playerProgressBarFullContainer, @NonNull SeekBar playerSeekBarFull,
      @NonNull TextView tvDuration, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.cbPlay = cbPlay;
    this.ivSpread = ivSpread;
    this.llBuffering = llBuffering;
    this.llEnd = llEnd;
    this.llError = llError;
    this.llReplay = llReplay;
    this.llShare = llShare;
    this.loadingView = loadingView;
    this.modulePlayerIvWaterMark = modulePlayerIvWaterMark;
    this.modulePlayerTvViewCount = modulePlayerTvViewCount;
    this.playerBottomProgressBar = playerBottomProgressBar;
    this.playerProgressBarFullContainer = playerProgressBarFullContainer;
    this.playerSeekBarFull = playerSeekBarFull;
    this.tvDuration = tvDuration;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerDailyLayoutControllerViewBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it still names the view
    // that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below. Finishing the block means every view was found.
    missingId: {
      id = R.id.cb_play;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. A null result stops the lookups at once. For example, if ll_end is absent, the
      // later IDs are never checked and the error names ll_end.
      ImageView cbPlay = ViewBindings.findChildViewById(rootView, id);
      if (cbPlay == null) {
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

      id = R.id.ll_end;
      LinearLayout llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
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

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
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

      id = R.id.module_player_tv_view_count;
      TextView modulePlayerTvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvViewCount == null) {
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

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // This is reached only after all fifteen lookups succeed. The argument order must match the
      // constructor's parameters: five of them are LinearLayouts, so swapping two would still
      // compile but wire the wrong views.
      return new ModulePlayerDailyLayoutControllerViewBinding(rootView, cbPlay, ivSpread, llBuffering,
          llEnd, llError, llReplay, llShare, loadingView, modulePlayerIvWaterMark,
          modulePlayerTvViewCount, playerBottomProgressBar, playerProgressBarFullContainer,
          playerSeekBarFull, tvDuration, tvProgress);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view produces this exception instead of a partially filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModulePlayerDailyLayoutControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the views are attached to it and bind then searches it, so a
    // null parent would leave nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so the
    // result is not needed here.
    inflater.inflate(R.layout.module_player_daily_layout_controller_view, parent);
    // Binding on parent means the lookups also cover children that parent already had. If one of
    // those reuses one of these IDs, it can be found instead of the inflated view.
    return bind(parent);
  }
}
