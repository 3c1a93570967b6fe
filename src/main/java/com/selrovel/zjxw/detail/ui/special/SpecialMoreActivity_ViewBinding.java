/*
 * Connects SpecialMoreActivity's tab layout, view pager, top background image, title text and tab
 * container to their views, and wires the back icon to the activity's onBack. unbind clears all
 * five fields and removes the back listener. The back view is held in its own field so that unbind
 * can still reach it.
 */
package com.selrovel.zjxw.detail.ui.special;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.core.ui.widget.CompatViewPager;
import com.selrovel.zjxw.detail.R;

import zjol.com.cn.tab_layout.SlidingTabLayout;

public class SpecialMoreActivity_ViewBinding implements Unbinder {
  private SpecialMoreActivity target;

  /**
   * Held so unbind can remove the listener set on the back icon.
   */
  private View viewBack;

  @UiThread
  public SpecialMoreActivity_ViewBinding(SpecialMoreActivity target) {
    // When no root view is given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialMoreActivity_ViewBinding(final SpecialMoreActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if its view is missing or has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CompatViewPager.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.special_tab_container, "field 'mTabContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_top_bar_back, "method 'onBack'");
    viewBack = view;
    // A debouncing listener forwards back-icon clicks to target.onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The first unbind nulls target, so a second call throws.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ivTopBg = null;
    target.tvTitle = null;
    target.mTabContainer = null;

    // Removing the listener drops its reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
