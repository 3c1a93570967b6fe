/*
 * Binds a ConstraintLayout block that holds a RecommendTitleView header and an
 * InterceptRecyclerView list. inflate creates the schedule holder layout and passes it to bind.
 * bind looks up each required child by id in a fixed order and throws, naming the id, if one is
 * absent. The binding then exposes both children, and getRoot() returns the outer layout.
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

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.RecommendTitleView;

public final class ModuleListAsianGamesRecommendScheduleHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecommendTitleView recommendTitle;

  @NonNull
  public final InterceptRecyclerView rvList;

  private ModuleListAsianGamesRecommendScheduleHolderBinding(
      @NonNull ConstraintLayout rootView, @NonNull RecommendTitleView recommendTitle,
      @NonNull InterceptRecyclerView rvList) {
    this.rootView = rootView;
    this.recommendTitle = recommendTitle;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListAsianGamesRecommendScheduleHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListAsianGamesRecommendScheduleHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with false and attached by hand after, so a null parent is only allowed
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.module_list_asian_games_recommend_schedule_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListAsianGamesRecommendScheduleHolderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing child can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the missing view's
    // id. Reaching the return means both children were found.
    missingId: {
      id = R.id.recommendTitle;
      RecommendTitleView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.rvList;
      InterceptRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ModuleListAsianGamesRecommendScheduleHolderBinding((ConstraintLayout) rootView,
          recommendTitle, rvList);
    }
    // getResourceName turns the numeric id into its readable package:type/name form, so a missing
    // rvList is reported by the rvList id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
