/*
 * Binds the circle list layout. That layout holds two RecyclerViews, two CommonLoadPlaceholder
 * views, a SmartRefreshLayout and a CustomClassicsHeader. inflate creates the root view, and bind
 * resolves all six children by id beneath it before the private constructor stores them. The
 * public fields are therefore set only when every lookup succeeded. If a child is absent, bind
 * throws a NullPointerException naming the first absent id in its lookup order.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.obribex.adapter.page.CustomClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleBizFragmentCircleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder categoryLoadPlaceholder;

  @NonNull
  public final CommonLoadPlaceholder circleLoadPlaceholder;

  @NonNull
  public final CustomClassicsHeader moduleBizRefreshHeaderCircle;

  @NonNull
  public final SmartRefreshLayout moduleBizSrlCircle;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvCircle;

  @NonNull
  public static ModuleBizFragmentCircleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizFragmentCircleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent but returns the
    // root itself. Attaching is done separately below and needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_biz_fragment_circle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this, so each field is non-null from construction and never reassigned.
   */
  private ModuleBizFragmentCircleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder categoryLoadPlaceholder,
      @NonNull CommonLoadPlaceholder circleLoadPlaceholder,
      @NonNull CustomClassicsHeader moduleBizRefreshHeaderCircle,
      @NonNull SmartRefreshLayout moduleBizSrlCircle, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvCircle) {
    this.rootView = rootView;
    this.categoryLoadPlaceholder = categoryLoadPlaceholder;
    this.circleLoadPlaceholder = circleLoadPlaceholder;
    this.moduleBizRefreshHeaderCircle = moduleBizRefreshHeaderCircle;
    this.moduleBizSrlCircle = moduleBizSrlCircle;
    this.rvCategory = rvCategory;
    this.rvCircle = rvCircle;
  }

  @NonNull
  public static ModuleBizFragmentCircleListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The two placeholder lookups come first. So a layout lacking both category_load_placeholder
      // and rv_circle reports category_load_placeholder and never checks the rest.
      id = R.id.category_load_placeholder;
      CommonLoadPlaceholder categoryLoadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (categoryLoadPlaceholder == null) {
        break missingId;
      }

      id = R.id.circle_load_placeholder;
      CommonLoadPlaceholder circleLoadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (circleLoadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_biz_refresh_header_circle;
      // The found view is assigned as a CustomClassicsHeader, so a view with this id of another
      // class throws ClassCastException here instead of breaking out.
      CustomClassicsHeader moduleBizRefreshHeaderCircle = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizRefreshHeaderCircle == null) {
        break missingId;
      }

      id = R.id.module_biz_srl_circle;
      SmartRefreshLayout moduleBizSrlCircle = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizSrlCircle == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_circle;
      RecyclerView rvCircle = ViewBindings.findChildViewById(rootView, id);
      if (rvCircle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, which getRoot then returns without
      // further checks.
      return new ModuleBizFragmentCircleListBinding((ConstraintLayout) rootView,
          categoryLoadPlaceholder, circleLoadPlaceholder, moduleBizRefreshHeaderCircle,
          moduleBizSrlCircle, rvCategory, rvCircle);
    }
    // id still holds the id from the lookup that broke out, and getResourceName turns it into the
    // name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
