/*
 * Fills a text-entry holder's time, top-icon and title fields from its item view, and nulls them
 * on unbind. It sets no listeners, so unbind only clears fields. Calling it twice throws
 * IllegalStateException because target is already null.
 */
package com.selrovel.zjxw.detail.ui.video.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;

public class VideoDetailLiveTextHolder_ViewBinding implements Unbinder {
  private VideoDetailLiveTextHolder target;

  @UiThread
  public VideoDetailLiveTextHolder_ViewBinding(VideoDetailLiveTextHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    // The ids tv_time and tv_title are searched only under source, so other holders that reuse
    // these ids do not clash.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailLiveTextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivTop = null;
    target.tvTitle = null;
  }
}
