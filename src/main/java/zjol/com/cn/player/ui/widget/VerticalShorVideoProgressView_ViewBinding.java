/*
 * ButterKnife binding that fills the four view fields of VerticalShorVideoProgressView from its
 * inflated layout and clears them again in unbind. ButterKnife.bind(this) in the view's initView
 * leads here, so the fields are set before initListeners runs.
 */
package zjol.com.cn.player.ui.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvimex.biz.core.ui.widget.LineProgressBar;

import zjol.com.cn.player.R;

public class VerticalShorVideoProgressView_ViewBinding implements Unbinder {
    private VerticalShorVideoProgressView target;

    @UiThread
    public VerticalShorVideoProgressView_ViewBinding(VerticalShorVideoProgressView target) {
        // The view itself is used as the root in which the ids are looked up.
        this(target, target);
    }

    @UiThread
    public VerticalShorVideoProgressView_ViewBinding(VerticalShorVideoProgressView target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view type fails at once instead of
        // leaving a null field.
        target.progressBarWithScroll = Utils.findRequiredViewAsType(source, R.id.progress_bar_with_scroll, "field 'progressBarWithScroll'", SeekBar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.bufferView = Utils.findRequiredViewAsType(source, R.id.buffer_view, "field 'bufferView'", LineProgressBar.class);
        target.bufferViewBackground = Utils.findRequiredView(source, R.id.buffer_view_background, "field 'bufferViewBackground'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VerticalShorVideoProgressView target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBarWithScroll = null;
        target.progressBar = null;
        target.bufferView = null;
        target.bufferViewBackground = null;
    }
}
