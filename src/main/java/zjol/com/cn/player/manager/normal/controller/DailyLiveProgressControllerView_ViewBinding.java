/*
 * ButterKnife binding that looks up each annotated view of DailyLiveProgressControllerView by id
 * and assigns it into the target's package-visible fields, then sets them back to null on unbind.
 * ButterKnife.bind in the controller's initView reaches this class, so all ten views must exist in
 * the inflated layout with the expected types.
 */
package zjol.com.cn.player.manager.normal.controller;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.player.R;

public class DailyLiveProgressControllerView_ViewBinding implements Unbinder {
  private DailyLiveProgressControllerView target;

  @UiThread
  public DailyLiveProgressControllerView_ViewBinding(DailyLiveProgressControllerView target) {
    // Uses the target itself as the root to search, because the controller inflates its layout
    // into itself.
    this(target, target);
  }

  @UiThread
  public DailyLiveProgressControllerView_ViewBinding(DailyLiveProgressControllerView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if an id is absent or the view
    // has another type. A layout mismatch therefore shows up at bind time rather than as a later
    // null.
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.playerProgressBarFullContainer = Utils.findRequiredViewAsType(source, R.id.player_progress_bar_full_container, "field 'playerProgressBarFullContainer'", RelativeLayout.class);
    target.ivSpread = Utils.findRequiredViewAsType(source, R.id.iv_spread, "field 'ivSpread'", ImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ImageView.class);
    target.llBuffering = Utils.findRequiredViewAsType(source, R.id.ll_buffering, "field 'llBuffering'", LinearLayout.class);
    target.tvLiving = Utils.findRequiredViewAsType(source, R.id.tv_living, "field 'tvLiving'", TextView.class);
    target.flShadow = Utils.findRequiredViewAsType(source, R.id.fl_shadow, "field 'flShadow'", FrameLayout.class);
    target.llLiving = Utils.findRequiredViewAsType(source, R.id.ll_living, "field 'llLiving'", LinearLayout.class);
    target.livingAnim = Utils.findRequiredViewAsType(source, R.id.living_anim, "field 'livingAnim'", ImageView.class);
    target.cbVolume = Utils.findRequiredViewAsType(source, R.id.module_player_live_cb_volume, "field 'cbVolume'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyLiveProgressControllerView target = this.target;
    // Clearing target first makes a second unbind call throw instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the references to the views. Controller methods that touch
    // these fields would throw NullPointerException after this.
    target.ivPlay = null;
    target.playerProgressBarFullContainer = null;
    target.ivSpread = null;
    target.loadingView = null;
    target.llBuffering = null;
    target.tvLiving = null;
    target.flShadow = null;
    target.llLiving = null;
    target.livingAnim = null;
    target.cbVolume = null;
  }
}
