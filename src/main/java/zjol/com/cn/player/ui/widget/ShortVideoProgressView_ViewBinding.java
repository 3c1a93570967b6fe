/*
 * ButterKnife binder for ShortVideoProgressView. It looks up the seekable progress bar, the plain
 * progress bar, the buffer line bar and the buffer background by id and assigns them to the
 * target's fields. unbind sets all four to null and throws if it is called again.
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

public class ShortVideoProgressView_ViewBinding implements Unbinder {
  private ShortVideoProgressView target;

  @UiThread
  public ShortVideoProgressView_ViewBinding(ShortVideoProgressView target) {
    this(target, target);
  }

  @UiThread
  public ShortVideoProgressView_ViewBinding(ShortVideoProgressView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type, naming the field in
    // the message.
    target.progressBarWithScroll = Utils.findRequiredViewAsType(source, R.id.progress_bar_with_scroll, "field 'progressBarWithScroll'", SeekBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.bufferView = Utils.findRequiredViewAsType(source, R.id.buffer_view, "field 'bufferView'", LineProgressBar.class);
    // findRequiredView checks no type, so the buffer background is bound as a plain View.
    target.bufferViewBackground = Utils.findRequiredView(source, R.id.buffer_view_background, "field 'bufferViewBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoProgressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.progressBarWithScroll = null;
    target.progressBar = null;
    target.bufferView = null;
    target.bufferViewBackground = null;
  }
}
