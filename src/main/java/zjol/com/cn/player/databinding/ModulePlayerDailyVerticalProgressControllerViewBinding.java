/*
 * Maps the views of module_player_daily_vertical_progress_controller_view onto twelve final fields
 * under a RelativeLayout root. Construction always goes through bind, called either directly on an
 * existing root or by inflate after creating one. bind checks each id in turn and throws on the
 * first missing view, naming it. Fields are public and final, so callers read the views directly
 * and cannot swap them.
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

/**
 * Created only by bind; it keeps references and adds no behaviour beyond getRoot.
 */
public final class ModulePlayerDailyVerticalProgressControllerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fl_shadow;

  @NonNull
  public final FrameLayout fl_volumn;

  @NonNull
  public final ImageView iv_buffering;

  @NonNull
  public final ImageView iv_pause;

  @NonNull
  public final ImageView iv_play;

  @NonNull
  public final LinearLayout ll_buffering;

  /**
   * Typed as ProgressBar, so a SeekBar would also pass for this id, because SeekBar extends
   * ProgressBar.
   */
  @NonNull
  public final ProgressBar playerBottomProgressBar;

  @NonNull
  public final CheckBox playerIcVolume;

  /**
   * Typed as LinearLayout here, while ModulePlayerDailyLayoutLiveProgressBinding binds the same id
   * as a RelativeLayout. Each binding checks the type only against its own layout.
   */
  @NonNull
  public final LinearLayout playerProgressBarFullContainer;

  @NonNull
  public final SeekBar playerSeekBarFull;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProgress;

  private ModulePlayerDailyVerticalProgressControllerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fl_shadow, @NonNull FrameLayout fl_volumn,
      @NonNull ImageView iv_buffering, @NonNull ImageView iv_pause, @NonNull ImageView iv_play,
      @NonNull LinearLayout ll_buffering, @NonNull ProgressBar playerBottomProgressBar,
      @NonNull CheckBox playerIcVolume, @NonNull LinearLayout playerProgressBarFullContainer,
      @NonNull SeekBar playerSeekBarFull, @NonNull TextView tvDuration,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.fl_shadow = fl_shadow;
    this.fl_volumn = fl_volumn;
    this.iv_buffering = iv_buffering;
    this.iv_pause = iv_pause;
    this.iv_play = iv_play;
    this.ll_buffering = ll_buffering;
    this.playerBottomProgressBar = playerBottomProgressBar;
    this.playerIcVolume = playerIcVolume;
    this.playerProgressBarFullContainer = playerProgressBarFullContainer;
    this.playerSeekBarFull = playerSeekBarFull;
    this.tvDuration = tvDuration;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerDailyVerticalProgressControllerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerDailyVerticalProgressControllerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it is used only to generate LayoutParams
    // for the root, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.module_player_daily_vertical_progress_controller_view, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerDailyVerticalProgressControllerViewBinding bind(
      @NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Twelve lookups run in order. Each sets missingId before calling findViewById and breaks out
    // of the labeled block on null. If ll_buffering is absent, the five earlier lookups succeed,
    // missingId is "llBuffering", and the remaining six are never tried. A view of the wrong type
    // fails earlier, with ClassCastException from the generic findViewById.
    missingId: {
      missingId = "flShadow";
      FrameLayout fl_shadow = rootView.findViewById(R.id.fl_shadow);
      if (fl_shadow == null) {
        break missingId;
      }

      missingId = "flVolumn";
      FrameLayout fl_volumn = rootView.findViewById(R.id.fl_volumn);
      if (fl_volumn == null) {
        break missingId;
      }

      missingId = "ivBuffering";
      ImageView iv_buffering = rootView.findViewById(R.id.iv_buffering);
      if (iv_buffering == null) {
        break missingId;
      }

      missingId = "ivPause";
      ImageView iv_pause = rootView.findViewById(R.id.iv_pause);
      if (iv_pause == null) {
        break missingId;
      }

      missingId = "ivPlay";
      ImageView iv_play = rootView.findViewById(R.id.iv_play);
      if (iv_play == null) {
        break missingId;
      }

      missingId = "llBuffering";
      LinearLayout ll_buffering = rootView.findViewById(R.id.ll_buffering);
      if (ll_buffering == null) {
        break missingId;
      }

      missingId = "playerBottomProgressBar";
      ProgressBar playerBottomProgressBar = rootView.findViewById(R.id.player_bottom_progress_bar);
      if (playerBottomProgressBar == null) {
        break missingId;
      }

      missingId = "playerIcVolume";
      CheckBox playerIcVolume = rootView.findViewById(R.id.player_ic_volume);
      if (playerIcVolume == null) {
        break missingId;
      }

      missingId = "playerProgressBarFullContainer";
      LinearLayout playerProgressBarFullContainer = rootView.findViewById(R.id.player_progress_bar_full_container);
      if (playerProgressBarFullContainer == null) {
        break missingId;
      }

      missingId = "playerSeekBarFull";
      SeekBar playerSeekBarFull = rootView.findViewById(R.id.player_seek_bar_full);
      if (playerSeekBarFull == null) {
        break missingId;
      }

      missingId = "tvDuration";
      TextView tvDuration = rootView.findViewById(R.id.tv_duration);
      if (tvDuration == null) {
        break missingId;
      }

      missingId = "tvProgress";
      TextView tvProgress = rootView.findViewById(R.id.tv_progress);
      if (tvProgress == null) {
        break missingId;
      }

      // Only reached when every view is non-null. The cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new ModulePlayerDailyVerticalProgressControllerViewBinding((RelativeLayout) rootView,
          fl_shadow, fl_volumn, iv_buffering, iv_pause, iv_play, ll_buffering, playerBottomProgressBar,
          playerIcVolume, playerProgressBarFullContainer, playerSeekBarFull, tvDuration, tvProgress);
    }
    // Only a break reaches this line, so missingId always holds the last name assigned, which is
    // the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
