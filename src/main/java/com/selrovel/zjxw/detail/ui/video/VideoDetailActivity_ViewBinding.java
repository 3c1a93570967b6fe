/*
 * Binds the video detail screen's views into a VideoDetailActivity and links the play and back
 * buttons to onPlay and onBack. The one-argument constructor binds against the activity's decor
 * view. The two-argument one takes any root view, and the live binding subclass calls it. The two
 * clickable views are kept so unbind can detach their listeners after nulling the activity's
 * fields. unbind throws if it is called a second time.
 */
package com.selrovel.zjxw.detail.ui.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.view.ratio.RatioFrameLayout;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.widget.DetailBottomView;

import zjol.com.cn.tab_layout.SlidingTabLayout;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  private View playView;

  /**
   * The back button has no activity field, so this is the binding's only reference to it and the
   * only way unbind can detach its listener.
   */
  private View backView;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.detail_container, "field 'mContainer'", RelativeLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    // One lookup serves both the ivPlay field and the click listener. The description names both,
    // so a missing id reports each.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onPlay'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onPlay takes no argument, so the clicked view is not passed on.
        target.onPlay();
      }
    });
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'mVideoContainer'", RatioFrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mDetailBottomView = Utils.findRequiredViewAsType(source, R.id.detail_bottom_container, "field 'mDetailBottomView'", DetailBottomView.class);
    target.mEmptyContainer = Utils.findRequiredViewAsType(source, R.id.empty_container, "field 'mEmptyContainer'", FrameLayout.class);
    // The back button is looked up only for its click listener.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so any later unbind fails the check
    // above.
    this.target = null;

    target.mContainer = null;
    target.ivImage = null;
    target.ivPlay = null;
    target.mVideoContainer = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mDetailBottomView = null;
    target.mEmptyContainer = null;

    // Detaching the listeners stops the views from reaching the activity through the anonymous
    // listener classes.
    playView.setOnClickListener(null);
    playView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
