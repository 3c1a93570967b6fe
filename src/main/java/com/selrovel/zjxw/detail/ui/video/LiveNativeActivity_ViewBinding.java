/*
 * Extends the video detail binding with the live page's status, reservation and stream info views
 * for a LiveNativeActivity. The superclass constructor runs first and binds the shared video
 * detail views from the same source. This class then binds its own views and links the reserve
 * button to onReserve. unbind clears this class's fields and listener before delegating, so one
 * call releases both levels.
 */
package com.selrovel.zjxw.detail.ui.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;

public class LiveNativeActivity_ViewBinding extends VideoDetailActivity_ViewBinding {
  /**
   * Kept separately from the superclass's target, so each level checks and clears its own
   * reference.
   */
  private LiveNativeActivity target;

  private View reserveBtnView;

  @UiThread
  public LiveNativeActivity_ViewBinding(LiveNativeActivity target) {
    // This form binds against the activity window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveNativeActivity_ViewBinding(final LiveNativeActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.mLiveStatusView = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'mLiveStatusView'", TextView.class);
    target.llLiveStatus = Utils.findRequiredViewAsType(source, R.id.ll_live_status, "field 'llLiveStatus'", LinearLayout.class);
    target.mReserveContainer = Utils.findRequiredView(source, R.id.reserve_container, "field 'mReserveContainer'");
    target.mReserveContent = Utils.findRequiredViewAsType(source, R.id.reserve_content, "field 'mReserveContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reserve_btn, "field 'mReserveBtn' and method 'onReserve'");
    target.mReserveBtn = Utils.castView(view, R.id.reserve_btn, "field 'mReserveBtn'", TextView.class);
    reserveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to TextView for onReserve's parameter, and throws if
        // the view is of another type.
        target.onReserve(Utils.castParam(v, "doClick", 0, "onReserve", 0, TextView.class));
      }
    });
    target.mStreamInfo = Utils.findRequiredViewAsType(source, R.id.live_stream_info, "field 'mStreamInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveNativeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveStatusView = null;
    target.llLiveStatus = null;
    target.mReserveContainer = null;
    target.mReserveContent = null;
    target.mReserveBtn = null;
    target.mStreamInfo = null;

    reserveBtnView.setOnClickListener(null);
    reserveBtnView = null;

    // Calling super last releases the shared video views and the play and back listeners after
    // this level's own.
    super.unbind();
  }
}
