/*
 * ButterKnife binding that looks up the twelve annotated views of
 * DailyVerticalProgressControllerView by id and assigns them into the target's package-visible
 * fields, then sets them back to null on unbind. ButterKnife.bind in the controller's initView
 * reaches this class. The layout must therefore supply every id with a matching type, including
 * the SeekBar, the ProgressBar and the CheckBox.
 */
package zjol.com.cn.player.manager.normal.controller;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.player.R;

public class DailyVerticalProgressControllerView_ViewBinding implements Unbinder {
  private DailyVerticalProgressControllerView target;

  @UiThread
  public DailyVerticalProgressControllerView_ViewBinding(DailyVerticalProgressControllerView target) {
    // Uses the target itself as the root to search, because the controller inflates its layout
    // into itself.
    this(target, target);
  }

  @UiThread
  public DailyVerticalProgressControllerView_ViewBinding(DailyVerticalProgressControllerView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view is
    // another type. A mismatched layout therefore fails here rather than as a null later in the
    // controller.
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.ivPause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'ivPause'", ImageView.class);
    target.playerProgressBarFullContainer = Utils.findRequiredViewAsType(source, R.id.player_progress_bar_full_container, "field 'playerProgressBarFullContainer'", LinearLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.player_seek_bar_full, "field 'seekBar'", SeekBar.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvPosition'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.bottomProgressBar = Utils.findRequiredViewAsType(source, R.id.player_bottom_progress_bar, "field 'bottomProgressBar'", ProgressBar.class);
    target.cbMute = Utils.findRequiredViewAsType(source, R.id.player_ic_volume, "field 'cbMute'", CheckBox.class);
    target.ivBuffering = Utils.findRequiredViewAsType(source, R.id.iv_buffering, "field 'ivBuffering'", ImageView.class);
    target.llBuffering = Utils.findRequiredViewAsType(source, R.id.ll_buffering, "field 'llBuffering'", LinearLayout.class);
    target.flVolumn = Utils.findRequiredViewAsType(source, R.id.fl_volumn, "field 'flVolumn'", FrameLayout.class);
    target.flShadow = Utils.findRequiredViewAsType(source, R.id.fl_shadow, "field 'flShadow'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyVerticalProgressControllerView target = this.target;
    // Clearing target first makes a second unbind call throw instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the references to the views. The controller's Handler may
    // still run hideRunnable afterwards, and that runnable touches these fields.
    target.ivPlay = null;
    target.ivPause = null;
    target.playerProgressBarFullContainer = null;
    target.seekBar = null;
    target.tvPosition = null;
    target.tvDuration = null;
    target.bottomProgressBar = null;
    target.cbMute = null;
    target.ivBuffering = null;
    target.llBuffering = null;
    target.flVolumn = null;
    target.flShadow = null;
  }
}
