/*
 * Connects each annotated field of DailyVideoProgressControllerView to the child view with the
 * matching id, and clears those fields again on unbind. The single-argument constructor searches
 * the target itself, which holds the layout inflated in initView.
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

public class DailyVideoProgressControllerView_ViewBinding implements Unbinder {
    private DailyVideoProgressControllerView target;

    @UiThread
    public DailyVideoProgressControllerView_ViewBinding(DailyVideoProgressControllerView target) {
        // Using the target as its own search root works because initView inflates the layout with
        // the controller view as parent.
        this(target, target);
    }

    @UiThread
    public DailyVideoProgressControllerView_ViewBinding(DailyVideoProgressControllerView target, View source) {
        this.target = target;

        // Each lookup fails unless a view with that id exists and has the expected type, so every
        // field is non-null once construction succeeds.
        target.playerProgressBarFullContainer = Utils.findRequiredViewAsType(source, R.id.player_progress_bar_full_container, "field 'playerProgressBarFullContainer'", LinearLayout.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.player_seek_bar_full, "field 'seekBar'", SeekBar.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvPosition'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.bottomProgressBar = Utils.findRequiredViewAsType(source, R.id.player_bottom_progress_bar, "field 'bottomProgressBar'", ProgressBar.class);
        target.ivSpread = Utils.findRequiredViewAsType(source, R.id.iv_spread, "field 'ivSpread'", ImageView.class);
        target.llBuffering = Utils.findRequiredViewAsType(source, R.id.ll_buffering, "field 'llBuffering'", LinearLayout.class);
        target.flShadow = Utils.findRequiredViewAsType(source, R.id.fl_shadow, "field 'flShadow'", FrameLayout.class);
        target.cbPlay = Utils.findRequiredViewAsType(source, R.id.cb_play, "field 'cbPlay'", ImageView.class);
        target.flPlay = Utils.findRequiredViewAsType(source, R.id.fl_play, "field 'flPlay'", FrameLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ImageView.class);
        target.cbVolume = Utils.findRequiredViewAsType(source, R.id.module_player_cb_volume, "field 'cbVolume'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyVideoProgressControllerView target = this.target;
        // A binding can be released only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the view references, so any controller method that touches a
        // view after this point will fail.
        target.playerProgressBarFullContainer = null;
        target.seekBar = null;
        target.tvPosition = null;
        target.tvDuration = null;
        target.bottomProgressBar = null;
        target.ivSpread = null;
        target.llBuffering = null;
        target.flShadow = null;
        target.cbPlay = null;
        target.flPlay = null;
        target.loadingView = null;
        target.cbVolume = null;
    }
}
