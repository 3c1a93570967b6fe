/*
 * Binds a player control layout to typed fields: play, buffering, volume, progress and seek views
 * plus time texts under a relative-layout root. Callers get instances only through bind, either
 * directly or via either inflate overload. bind looks up twelve views in a fixed order and throws
 * at the first absent one, so a returned binding never holds a null view. The fields are final, so
 * a binding stays tied to one inflated tree, and a new tree needs a new bind.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class ModulePlayerDailyLayoutHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView although its id is cb_play. If it is absent, bind reports it as "cbPlay",
   * so error text uses id-derived names rather than these field names.
   */
  @NonNull
  public final ImageView playToggle;

  @NonNull
  public final FrameLayout playContainer;

  @NonNull
  public final FrameLayout shadowContainer;

  @NonNull
  public final ImageView spreadIcon;

  @NonNull
  public final LinearLayout bufferingLayout;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final CheckBox volumeCheckBox;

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

  private ModulePlayerDailyLayoutHintBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView playToggle, @NonNull FrameLayout playContainer,
      @NonNull FrameLayout shadowContainer, @NonNull ImageView spreadIcon,
      @NonNull LinearLayout bufferingLayout, @NonNull ImageView loadingView,
      @NonNull CheckBox volumeCheckBox, @NonNull ProgressBar bottomProgressBar,
      @NonNull LinearLayout fullProgressContainer, @NonNull SeekBar fullSeekBar,
      @NonNull TextView durationText, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.playToggle = playToggle;
    this.playContainer = playContainer;
    this.shadowContainer = shadowContainer;
    this.spreadIcon = spreadIcon;
    this.bufferingLayout = bufferingLayout;
    this.loadingView = loadingView;
    this.volumeCheckBox = volumeCheckBox;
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
  public static ModulePlayerDailyLayoutHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerDailyLayoutHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the inflater always returns the new root itself. When
    // attachToParent is true, that root is then added as the parent's last child.
    View root = inflater.inflate(R.layout.module_player_daily_layout_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerDailyLayoutHintBinding bind(@NonNull View rootView) {
    // Each step records the name of the view being looked up, so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      // Order matters only for the message, because the first null wins. For example, a layout
      // lacking both fl_play and tv_duration reports "flPlay" and stops before tv_duration is
      // searched.
      id = R.id.cb_play;
      missingId = "cbPlay";
      // findViewById is generic, so this assignment also casts. A view under cb_play that is not
      // an ImageView throws ClassCastException rather than taking the missing-view path.
      ImageView playToggle = rootView.findViewById(id);
      if (playToggle == null) {
        break missingId;
      }

      id = R.id.fl_play;
      missingId = "flPlay";
      FrameLayout playContainer = rootView.findViewById(id);
      if (playContainer == null) {
        break missingId;
      }

      id = R.id.fl_shadow;
      missingId = "flShadow";
      FrameLayout shadowContainer = rootView.findViewById(id);
      if (shadowContainer == null) {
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

      // Reported as "modulePlayerCbVolume" while the field is volumeCheckBox, so a failure here
      // names the id form.
      id = R.id.module_player_cb_volume;
      missingId = "modulePlayerCbVolume";
      CheckBox volumeCheckBox = rootView.findViewById(id);
      if (volumeCheckBox == null) {
        break missingId;
      }

      id = R.id.player_bottom_progress_bar;
      missingId = "playerBottomProgressBar";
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

      // Reached only when all twelve lookups returned non-null. The root cast expects a
      // RelativeLayout at the top of the layout.
      return new ModulePlayerDailyLayoutHintBinding((RelativeLayout) rootView, playToggle,
          playContainer, shadowContainer, spreadIcon, bufferingLayout, loadingView, volumeCheckBox,
          bottomProgressBar, fullProgressContainer, fullSeekBar, durationText, progressText);
    }
    // Reached only through a break, so missingId holds the last name assigned, which is the view
    // that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
