/*
 * Binds the seven child views of the module_list_recommend_live_forecast_holder layout to typed
 * fields, among them a Barrier, a CardView, an InterceptRecyclerView and a RecommendTitleView. A
 * caller gets an instance from either inflate overload, which inflates the layout and then
 * delegates, or from bind on an existing root. Bind looks the children up by id in a fixed order
 * and builds the instance only if every lookup succeeds. Otherwise it throws with the first id it
 * could not find. The root is cast to ConstraintLayout only at construction, after all lookups
 * succeed.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.InterceptRecyclerView;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.RecommendTitleView;

public final class ModuleListRecommendLiveForecastHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView liveForecastNumTv;

  /**
   * A Barrier is a ConstraintLayout helper view, but bind requires it like any other child, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier moduleListBarrierLiveForecast;

  @NonNull
  public final CardView moduleListCv;

  @NonNull
  public final ImageView moduleListIvCityRankLogo;

  /**
   * Typed as InterceptRecyclerView, so the view with id module_list_rv_live must be that class or
   * a subclass; a plain RecyclerView would fail in bind with ClassCastException.
   */
  @NonNull
  public final InterceptRecyclerView moduleListRvLive;

  /**
   * Typed as plain View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View moduleListViewDivider;

  @NonNull
  public final RecommendTitleView recommendTitle;

  private ModuleListRecommendLiveForecastHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView liveForecastNumTv, @NonNull Barrier moduleListBarrierLiveForecast,
      @NonNull CardView moduleListCv, @NonNull ImageView moduleListIvCityRankLogo,
      @NonNull InterceptRecyclerView moduleListRvLive, @NonNull View moduleListViewDivider,
      @NonNull RecommendTitleView recommendTitle) {
    this.rootView = rootView;
    this.liveForecastNumTv = liveForecastNumTv;
    this.moduleListBarrierLiveForecast = moduleListBarrierLiveForecast;
    this.moduleListCv = moduleListCv;
    this.moduleListIvCityRankLogo = moduleListIvCityRankLogo;
    this.moduleListRvLive = moduleListRvLive;
    this.moduleListViewDivider = moduleListViewDivider;
    this.recommendTitle = recommendTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendLiveForecastHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendLiveForecastHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout's root rather than the
    // parent. The parent still supplies layout params. When attachToParent is true, the addView
    // call below needs a non-null parent.
    View root = inflater.inflate(R.layout.module_list_recommend_live_forecast_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendLiveForecastHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported. With both module_list_cv and recommendTitle
      // missing, the break happens at module_list_cv, so the message names only that one.
      id = R.id.live_forecast_num_tv;
      TextView liveForecastNumTv = ViewBindings.findChildViewById(rootView, id);
      if (liveForecastNumTv == null) {
        break missingId;
      }

      id = R.id.module_list_barrier_live_forecast;
      Barrier moduleListBarrierLiveForecast = ViewBindings.findChildViewById(rootView, id);
      if (moduleListBarrierLiveForecast == null) {
        break missingId;
      }

      id = R.id.module_list_cv;
      CardView moduleListCv = ViewBindings.findChildViewById(rootView, id);
      if (moduleListCv == null) {
        break missingId;
      }

      id = R.id.module_list_iv_city_rank_logo;
      ImageView moduleListIvCityRankLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvCityRankLogo == null) {
        break missingId;
      }

      id = R.id.module_list_rv_live;
      InterceptRecyclerView moduleListRvLive = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRvLive == null) {
        break missingId;
      }

      id = R.id.module_list_view_divider;
      View moduleListViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewDivider == null) {
        break missingId;
      }

      id = R.id.recommendTitle;
      // recommendTitle is checked last, so reaching the constructor below means all seven children
      // were found.
      RecommendTitleView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      // The cast happens only here, so a root of another ViewGroup type passes every lookup and
      // then throws ClassCastException.
      return new ModuleListRecommendLiveForecastHolderBinding((ConstraintLayout) rootView,
          liveForecastNumTv, moduleListBarrierLiveForecast, moduleListCv, moduleListIvCityRankLogo,
          moduleListRvLive, moduleListViewDivider, recommendTitle);
    }
    // The message resolves the id left over from the failed lookup into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
