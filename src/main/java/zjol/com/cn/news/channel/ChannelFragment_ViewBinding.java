/*
 * Binds ChannelFragment's tab layout, view pager and header fields to the views in the given
 * source, and routes taps on tab_more to onViewClicked through a debouncing listener. unbind
 * clears those fields and the click listener. It throws IllegalStateException if called a second
 * time, because target is already null by then.
 */
package zjol.com.cn.news.channel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zjol.com.cn.news.R;
import zjol.com.cn.news.common.widget.OnLineHeader;
import zjol.com.cn.tab_layout.SlidingTabLayout;

public class ChannelFragment_ViewBinding implements Unbinder {
  private ChannelFragment target;

  private View tabMoreView;

  @UiThread
  public ChannelFragment_ViewBinding(final ChannelFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", OnLineHeader.class);
    // The tab_more view is kept in a field so that unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.tab_more, "method 'onViewClicked'");
    tabMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.rlTop = null;

    tabMoreView.setOnClickListener(null);
    tabMoreView = null;
  }
}
