/*
 * Wraps the module_list_recommend_aggregation_holder layout, whose ConstraintLayout root holds two
 * required children, moduleListRvTab and moduleListVp. Callers inflate through either overload or
 * hand an existing view to bind. bind returns a binding only when both children are found and
 * otherwise throws, naming the missing id.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.InterceptRecyclerView;
import cn.com.jalvimex.biz.core.ui.widget.InterceptViewPager;

import zjol.com.cn.list.R;

public final class ModuleListRecommendAggregationHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InterceptRecyclerView moduleListRvTab;

  @NonNull
  public final InterceptViewPager moduleListVp;

  private ModuleListRecommendAggregationHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull InterceptRecyclerView moduleListRvTab, @NonNull InterceptViewPager moduleListVp) {
    this.rootView = rootView;
    this.moduleListRvTab = moduleListRvTab;
    this.moduleListVp = moduleListVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendAggregationHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendAggregationHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the layout root; parent, if non-null, only shapes
    // its layout params before the manual addView below.
    View root = inflater.inflate(R.layout.module_list_recommend_aggregation_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendAggregationHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // moduleListRvTab is checked before moduleListVp, so when both are absent the exception names
    // module_list_rv_tab.
    missingId: {
      id = R.id.module_list_rv_tab;
      InterceptRecyclerView moduleListRvTab = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRvTab == null) {
        break missingId;
      }

      id = R.id.module_list_vp;
      InterceptViewPager moduleListVp = ViewBindings.findChildViewById(rootView, id);
      if (moduleListVp == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ModuleListRecommendAggregationHolderBinding((ConstraintLayout) rootView,
          moduleListRvTab, moduleListVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
