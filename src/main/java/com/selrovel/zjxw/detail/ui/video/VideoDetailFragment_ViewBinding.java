/*
 * Binds the notice list RecyclerView into a VideoDetailFragment and nulls it on unbind. The stored
 * fragment reference doubles as the released flag, so a second unbind throws.
 */
package com.selrovel.zjxw.detail.ui.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;

public class VideoDetailFragment_ViewBinding implements Unbinder {
  private VideoDetailFragment fragment;

  @UiThread
  public VideoDetailFragment_ViewBinding(VideoDetailFragment fragment, View source) {
    this.fragment = fragment;

    // Throws if lv_notice is missing from the fragment's view or is not a RecyclerView.
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRecyclerView = null;
  }
}
