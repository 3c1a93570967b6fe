/*
 * Holds typed references to the views of the module_me_activity_user_follow_fans layout, whose
 * root is a LinearLayout: a sliding tab layout, a toolbar and a view pager. Both inflate methods
 * pass the tree to bind, which finds the three views and hands them with the root to the private
 * constructor.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CommonToolbar;
import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.tab_layout.SlidingTabLayout;

public final class ModuleMeActivityUserFollowFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final CompatViewPager viewpager;

  private ModuleMeActivityUserFollowFansBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tabLayout, @NonNull CommonToolbar toolBar,
      @NonNull CompatViewPager viewpager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityUserFollowFansBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params, so its layout_ attributes wait
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityUserFollowFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; with attachToParent true the parent must
    // be non-null.
    View root = inflater.inflate(R.layout.module_me_activity_user_follow_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityUserFollowFansBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the missing view.
    int id;
    // The first null lookup exits with id naming that view. If only viewpager is missing, the tab
    // layout and toolbar were found and the message names viewpager.
    missingId: {
      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      CompatViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here.
      return new ModuleMeActivityUserFollowFansBinding((LinearLayout) rootView, tabLayout, toolBar,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
