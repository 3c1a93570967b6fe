/*
 * ButterKnife binder for DailyLivePlaybackProgressControllerView. The constructor looks up each id
 * in the source view, checks that it has the expected type and stores it in the matching field of
 * the target. unbind sets those same fields back to null and drops the target, so a binder can be
 * unbound only once.
 */
package zjol.com.cn.player.manager.normal.controller;

import android.view.View;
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

/**
 * DailyLivePlaybackProgressControllerView 的视图绑定
 */
public class DailyLivePlaybackProgressControllerView_ViewBinding implements Unbinder {
    private DailyLivePlaybackProgressControllerView target;

    @UiThread
    public DailyLivePlaybackProgressControllerView_ViewBinding(DailyLivePlaybackProgressControllerView target) {
        // With a single argument, the target is also the source, which fits a view that inflates
        // its layout into itself.
        this(target, target);
    }

    @UiThread
    public DailyLivePlaybackProgressControllerView_ViewBinding(DailyLivePlaybackProgressControllerView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or has another type. The quoted field
        // name appears in that error message so that the failing binding can be identified.
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        target.playerProgressBarFullContainer = Utils.findRequiredViewAsType(source, R.id.player_progress_bar_full_container, "field 'playerProgressBarFullContainer'", LinearLayout.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.player_seek_bar_full, "field 'seekBar'", SeekBar.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvPosition'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.bottomProgressBar = Utils.findRequiredViewAsType(source, R.id.player_bottom_progress_bar, "field 'bottomProgressBar'", ProgressBar.class);
        target.ivSpread = Utils.findRequiredViewAsType(source, R.id.iv_spread, "field 'ivSpread'", ImageView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ImageView.class);
        target.llBuffering = Utils.findRequiredViewAsType(source, R.id.ll_buffering, "field 'llBuffering'", LinearLayout.class);
        target.ivRect = Utils.findRequiredViewAsType(source, R.id.iv_rect, "field 'ivRect'", ImageView.class);
        target.flShadow = Utils.findRequiredViewAsType(source, R.id.fl_shadow, "field 'flShadow'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyLivePlaybackProgressControllerView target = this.target;
        // A second unbind finds the target already cleared and throws instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any controller method that touches these fields would meet null, so the view
        // must not be used once it is unbound.
        target.ivPlay = null;
        target.playerProgressBarFullContainer = null;
        target.seekBar = null;
        target.tvPosition = null;
        target.tvDuration = null;
        target.bottomProgressBar = null;
        target.ivSpread = null;
        target.loadingView = null;
        target.llBuffering = null;
        target.ivRect = null;
        target.flShadow = null;
    }
}
