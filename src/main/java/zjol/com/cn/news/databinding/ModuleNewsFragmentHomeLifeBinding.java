/*
 * Holds typed, final references to the thirteen required child views of the
 * module_news_fragment_home_life layout, plus its ConstraintLayout root. inflate builds the
 * layout, optionally adds it to a parent, then hands the root to bind. bind resolves every child
 * by id before the private constructor runs, so a binding either exists with all fields non-null
 * or was never created. Callers reach the views through the public fields and the tree through
 * getRoot, which returns the exact view passed to bind.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.InterceptRecyclerView;
import cn.com.jalvimex.biz.core.ui.widget.InterceptViewPager;

import com.obribex.adapter.page.CustomClassicsHeader;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.news.R;
import zjol.com.cn.news.home.widget.CapsulePhysicsView;
import zjol.com.cn.news.home.widget.LifeSmartRefreshLayout;
import zjol.com.cn.tab_layout.SlidingTabLayout;

public final class ModuleNewsFragmentHomeLifeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout ctlContainer;

  @NonNull
  public final AppBarLayout lifeAppbar;

  @NonNull
  public final CoordinatorLayout lifeCoordinator;

  @NonNull
  public final InterceptRecyclerView lifeEntertainmentList;

  @NonNull
  public final InterceptViewPager lifePager;

  @NonNull
  public final CapsulePhysicsView lifeServiceBanner;

  @NonNull
  public final TextView lifeServiceMore;

  @NonNull
  public final TextView lifeServiceTitle;

  @NonNull
  public final SlidingTabLayout lifeTabs;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final CustomClassicsHeader refreshHeader;

  @NonNull
  public final LifeSmartRefreshLayout srlRefresh;

  @NonNull
  public final View viewDiscoverLife;

  private ModuleNewsFragmentHomeLifeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CollapsingToolbarLayout ctlContainer, @NonNull AppBarLayout lifeAppbar,
      @NonNull CoordinatorLayout lifeCoordinator,
      @NonNull InterceptRecyclerView lifeEntertainmentList,
      @NonNull InterceptViewPager lifePager, @NonNull CapsulePhysicsView lifeServiceBanner,
      @NonNull TextView lifeServiceMore, @NonNull TextView lifeServiceTitle,
      @NonNull SlidingTabLayout lifeTabs, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull CustomClassicsHeader refreshHeader, @NonNull LifeSmartRefreshLayout srlRefresh,
      @NonNull View viewDiscoverLife) {
    this.rootView = rootView;
    this.ctlContainer = ctlContainer;
    this.lifeAppbar = lifeAppbar;
    this.lifeCoordinator = lifeCoordinator;
    this.lifeEntertainmentList = lifeEntertainmentList;
    this.lifePager = lifePager;
    this.lifeServiceBanner = lifeServiceBanner;
    this.lifeServiceMore = lifeServiceMore;
    this.lifeServiceTitle = lifeServiceTitle;
    this.lifeTabs = lifeTabs;
    this.loadPlaceholder = loadPlaceholder;
    this.refreshHeader = refreshHeader;
    this.srlRefresh = srlRefresh;
    this.viewDiscoverLife = viewDiscoverLife;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsFragmentHomeLifeBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument form with no parent. The root's layout_
    // attributes are then dropped, and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsFragmentHomeLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned root is the layout's own ConstraintLayout
    // rather than the parent. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.module_news_fragment_home_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsFragmentHomeLifeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its id, so a break out of this labelled block carries the id of
    // the view that was not found. The lookups follow alphabetical order of the id names; when
    // several views are absent, the one reported is the earliest in that order. Only a full run of
    // thirteen successful lookups reaches the return inside.
    missingId: {
      id = R.id.ctl_container;
      CollapsingToolbarLayout ctlContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctlContainer == null) {
        break missingId;
      }

      id = R.id.life_appbar;
      AppBarLayout lifeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (lifeAppbar == null) {
        break missingId;
      }

      id = R.id.life_coordinator;
      CoordinatorLayout lifeCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (lifeCoordinator == null) {
        break missingId;
      }

      id = R.id.life_entertainment_list;
      // findChildViewById returns a generic type inferred from the variable. A view that has this
      // id but a different class fails with ClassCastException at the assignment, not with the
      // missing-view error.
      InterceptRecyclerView lifeEntertainmentList = ViewBindings.findChildViewById(rootView, id);
      if (lifeEntertainmentList == null) {
        break missingId;
      }

      id = R.id.life_pager;
      InterceptViewPager lifePager = ViewBindings.findChildViewById(rootView, id);
      if (lifePager == null) {
        break missingId;
      }

      id = R.id.life_service_banner;
      CapsulePhysicsView lifeServiceBanner = ViewBindings.findChildViewById(rootView, id);
      if (lifeServiceBanner == null) {
        break missingId;
      }

      id = R.id.life_service_more;
      TextView lifeServiceMore = ViewBindings.findChildViewById(rootView, id);
      if (lifeServiceMore == null) {
        break missingId;
      }

      id = R.id.life_service_title;
      TextView lifeServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (lifeServiceTitle == null) {
        break missingId;
      }

      id = R.id.life_tabs;
      SlidingTabLayout lifeTabs = ViewBindings.findChildViewById(rootView, id);
      if (lifeTabs == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      CustomClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      LifeSmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.view_discover_life;
      View viewDiscoverLife = ViewBindings.findChildViewById(rootView, id);
      if (viewDiscoverLife == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one, or this
      // line throws ClassCastException.
      return new ModuleNewsFragmentHomeLifeBinding((ConstraintLayout) rootView, ctlContainer,
          lifeAppbar, lifeCoordinator, lifeEntertainmentList, lifePager, lifeServiceBanner,
          lifeServiceMore, lifeServiceTitle, lifeTabs, loadPlaceholder, refreshHeader, srlRefresh,
          viewDiscoverLife);
    }
    // This is reached only through a break. getResourceName turns the recorded id into its
    // resource name, and that name is appended to the message so the absent view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
