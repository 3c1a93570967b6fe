/*
 * Binds a LinearLayout screen holding a FitWindowsFrameLayout container, two ImageViews, a
 * TabLayout and a CompatViewPager. inflate creates the layout without attaching, adds it to parent
 * only when asked, and calls bind. bind looks up the five children in declaration order and either
 * builds the binding or throws a NullPointerException naming the first id not found. Here id is
 * written only inside each failure branch, not before every lookup.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

import com.obribex.view.fitsys.FitWindowsFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.selrovel.core.ui.widget.CompatViewPager;

public final class ModuleUserActivityFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FitWindowsFrameLayout containerTopBar;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivTopBarBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CompatViewPager viewPager;

  private ModuleUserActivityFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull FitWindowsFrameLayout containerTopBar, @NonNull ImageView ivScan,
      @NonNull ImageView ivTopBarBack, @NonNull TabLayout tabLayout,
      @NonNull CompatViewPager viewPager) {
    this.rootView = rootView;
    this.containerTopBar = containerTopBar;
    this.ivScan = ivScan;
    this.ivTopBarBack = ivTopBarBack;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUserActivityFriendsBinding bind(@NonNull View rootView) {
    // id stays unassigned until a lookup fails; Java's definite-assignment rule accepts this
    // because the code after the block is reached only through a break, and every break follows an
    // assignment.
    int id;
    missingId:
    {
      FitWindowsFrameLayout containerTopBar = rootView.findViewById(R.id.container_top_bar);
      if (containerTopBar == null) {
        id = R.id.container_top_bar;
        break missingId;
      }

      ImageView ivScan = rootView.findViewById(R.id.iv_scan);
      if (ivScan == null) {
        id = R.id.iv_scan;
        break missingId;
      }

      ImageView ivTopBarBack = rootView.findViewById(R.id.iv_top_bar_back);
      if (ivTopBarBack == null) {
        id = R.id.iv_top_bar_back;
        break missingId;
      }

      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        id = R.id.tab_layout;
        break missingId;
      }

      // If only view_pager is missing, the four earlier lookups succeed, id becomes
      // R.id.view_pager, and the message names that resource.
      CompatViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        id = R.id.view_pager;
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups; a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new ModuleUserActivityFriendsBinding((LinearLayout) rootView, containerTopBar, ivScan,
          ivTopBarBack, tabLayout, viewPager);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @NonNull
  public static ModuleUserActivityFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUserActivityFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent may be true only with a non-null parent, because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.module_user_activity_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
