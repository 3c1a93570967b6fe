/*
 * Gives typed access to a pager page layout whose ConstraintLayout root contains one RecyclerView.
 * Inflating, or passing an existing view, both end in bind, which resolves the RecyclerView by ID
 * and throws when it is absent, so any returned binding has a non-null list.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListLayoutRecommendAggregationPagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView moduleListRvAggregation;

  @NonNull
  public static ModuleListLayoutRecommendAggregationPagerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListLayoutRecommendAggregationPagerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added to parent here,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.module_list_layout_recommend_aggregation_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleListLayoutRecommendAggregationPagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView moduleListRvAggregation) {
    this.rootView = rootView;
    this.moduleListRvAggregation = moduleListRvAggregation;
  }

  @NonNull
  public static ModuleListLayoutRecommendAggregationPagerItemBinding bind(
      @NonNull View rootView) {
    // Looks up each required child; a missing one falls through to the exception below.
    int id;
    missingId: {
      id = R.id.module_list_rv_aggregation;
      RecyclerView moduleListRvAggregation = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRvAggregation == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; a different root
      // type throws ClassCastException instead of the missing-view error.
      return new ModuleListLayoutRecommendAggregationPagerItemBinding((ConstraintLayout) rootView,
          moduleListRvAggregation);
    }
    // With a single lookup, reaching this point always means module_list_rv_aggregation was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
