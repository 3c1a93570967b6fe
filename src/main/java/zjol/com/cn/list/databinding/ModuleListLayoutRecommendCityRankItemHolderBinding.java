/*
 * Gives typed access to a single-title entry whose ConstraintLayout root holds one TextView. bind
 * looks up that TextView by ID and throws a NullPointerException naming it when it is absent. Both
 * inflate overloads create the view and then call bind.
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

public final class ModuleListLayoutRecommendCityRankItemHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleListTvCityRankTitle;

  @NonNull
  public static ModuleListLayoutRecommendCityRankItemHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListLayoutRecommendCityRankItemHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately from inflation so the binding's root is the entry itself; true
    // with a null parent throws in addView.
    View root = inflater.inflate(R.layout.module_list_layout_recommend_city_rank_item_holder, parent, false);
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

  private ModuleListLayoutRecommendCityRankItemHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleListTvCityRankTitle) {
    this.rootView = rootView;
    this.moduleListTvCityRankTitle = moduleListTvCityRankTitle;
  }

  @NonNull
  public static ModuleListLayoutRecommendCityRankItemHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one falls through to the exception below.
    int id;
    missingId: {
      id = R.id.module_list_tv_city_rank_title;
      TextView moduleListTvCityRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvCityRankTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which fails with ClassCastException if the layout's
      // top element changes type.
      return new ModuleListLayoutRecommendCityRankItemHolderBinding((ConstraintLayout) rootView,
          moduleListTvCityRankTitle);
    }
    // Only one lookup exists, so this line is reached only when module_list_tv_city_rank_title is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
