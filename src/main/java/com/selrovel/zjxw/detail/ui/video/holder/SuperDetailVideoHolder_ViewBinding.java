/*
 * Looks up six child views of a holder's item view by id and stores them in the holder's fields,
 * then clears them again on unbind. The constructor must run once on the UI thread before the
 * holder reads those fields. Each lookup throws if the id is missing under source or the view has
 * the wrong type. After unbind the holder's fields are null, and a second unbind throws
 * IllegalStateException.
 */
package com.selrovel.zjxw.detail.ui.video.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;

public class SuperDetailVideoHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which also marks the binding as used up so a second unbind fails
   * fast.
   */
  private SuperDetailVideoHolder target;

  @UiThread
  public SuperDetailVideoHolder_ViewBinding(SuperDetailVideoHolder target, View source) {
    this.target = target;

    target.mTvTimeline = Utils.findRequiredViewAsType(source, R.id.tv_timeline, "field 'mTvTimeline'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mViewStubVideo = Utils.findRequiredViewAsType(source, R.id.view_stub_video, "field 'mViewStubVideo'", ViewStub.class);
    target.mViewStubLive = Utils.findRequiredViewAsType(source, R.id.view_stub_live, "field 'mViewStubLive'", ViewStub.class);
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'mVideoContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperDetailVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTimeline = null;
    target.mTvTitle = null;
    target.mIvPicture = null;
    target.mViewStubVideo = null;
    target.mViewStubLive = null;
    target.mVideoContainer = null;
  }
}
