/*
 * Binds the group-apply layout: a toolbar, a sliding tab strip, a ViewPager, a divider and an
 * agree-all text, all under a ConstraintLayout root. inflate inflates the layout and passes its
 * root to bind. bind finds the five children by id, and each must be present. It then builds the
 * binding through the private constructor, whose public fields are non-null.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.im.R;

import com.selrovel.core.ui.widget.CommonToolbar;

import zjol.com.cn.tab_layout.SlidingTabLayout;

public final class ModuleImActivityGroupApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view type with this id is accepted without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final TextView tvAgreeAll;

  @NonNull
  public final ViewPager viewPager;

  private ModuleImActivityGroupApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull SlidingTabLayout tabLayout, @NonNull CommonToolbar toolBar,
      @NonNull TextView tvAgreeAll, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.tvAgreeAll = tvAgreeAll;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImActivityGroupApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; layout params come only from the layout's own root
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImActivityGroupApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that the inflated root, not the parent, is
    // what bind receives.
    View root = inflater.inflate(R.layout.module_im_activity_group_apply, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImActivityGroupApplyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If a layout lacks both tab_layout and view_pager, the reported id is tab_layout, because it
    // is checked first.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // A view found under this id that is not a SlidingTabLayout makes the assignment throw
      // ClassCastException.
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_agree_all;
      TextView tvAgreeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeAll == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ModuleImActivityGroupApplyBinding((ConstraintLayout) rootView, divider, tabLayout,
          toolBar, tvAgreeAll, viewPager);
    }
    // Looks up the full resource name for the id that broke out, so the error message shows a
    // readable name, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
