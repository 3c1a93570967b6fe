/*
 * Binds a notice RecyclerView and a LinearLayout container into a VideoLiveFragment, and nulls
 * both on unbind. unbind checks the stored fragment reference on entry and clears it, so a second
 * call throws.
 */
package com.selrovel.zjxw.detail.ui.video;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;

public class VideoLiveFragment_ViewBinding implements Unbinder {
  private VideoLiveFragment fragment;

  @UiThread
  public VideoLiveFragment_ViewBinding(VideoLiveFragment fragment, View source) {
    this.fragment = fragment;

    // The same lv_notice id is bound into VideoDetailFragment's list. Here it fills lvNotice and
    // must also be a RecyclerView.
    fragment.lvNotice = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'lvNotice'", RecyclerView.class);
    fragment.fyContainer = Utils.findRequiredViewAsType(source, R.id.fy_container, "field 'fyContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLiveFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.lvNotice = null;
    fragment.fyContainer = null;
  }
}
