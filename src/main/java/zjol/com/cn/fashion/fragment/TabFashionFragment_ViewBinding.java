/*
 * Generated view binding for TabFashionFragment. The constructor finds the tab layout and view
 * pager by id in the source view and assigns them to the target. A missing or mistyped view fails
 * at once. unbind clears the fields.
 */
package zjol.com.cn.fashion.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.fashion.R;
import zjol.com.cn.tab_layout.SlidingTabLayout;

public class TabFashionFragment_ViewBinding implements Unbinder {
  private TabFashionFragment target;

  @UiThread
  public TabFashionFragment_ViewBinding(TabFashionFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFashionFragment target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
