/*
 * Binds the module_news_fragment_city layout: a ConstraintLayout root with an app bar, a load
 * placeholder, a ViewStub, a HeaderSwitchCity view, a header image and header View, a RecyclerView
 * named for districts, and a CompatViewPager. inflate reads the layout resource and hands the root
 * to bind. bind resolves all eight children by ID, one after another, and builds the holder only
 * when every lookup succeeds. The first lookup that returns null stops the search and becomes a
 * NullPointerException carrying that child's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.news.R;
import zjol.com.cn.news.home.holder.HeaderSwitchCity;

public final class ModuleNewsFragmentCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  /**
   * Refers to the stub object itself. ViewStub removes itself from the hierarchy when inflated, so
   * after that this field no longer points at anything on screen, and the inflated view must be
   * taken from the stub's inflate result.
   */
  @NonNull
  public final ViewStub moduleNewsCityFloatStub;

  @NonNull
  public final HeaderSwitchCity moduleNewsHeaderSwitchCity;

  @NonNull
  public final ImageView moduleNewsIvHeader;

  @NonNull
  public final RecyclerView moduleNewsRvDistrict;

  @NonNull
  public final View moduleNewsViewHeader;

  @NonNull
  public final CompatViewPager viewPager;

  /**
   * Plain assignment; bind has already checked that none of the eight views is null.
   */
  private ModuleNewsFragmentCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull ViewStub moduleNewsCityFloatStub,
      @NonNull HeaderSwitchCity moduleNewsHeaderSwitchCity, @NonNull ImageView moduleNewsIvHeader,
      @NonNull RecyclerView moduleNewsRvDistrict, @NonNull View moduleNewsViewHeader,
      @NonNull CompatViewPager viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleNewsCityFloatStub = moduleNewsCityFloatStub;
    this.moduleNewsHeaderSwitchCity = moduleNewsHeaderSwitchCity;
    this.moduleNewsIvHeader = moduleNewsIvHeader;
    this.moduleNewsRvDistrict = moduleNewsRvDistrict;
    this.moduleNewsViewHeader = moduleNewsViewHeader;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsFragmentCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsFragmentCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Whether the root is added to it is decided by
    // attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.module_news_fragment_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsFragmentCityBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break out of this block reports
    // exactly the view that was absent. For example, with no view_pager in the layout, every
    // earlier lookup passes and the message names view_pager.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_news_city_float_stub;
      // findChildViewById matches by ID only. The cast to ViewStub is implicit through the generic
      // return type, so a view of another class with this ID fails with ClassCastException.
      ViewStub moduleNewsCityFloatStub = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsCityFloatStub == null) {
        break missingId;
      }

      id = R.id.module_news_header_switch_city;
      HeaderSwitchCity moduleNewsHeaderSwitchCity = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsHeaderSwitchCity == null) {
        break missingId;
      }

      id = R.id.module_news_iv_header;
      ImageView moduleNewsIvHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvHeader == null) {
        break missingId;
      }

      id = R.id.module_news_rv_district;
      RecyclerView moduleNewsRvDistrict = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsRvDistrict == null) {
        break missingId;
      }

      id = R.id.module_news_view_header;
      View moduleNewsViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewHeader == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CompatViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast rather than searched, so it has to be the ConstraintLayout itself.
      return new ModuleNewsFragmentCityBinding((ConstraintLayout) rootView, appbarLayout,
          loadPlaceholder, moduleNewsCityFloatStub, moduleNewsHeaderSwitchCity, moduleNewsIvHeader,
          moduleNewsRvDistrict, moduleNewsViewHeader, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
