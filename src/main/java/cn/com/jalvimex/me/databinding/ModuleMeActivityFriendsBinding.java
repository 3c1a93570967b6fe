/*
 * Connects the module_me_activity_friends layout to typed views: the scan and back image views, a
 * SlidingTabLayout and a CompatViewPager, held with the ConstraintLayout root. inflate builds the
 * tree, and bind resolves the four ids in order. bind returns a binding only when every view is
 * present; otherwise it throws with the name of the first id it could not find.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.tab_layout.SlidingTabLayout;

public final class ModuleMeActivityFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivTopBarBack;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final CompatViewPager viewPager;

  private ModuleMeActivityFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivScan, @NonNull ImageView ivTopBarBack,
      @NonNull SlidingTabLayout tabLayout, @NonNull CompatViewPager viewPager) {
    this.rootView = rootView;
    this.ivScan = ivScan;
    this.ivTopBarBack = ivTopBarBack;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; when attachToParent is set, addView below does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.module_me_activity_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityFriendsBinding bind(@NonNull View rootView) {
    int id;
    // If iv_scan and iv_top_bar_back resolve but tab_layout does not, the break leaves id at
    // R.id.tab_layout, and view_pager is never looked up.
    missingId: {
      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_back;
      ImageView ivTopBarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarBack == null) {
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

      // Reached only with all four views found; the root must be a ConstraintLayout or the cast
      // throws.
      return new ModuleMeActivityFriendsBinding((ConstraintLayout) rootView, ivScan, ivTopBarBack,
          tabLayout, viewPager);
    }
    // The thrown message carries the resource entry name of the missing id, naming view_pager, for
    // example, when only the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
