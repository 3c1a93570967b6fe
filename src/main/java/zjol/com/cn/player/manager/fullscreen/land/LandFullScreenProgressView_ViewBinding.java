/*
 * Binds the fourteen view fields of LandFullScreenProgressView to views in its inflated layout, in
 * the ButterKnife pattern. The constructor looks up each view by id inside source and assigns it
 * to the target field. The lookup fails with an exception naming the field when a view is missing
 * or has the wrong type. unbind clears the same fields once and refuses a second call. The player
 * field is not part of the binding.
 */
package zjol.com.cn.player.manager.fullscreen.land;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.loading.LineLoadingView;

public class LandFullScreenProgressView_ViewBinding implements Unbinder {
    private LandFullScreenProgressView target;

    @UiThread
    public LandFullScreenProgressView_ViewBinding(LandFullScreenProgressView target) {
        // The view acts as its own source, because the layout is inflated into it with
        // attachToRoot true.
        this(target, target);
    }

    @UiThread
    public LandFullScreenProgressView_ViewBinding(LandFullScreenProgressView target, View source) {
        this.target = target;

        // Each lookup is required. A layout lacking one of these ids, or holding a different
        // widget type for it, stops binding at that field, and the field name string identifies it
        // in the error.
        target.playerProgressBarFullContainer = Utils.findRequiredViewAsType(source, R.id.player_progress_bar_full_container, "field 'playerProgressBarFullContainer'", LinearLayout.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.player_seek_bar_full, "field 'seekBar'", SeekBar.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvPosition'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.bottomProgressBar = Utils.findRequiredViewAsType(source, R.id.player_bottom_progress_bar, "field 'bottomProgressBar'", ProgressBar.class);
        target.llBuffering = Utils.findRequiredViewAsType(source, R.id.ll_buffering, "field 'llBuffering'", LinearLayout.class);
        target.ivRect = Utils.findRequiredViewAsType(source, R.id.iv_rect, "field 'ivRect'", ImageView.class);
        target.tvLive = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tvLive'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.flShadow = Utils.findRequiredViewAsType(source, R.id.fl_shadow, "field 'flShadow'", FrameLayout.class);
        target.cbPlay = Utils.findRequiredViewAsType(source, R.id.cb_play, "field 'cbPlay'", ImageView.class);
        target.flPlay = Utils.findRequiredViewAsType(source, R.id.fl_play, "field 'flPlay'", FrameLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LineLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LandFullScreenProgressView target = this.target;
        // Unbinding is allowed only once. A second call throws, because target was set to null by
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding keeps nothing of
        // the view alive.
        this.target = null;

        // After this, any method of the view that touches these fields, such as updateProgress or
        // showController, would meet null references. Unbind only when the overlay is no longer
        // used.
        target.playerProgressBarFullContainer = null;
        target.seekBar = null;
        target.tvPosition = null;
        target.tvDuration = null;
        target.bottomProgressBar = null;
        target.llBuffering = null;
        target.ivRect = null;
        target.tvLive = null;
        target.llTop = null;
        target.ivBack = null;
        target.flShadow = null;
        target.cbPlay = null;
        target.flPlay = null;
        target.loadingView = null;
    }
}
