/*
 * Holds the newspaper screen's views: a load placeholder, a SlidingTabLayout, a CommonToolbar, a
 * plain View and a NoScrollViewPager inside a ConstraintLayout root. Both inflate overloads end in
 * bind, and bind can also be used on a tree inflated elsewhere. It resolves the five children in a
 * fixed order and builds the holder only when each is present. The root stays private and is
 * returned through getRoot, the method the ViewBinding interface declares.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.NoScrollViewPager;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;
import com.selrovel.zjxw.detail.R;

import zjol.com.cn.tab_layout.SlidingTabLayout;

public final class ModuleDetailActivityNewspaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final CommonToolbar toolBar;

  /**
   * This is declared as View, so the layout may use any widget class under R.id.view_mask and bind
   * still accepts it. Only its presence is checked.
   */
  @NonNull
  public final View viewMask;

  /**
   * The pager and the tab layout are bound as independent fields. Nothing in this class connects
   * the tabs to the pager's pages.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  private ModuleDetailActivityNewspaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull SlidingTabLayout tabLayout,
      @NonNull CommonToolbar toolBar, @NonNull View viewMask,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewMask = viewMask;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailActivityNewspaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailActivityNewspaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_detail_activity_newspaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailActivityNewspaperBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ModuleDetailActivityNewspaperBinding((ConstraintLayout) rootView, loadPlaceholder,
          tabLayout, toolBar, viewMask, viewPager);
    }
    // The reported ID follows the lookup order load_placeholder, tab_layout, tool_bar, view_mask,
    // view_pager. A layout lacking only view_pager reaches this line with id set to
    // R.id.view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
