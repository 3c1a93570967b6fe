/*
 * Binds the time, title and nested image list views of a picture-entry holder, and nulls them on
 * unbind. The RecyclerView field is only stored here; this class sets no adapter or layout manager
 * on it.
 */
package com.selrovel.zjxw.detail.ui.video.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;

public class VideoDetailPicHolder_ViewBinding implements Unbinder {
  private VideoDetailPicHolder target;

  @UiThread
  public VideoDetailPicHolder_ViewBinding(VideoDetailPicHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Any RecyclerView subclass under rv_imgs passes the type check, because the lookup casts to
    // RecyclerView.
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailPicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.rvImgs = null;
  }
}
