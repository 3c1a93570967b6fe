/*
 * Binds a header layout made of a ConstraintLayout root with a "more" text, a result text and a
 * divider view. The header field is not looked up by id like the other children; it is the root
 * itself, so moduleSearchClHeader and getRoot return the same object. bind checks the three
 * children in order and throws a NullPointerException naming the first one missing. The inflate
 * overloads only load the layout and delegate to bind.
 */
package com.selrovel.daily.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.daily.search.R;

public final class ModuleSearchViewStubSearchReporterArticleHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moduleSearchClHeader;

  @NonNull
  public final TextView moduleSearchTvMore;

  @NonNull
  public final TextView moduleSearchTvResult;

  @NonNull
  public final View moduleSearchViewDivider;

  private ModuleSearchViewStubSearchReporterArticleHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleSearchClHeader, @NonNull TextView moduleSearchTvMore,
      @NonNull TextView moduleSearchTvResult, @NonNull View moduleSearchViewDivider) {
    this.rootView = rootView;
    this.moduleSearchClHeader = moduleSearchClHeader;
    this.moduleSearchTvMore = moduleSearchTvMore;
    this.moduleSearchTvResult = moduleSearchTvResult;
    this.moduleSearchViewDivider = moduleSearchViewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleSearchViewStubSearchReporterArticleHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchViewStubSearchReporterArticleHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The view is attached afterwards when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.module_search_view_stub_search_reporter_article_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleSearchViewStubSearchReporterArticleHeaderBinding bind(
      @NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // The header is the root cast directly, so a root that is not a ConstraintLayout throws a
      // ClassCastException here before any child is checked, and no id is reported.
      ConstraintLayout moduleSearchClHeader = (ConstraintLayout) rootView;

      id = R.id.module_search_tv_more;
      TextView moduleSearchTvMore = ViewBindings.findChildViewById(rootView, id);
      if (moduleSearchTvMore == null) {
        break missingId;
      }

      id = R.id.module_search_tv_result;
      TextView moduleSearchTvResult = ViewBindings.findChildViewById(rootView, id);
      if (moduleSearchTvResult == null) {
        break missingId;
      }

      // The divider is typed as a plain View, so a view of any class with this id satisfies the
      // lookup.
      id = R.id.module_search_view_divider;
      View moduleSearchViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleSearchViewDivider == null) {
        break missingId;
      }

      return new ModuleSearchViewStubSearchReporterArticleHeaderBinding((ConstraintLayout) rootView,
          moduleSearchClHeader, moduleSearchTvMore, moduleSearchTvResult,
          moduleSearchViewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
