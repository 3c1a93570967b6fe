/*
 * Binds a reporter section: a ConstraintLayout root holding an InterceptRecyclerView, a TextView
 * and a plain View. inflate creates it from module_detail_item_related_reporter and defers to
 * bind. bind resolves the three children by id and throws at the first one missing. Filling the
 * list is left to callers through moduleDetailRvRelatedReporter; nothing here sets an adapter.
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

import cn.com.jalvimex.biz.core.ui.widget.InterceptRecyclerView;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemRelatedReporterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InterceptRecyclerView moduleDetailRvRelatedReporter;

  @NonNull
  public final TextView moduleDetailTvRelatedReporter;

  @NonNull
  public final View moduleDetailViewIndicator;

  /**
   * Private; every argument is one that bind has already found non-null.
   */
  private ModuleDetailItemRelatedReporterBinding(@NonNull ConstraintLayout rootView,
      @NonNull InterceptRecyclerView moduleDetailRvRelatedReporter,
      @NonNull TextView moduleDetailTvRelatedReporter, @NonNull View moduleDetailViewIndicator) {
    this.rootView = rootView;
    this.moduleDetailRvRelatedReporter = moduleDetailRvRelatedReporter;
    this.moduleDetailTvRelatedReporter = moduleDetailTvRelatedReporter;
    this.moduleDetailViewIndicator = moduleDetailViewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemRelatedReporterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemRelatedReporterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach set to false, so inflate returns the row itself. The manual
    // addView below then attaches it if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_detail_item_related_reporter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemRelatedReporterBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view, leaving its id in "id".
    int id;
    // Order decides the reported id: if the list and the indicator are both absent, the error
    // names module_detail_rv_related_reporter.
    missingId: {
      id = R.id.module_detail_rv_related_reporter;
      // The InterceptRecyclerView type comes from the assignment, so a view with this id but
      // another class throws ClassCastException instead of the missing-view error.
      InterceptRecyclerView moduleDetailRvRelatedReporter = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailRvRelatedReporter == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_related_reporter;
      TextView moduleDetailTvRelatedReporter = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvRelatedReporter == null) {
        break missingId;
      }

      id = R.id.module_detail_view_indicator;
      View moduleDetailViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewIndicator == null) {
        break missingId;
      }

      return new ModuleDetailItemRelatedReporterBinding((ConstraintLayout) rootView,
          moduleDetailRvRelatedReporter, moduleDetailTvRelatedReporter, moduleDetailViewIndicator);
    }
    // Only reached by a break; id then holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
