/*
 * Turns the circle square layout into fourteen typed view references plus its ConstraintLayout
 * root. inflate loads R.layout.module_fashion_fragment_circle_square, optionally adds the result
 * to a parent, and passes the root to bind. bind resolves every child by id in a fixed sequence
 * and stops at the first one missing, throwing with that id's resource name. It builds the binding
 * through the private constructor only after all lookups succeed. No field is ever null on a
 * returned instance, and nothing here changes after construction.
 */
package zjol.com.cn.fashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.InterceptRecyclerView;

import com.obribex.adapter.page.CustomClassicsHeader;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.fashion.R;

/**
 * @describe 圈子 FragmentCircleSquareBinding
 */
public final class ModuleFashionFragmentCircleSquareBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout returned by getRoot. It is a different object from
   * moduleFashionRoot, which is a CoordinatorLayout found among its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView circleContainer;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final AppBarLayout moduleFashionAppBar;

  @NonNull
  public final SmartRefreshLayout moduleFashionRefresh;

  @NonNull
  public final CustomClassicsHeader moduleFashionRefreshHeader;

  /**
   * Found by id beneath the root, so this is a descendant CoordinatorLayout, not the view getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout moduleFashionRoot;

  @NonNull
  public final TextView moduleFashionTvCircleOverview;

  @NonNull
  public final TextView moduleFashionTvCircleTip;

  /**
   * Declared as the module's InterceptRecyclerView. The assignment in bind casts to that type, so
   * the view with id rv_recommend_circle must be that class.
   */
  @NonNull
  public final InterceptRecyclerView rvRecommendCircle;

  @NonNull
  public final RecyclerView rvRecommendMiniProgram;

  @NonNull
  public final ImageView viewBg;

  @NonNull
  public final View viewBgRecommendCircle;

  @NonNull
  public final View viewHeader;

  @NonNull
  public final View viewRecommendCircleDivider;

  @NonNull
  public static ModuleFashionFragmentCircleSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and without layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFashionFragmentCircleSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent, if any, only supplies layout params. A true
    // attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.module_fashion_fragment_circle_square, parent, false);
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
   * Private, so instances come only from bind, which passes a found, non-null view for each
   * parameter.
   */
  private ModuleFashionFragmentCircleSquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView circleContainer,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull AppBarLayout moduleFashionAppBar,
      @NonNull SmartRefreshLayout moduleFashionRefresh,
      @NonNull CustomClassicsHeader moduleFashionRefreshHeader,
      @NonNull CoordinatorLayout moduleFashionRoot, @NonNull TextView moduleFashionTvCircleOverview,
      @NonNull TextView moduleFashionTvCircleTip, @NonNull InterceptRecyclerView rvRecommendCircle,
      @NonNull RecyclerView rvRecommendMiniProgram, @NonNull ImageView viewBg,
      @NonNull View viewBgRecommendCircle, @NonNull View viewHeader,
      @NonNull View viewRecommendCircleDivider) {
    this.rootView = rootView;
    this.circleContainer = circleContainer;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleFashionAppBar = moduleFashionAppBar;
    this.moduleFashionRefresh = moduleFashionRefresh;
    this.moduleFashionRefreshHeader = moduleFashionRefreshHeader;
    this.moduleFashionRoot = moduleFashionRoot;
    this.moduleFashionTvCircleOverview = moduleFashionTvCircleOverview;
    this.moduleFashionTvCircleTip = moduleFashionTvCircleTip;
    this.rvRecommendCircle = rvRecommendCircle;
    this.rvRecommendMiniProgram = rvRecommendMiniProgram;
    this.viewBg = viewBg;
    this.viewBgRecommendCircle = viewBgRecommendCircle;
    this.viewHeader = viewHeader;
    this.viewRecommendCircleDivider = viewRecommendCircleDivider;
  }

  @NonNull
  public static ModuleFashionFragmentCircleSquareBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block serves as the failure exit: each failed lookup breaks out with id still
    // holding the id just searched.
    missingId: {
      id = R.id.circle_container;
      // findChildViewById searches the root's descendants and returns null on no match. The
      // generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      FragmentContainerView circleContainer = ViewBindings.findChildViewById(rootView, id);
      if (circleContainer == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_fashion_app_bar;
      AppBarLayout moduleFashionAppBar = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionAppBar == null) {
        break missingId;
      }

      id = R.id.module_fashion_refresh;
      SmartRefreshLayout moduleFashionRefresh = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionRefresh == null) {
        break missingId;
      }

      id = R.id.module_fashion_refresh_header;
      CustomClassicsHeader moduleFashionRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionRefreshHeader == null) {
        break missingId;
      }

      id = R.id.module_fashion_root;
      CoordinatorLayout moduleFashionRoot = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionRoot == null) {
        break missingId;
      }

      id = R.id.module_fashion_tv_circle_overview;
      TextView moduleFashionTvCircleOverview = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionTvCircleOverview == null) {
        break missingId;
      }

      id = R.id.module_fashion_tv_circle_tip;
      TextView moduleFashionTvCircleTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionTvCircleTip == null) {
        break missingId;
      }

      id = R.id.rv_recommend_circle;
      InterceptRecyclerView rvRecommendCircle = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendCircle == null) {
        break missingId;
      }

      id = R.id.rv_recommend_mini_program;
      RecyclerView rvRecommendMiniProgram = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendMiniProgram == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ImageView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_bg_recommend_circle;
      View viewBgRecommendCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewBgRecommendCircle == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // This is the last of the fourteen lookups. Control reaches the constructor only if every
      // one found a view.
      id = R.id.view_recommend_circle_divider;
      View viewRecommendCircleDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewRecommendCircleDivider == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two same-typed views, such as
      // the several plain View fields, would compile but bind the wrong views.
      return new ModuleFashionFragmentCircleSquareBinding((ConstraintLayout) rootView,
          circleContainer, loadPlaceholder, moduleFashionAppBar, moduleFashionRefresh,
          moduleFashionRefreshHeader, moduleFashionRoot, moduleFashionTvCircleOverview,
          moduleFashionTvCircleTip, rvRecommendCircle, rvRecommendMiniProgram, viewBg,
          viewBgRecommendCircle, viewHeader, viewRecommendCircleDivider);
    }
    // Reached only through a break. getResourceName turns the stored id into its full
    // package:type/entry name, for example one ending in id/view_bg, and the exception message
    // carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
