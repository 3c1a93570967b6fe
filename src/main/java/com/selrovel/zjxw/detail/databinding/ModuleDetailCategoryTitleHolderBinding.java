/*
 * Exposes the module_detail_category_title_holder layout as an object holding its ConstraintLayout
 * root, a plain View and a TextView. inflate creates the tree, optionally adds it to a parent, and
 * hands it to bind. bind looks up both children by ID and throws a NullPointerException naming the
 * first one missing.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailCategoryTitleHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class declared with this ID binds without a cast failure.
   */
  @NonNull
  public final View moduleDetailViewIndicator;

  @NonNull
  public final TextView tvRelated;

  private ModuleDetailCategoryTitleHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View moduleDetailViewIndicator, @NonNull TextView tvRelated) {
    this.rootView = rootView;
    this.moduleDetailViewIndicator = moduleDetailViewIndicator;
    this.tvRelated = tvRelated;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailCategoryTitleHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailCategoryTitleHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; attachToParent true with a null parent makes that call
    // throw.
    View root = inflater.inflate(R.layout.module_detail_category_title_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailCategoryTitleHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.module_detail_view_indicator;
      View moduleDetailViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewIndicator == null) {
        break missingId;
      }

      id = R.id.tv_related;
      TextView tvRelated = ViewBindings.findChildViewById(rootView, id);
      if (tvRelated == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after both lookups succeed, so a wrong
      // root type shows up as ClassCastException only when both children exist.
      return new ModuleDetailCategoryTitleHolderBinding((ConstraintLayout) rootView,
          moduleDetailViewIndicator, tvRelated);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
