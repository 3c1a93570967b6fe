/*
 * Gives typed access to a row layout whose ConstraintLayout root holds a title TextView and a
 * plain marker View. Both inflate overloads end in bind, which finds each child by ID under the
 * root. It either returns a binding with every field set or throws, so a caller never sees a
 * half-filled binding. The fields are final and assigned only in the private constructor.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListLayoutRecommendAggregationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleListTvTitle;

  @NonNull
  public final View moduleListViewPoint;

  @NonNull
  public static ModuleListLayoutRecommendAggregationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListLayoutRecommendAggregationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and attaching is done by hand afterwards, so
    // bind always gets the row's own root; asking to attach with a null parent fails in addView.
    View root = inflater.inflate(R.layout.module_list_layout_recommend_aggregation_item, parent, false);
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

  private ModuleListLayoutRecommendAggregationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleListTvTitle, @NonNull View moduleListViewPoint) {
    this.rootView = rootView;
    this.moduleListTvTitle = moduleListTvTitle;
    this.moduleListViewPoint = moduleListViewPoint;
  }

  @NonNull
  public static ModuleListLayoutRecommendAggregationItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one falls through to the exception below.
    int id;
    missingId: {
      id = R.id.module_list_tv_title;
      TextView moduleListTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvTitle == null) {
        break missingId;
      }

      id = R.id.module_list_view_point;
      View moduleListViewPoint = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewPoint == null) {
        break missingId;
      }

      return new ModuleListLayoutRecommendAggregationItemBinding((ConstraintLayout) rootView,
          moduleListTvTitle, moduleListViewPoint);
    }
    // id still holds the ID of the lookup that broke out, so the message names the first missing
    // child; if both children are absent it reports module_list_tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
