/*
 * Binds the joined-group screen layout, holding a SlidingTabLayout, a toolbar and a ViewPager
 * under a ConstraintLayout root. inflate builds the tree from the layout resource and hands its
 * root to bind. bind finds the three children by id and constructs the binding only when all of
 * them exist; otherwise it throws, naming the first missing id.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.im.R;

import com.selrovel.core.ui.widget.CommonToolbar;

import zjol.com.cn.tab_layout.SlidingTabLayout;

public final class ModuleImActivityJoinedGroupActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final ViewPager viewPager;

  private ModuleImActivityJoinedGroupActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout tabLayout, @NonNull CommonToolbar toolBar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImActivityJoinedGroupActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing null and false leaves the root detached, with only its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImActivityJoinedGroupActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root, not parent, reaches bind. Attaching happens
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_im_activity_joined_group_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImActivityJoinedGroupActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a failed lookup can report which one is missing.
    int id;
    // The lookup order is tab_layout, tool_bar, view_pager, and id keeps the value of whichever
    // lookup returned null first. For example, with tab_layout missing the message names it and
    // nothing else is searched.
    missingId: {
      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = (SlidingTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = (CommonToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ModuleImActivityJoinedGroupActivityBinding((ConstraintLayout) rootView, tabLayout,
          toolBar, viewPager);
    }
    // The missing id is converted to its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
