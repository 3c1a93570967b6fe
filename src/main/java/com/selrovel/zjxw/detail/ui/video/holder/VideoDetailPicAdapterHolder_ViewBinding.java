/*
 * Binds the single image view of an image-list item holder and releases it on unbind.
 */
package com.selrovel.zjxw.detail.ui.video.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;

public class VideoDetailPicAdapterHolder_ViewBinding implements Unbinder {
  private VideoDetailPicAdapterHolder target;

  @UiThread
  public VideoDetailPicAdapterHolder_ViewBinding(VideoDetailPicAdapterHolder target, View source) {
    this.target = target;

    // Throws if iv_image is absent under source or is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailPicAdapterHolder target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
