/*
 * View binding for the local-news fragment layout under a ConstraintLayout root. bind looks up
 * seven required views in a fixed order: app bar, city float ViewStub, city-switch header, header
 * image, header view, tab strip and pager. It builds the binding only when all seven are found.
 * The first missing view stops the remaining lookups and throws a NullPointerException naming its
 * ID. The city float view is held as an uninflated ViewStub, and callers decide when to inflate
 * it.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.news.R;
import zjol.com.cn.news.common.widget.TabRecycleLayout;
import zjol.com.cn.news.home.holder.HeaderSwitchCity;

public final class ModuleNewsFragmentNewsLocalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Only a placeholder until inflate is called. Once inflated, a ViewStub removes itself from its
   * parent, so this reference then no longer points into the visible hierarchy.
   */
  @NonNull
  public final ViewStub cityFloatStub;

  @NonNull
  public final HeaderSwitchCity headerSwitchCity;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Typed as plain View, so whatever view class the layout places under this ID is accepted
   * without a cast.
   */
  @NonNull
  public final View viewHeader;

  @NonNull
  public final TabRecycleLayout tabLayout;

  @NonNull
  public final CompatViewPager viewPager;

  private ModuleNewsFragmentNewsLocalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ViewStub cityFloatStub,
      @NonNull HeaderSwitchCity headerSwitchCity, @NonNull ImageView ivHeader,
      @NonNull View viewHeader, @NonNull TabRecycleLayout tabLayout,
      @NonNull CompatViewPager viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.cityFloatStub = cityFloatStub;
    this.headerSwitchCity = headerSwitchCity;
    this.ivHeader = ivHeader;
    this.viewHeader = viewHeader;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsFragmentNewsLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and attached afterwards only on request; attachToParent true
   * with a null parent throws from addView.
   */
  @NonNull
  public static ModuleNewsFragmentNewsLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_fragment_news_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsFragmentNewsLocalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, with id updated before each one. For example, if
    // module_news_iv_header is absent, the first three views are found, the message names that ID,
    // and the header view, tab layout and pager are never searched.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      // The generic findViewById result is cast to the variable's type. A view under this ID that
      // is not a ViewStub throws ClassCastException here, not a NullPointerException.
      id = R.id.module_news_city_float_stub;
      ViewStub cityFloatStub = rootView.findViewById(id);
      if (cityFloatStub == null) {
        break missingId;
      }

      id = R.id.module_news_header_switch_city;
      HeaderSwitchCity headerSwitchCity = rootView.findViewById(id);
      if (headerSwitchCity == null) {
        break missingId;
      }

      id = R.id.module_news_iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.module_news_view_header;
      View viewHeader = rootView.findViewById(id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabRecycleLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CompatViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new ModuleNewsFragmentNewsLocalBinding((ConstraintLayout) rootView, appbarLayout,
          cityFloatStub, headerSwitchCity, ivHeader, viewHeader, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
