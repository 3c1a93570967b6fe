/*
 * Binds the live-playback player control layout to typed fields: icons, buffering indicator,
 * progress and seek views, and time texts under a relative-layout root. bind is reached directly
 * or through either inflate overload. It looks up eleven views in a fixed order and throws at the
 * first absent one, so a returned binding holds only non-null views. Its final fields keep it tied
 * to one inflated tree, so re-inflating means binding again.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;

public final class ModulePlayerDailyLayoutLivePlaybackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by fl_shadow and reported as "flShadow" when absent. The error messages use
   * id-derived names, not these field names.
   */
  @NonNull
  public final FrameLayout shadowContainer;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView rectIcon;

  @NonNull
  public final ImageView spreadIcon;

  @NonNull
  public final LinearLayout bufferingLayout;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final ProgressBar bottomProgressBar;

  @NonNull
  public final LinearLayout fullProgressContainer;

  @NonNull
  public final SeekBar fullSeekBar;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView progressText;

  private ModulePlayerDailyLayoutLivePlaybackBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout shadowContainer, @NonNull ImageView playIcon,
      @NonNull ImageView rectIcon, @NonNull ImageView spreadIcon,
      @NonNull LinearLayout bufferingLayout, @NonNull ImageView loadingView,
      @NonNull ProgressBar bottomProgressBar, @NonNull LinearLayout fullProgressContainer,
      @NonNull SeekBar fullSeekBar, @NonNull TextView durationText,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.shadowContainer = shadowContainer;
    this.playIcon = playIcon;
    this.rectIcon = rectIcon;
    this.spreadIcon = spreadIcon;
    this.bufferingLayout = bufferingLayout;
    this.loadingView = loadingView;
    this.bottomProgressBar = bottomProgressBar;
    this.fullProgressContainer = fullProgressContainer;
    this.fullSeekBar = fullSeekBar;
    this.durationText = durationText;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerDailyLayoutLivePlaybackBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerDailyLayoutLivePlaybackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value as the new root, which bind then casts. When a
    // parent is given, it still sets the root's layout params.
    View root = inflater.inflate(R.layout.module_player_daily_layout_live_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerDailyLayoutLivePlaybackBinding bind(@NonNull View rootView) {
    // Each step records the name of the view being looked up, so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      // Ids such as fl_shadow and iv_play are searched only within rootView and its descendants,
      // so other layouts using the same ids do not interfere.
      id = R.id.fl_shadow;
      missingId = "flShadow";
      FrameLayout shadowContainer = rootView.findViewById(id);
      if (shadowContainer == null) {
        break missingId;
      }

      id = R.id.iv_play;
      missingId = "ivPlay";
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      // If iv_play was found but iv_rect is absent, the chain breaks with missingId "ivRect" and
      // the eight remaining lookups are skipped.
      id = R.id.iv_rect;
      missingId = "ivRect";
      ImageView rectIcon = rootView.findViewById(id);
      if (rectIcon == null) {
        break missingId;
      }

      id = R.id.iv_spread;
      missingId = "ivSpread";
      ImageView spreadIcon = rootView.findViewById(id);
      if (spreadIcon == null) {
        break missingId;
      }

      id = R.id.ll_buffering;
      missingId = "llBuffering";
      LinearLayout bufferingLayout = rootView.findViewById(id);
      if (bufferingLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      missingId = "loadingView";
      ImageView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.player_bottom_progress_bar;
      missingId = "playerBottomProgressBar";
      // findViewById infers ProgressBar from the assignment and casts. A view of an unrelated type
      // here throws ClassCastException, not the missing-view exception.
      ProgressBar bottomProgressBar = rootView.findViewById(id);
      if (bottomProgressBar == null) {
        break missingId;
      }

      id = R.id.player_progress_bar_full_container;
      missingId = "playerProgressBarFullContainer";
      LinearLayout fullProgressContainer = rootView.findViewById(id);
      if (fullProgressContainer == null) {
        break missingId;
      }

      id = R.id.player_seek_bar_full;
      missingId = "playerSeekBarFull";
      SeekBar fullSeekBar = rootView.findViewById(id);
      if (fullSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      missingId = "tvDuration";
      TextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      missingId = "tvProgress";
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      // Reached only with all eleven views non-null. The cast requires a RelativeLayout root.
      return new ModulePlayerDailyLayoutLivePlaybackBinding((RelativeLayout) rootView,
          shadowContainer, playIcon, rectIcon, spreadIcon, bufferingLayout, loadingView,
          bottomProgressBar, fullProgressContainer, fullSeekBar, durationText, progressText);
    }
    // This is the only exit by break. The NullPointerException carries the name of the first view
    // not found; for example, it reads "Missing required view with ID: tvProgress" when only the
    // last lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
