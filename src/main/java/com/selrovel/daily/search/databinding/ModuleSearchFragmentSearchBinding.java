/*
 * Binds the module_search_fragment_search layout: a ConstraintLayout root with an ImageView, a
 * plain View, a SlidingTabLayout and a CompatViewPager. inflate creates the view detached,
 * attaches it only when asked and passes it to bind, which resolves the four children in order and
 * returns a binding only when all are present; otherwise it throws NullPointerException naming the
 * first id not found.
 */
package com.selrovel.daily.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CompatViewPager;
import com.selrovel.daily.search.R;

import zjol.com.cn.tab_layout.SlidingTabLayout;

public final class ModuleSearchFragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleSearchIvArrow;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View moduleSearchViewTabBg;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final CompatViewPager viewPager;

  private ModuleSearchFragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleSearchIvArrow, @NonNull View moduleSearchViewTabBg,
      @NonNull SlidingTabLayout tabLayout, @NonNull CompatViewPager viewPager) {
    this.rootView = rootView;
    this.moduleSearchIvArrow = moduleSearchIvArrow;
    this.moduleSearchViewTabBg = moduleSearchViewTabBg;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleSearchFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned; parent only provides layout params.
    View root = inflater.inflate(R.layout.module_search_fragment_search, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleSearchFragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.module_search_iv_arrow;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // a view of the wrong type with this id throws ClassCastException rather than breaking out.
      ImageView moduleSearchIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleSearchIvArrow == null) {
        break missingId;
      }

      id = R.id.module_search_view_tab_bg;
      View moduleSearchViewTabBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleSearchViewTabBg == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CompatViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout.
      return new ModuleSearchFragmentSearchBinding((ConstraintLayout) rootView, moduleSearchIvArrow,
          moduleSearchViewTabBg, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
