package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.news.R;
import zjol.com.cn.news.common.widget.OnLineHeader;
import zjol.com.cn.news.home.widget.CustomSmartRefreshLayout;
import zjol.com.cn.news.home.widget.NestedConstraintLayout;
import zjol.com.cn.news.home.widget.SecondFloorRefreshStatusView;
import zjol.com.cn.news.home.widget.SecondFloorView;
import zjol.com.cn.tab_layout.SlidingTabLayout;

/**
 * Typed handles to the views of module_news_fragment_home. IDs such as load_placeholder and
 * module_news_iv_header are shared with other layouts, but each lookup searches only under the
 * rootView given to bind.
 */
public final class ModuleNewsFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClassicsHeader classics;

  /**
   * This is the stub, not its inflated content. Once inflated, the stub leaves the hierarchy and
   * this field stays pointing at the detached stub.
   */
  @NonNull
  public final ViewStub homeFloatStub;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  /**
   * This is also a ViewStub despite the name, so the same rule applies: the inflated content has
   * to be obtained from the stub's inflate call, not from this field.
   */
  @NonNull
  public final ViewStub moduleNewsAdContainer;

  @NonNull
  public final FrameLayout moduleNewsFlHeader;

  @NonNull
  public final ImageView moduleNewsIvHeader;

  @NonNull
  public final ImageView moduleNewsIvHeaderMore;

  @NonNull
  public final OnLineHeader moduleNewsRlTop;

  @NonNull
  public final View moduleNewsViewHeader;

  @NonNull
  public final NestedConstraintLayout nestedFrame;

  @NonNull
  public final SecondFloorRefreshStatusView refreshHeaderStatus;

  @NonNull
  public final CustomSmartRefreshLayout refreshLayout;

  @NonNull
  public final SecondFloorView secondFloorContainer;

  @NonNull
  public final TwoLevelHeader secondFloorHeader;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final View viewCloseSecondFloor;

  @NonNull
  public final CompatViewPager viewPager;

  /**
   * Private so only bind creates instances. Because of that, none of the eighteen fields can be
   * null.
   */
  private ModuleNewsFragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClassicsHeader classics, @NonNull ViewStub homeFloatStub,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull ViewStub moduleNewsAdContainer,
      @NonNull FrameLayout moduleNewsFlHeader, @NonNull ImageView moduleNewsIvHeader,
      @NonNull ImageView moduleNewsIvHeaderMore, @NonNull OnLineHeader moduleNewsRlTop,
      @NonNull View moduleNewsViewHeader, @NonNull NestedConstraintLayout nestedFrame,
      @NonNull SecondFloorRefreshStatusView refreshHeaderStatus,
      @NonNull CustomSmartRefreshLayout refreshLayout, @NonNull SecondFloorView secondFloorContainer,
      @NonNull TwoLevelHeader secondFloorHeader, @NonNull SlidingTabLayout tabLayout,
      @NonNull View viewCloseSecondFloor, @NonNull CompatViewPager viewPager) {
    this.rootView = rootView;
    this.classics = classics;
    this.homeFloatStub = homeFloatStub;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleNewsAdContainer = moduleNewsAdContainer;
    this.moduleNewsFlHeader = moduleNewsFlHeader;
    this.moduleNewsIvHeader = moduleNewsIvHeader;
    this.moduleNewsIvHeaderMore = moduleNewsIvHeaderMore;
    this.moduleNewsRlTop = moduleNewsRlTop;
    this.moduleNewsViewHeader = moduleNewsViewHeader;
    this.nestedFrame = nestedFrame;
    this.refreshHeaderStatus = refreshHeaderStatus;
    this.refreshLayout = refreshLayout;
    this.secondFloorContainer = secondFloorContainer;
    this.secondFloorHeader = secondFloorHeader;
    this.tabLayout = tabLayout;
    this.viewCloseSecondFloor = viewCloseSecondFloor;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater's third argument is always false. Attaching, if asked, happens afterwards through
   * addView, so parent must be non-null when attachToParent is true. parent is otherwise used only
   * for layout params.
   */
  @NonNull
  public static ModuleNewsFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsFragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run alphabetically by ID and stop at the first null. A layout missing several
      // views therefore reports only the earliest of them.
      id = R.id.classics;
      // The result is cast to the declared class on assignment. A view with the right ID but
      // another class throws ClassCastException here, not the missing-view exception.
      ClassicsHeader classics = ViewBindings.findChildViewById(rootView, id);
      if (classics == null) {
        break missingId;
      }

      id = R.id.home_float_stub;
      ViewStub homeFloatStub = ViewBindings.findChildViewById(rootView, id);
      if (homeFloatStub == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      // The home's own placeholder, over the pager: the second floor (the root's first child) holds one of that id too.
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView.findViewById(R.id.refresh_layout), id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_news_ad_container;
      ViewStub moduleNewsAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsAdContainer == null) {
        break missingId;
      }

      id = R.id.module_news_fl_header;
      FrameLayout moduleNewsFlHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsFlHeader == null) {
        break missingId;
      }

      id = R.id.module_news_iv_header;
      ImageView moduleNewsIvHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvHeader == null) {
        break missingId;
      }

      id = R.id.module_news_iv_header_more;
      ImageView moduleNewsIvHeaderMore = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvHeaderMore == null) {
        break missingId;
      }

      id = R.id.module_news_rl_top;
      OnLineHeader moduleNewsRlTop = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsRlTop == null) {
        break missingId;
      }

      id = R.id.module_news_view_header;
      View moduleNewsViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewHeader == null) {
        break missingId;
      }

      id = R.id.nested_frame;
      NestedConstraintLayout nestedFrame = ViewBindings.findChildViewById(rootView, id);
      if (nestedFrame == null) {
        break missingId;
      }

      id = R.id.refresh_header_status;
      SecondFloorRefreshStatusView refreshHeaderStatus = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeaderStatus == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      CustomSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.second_floor_container;
      SecondFloorView secondFloorContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondFloorContainer == null) {
        break missingId;
      }

      id = R.id.second_floor_header;
      TwoLevelHeader secondFloorHeader = ViewBindings.findChildViewById(rootView, id);
      if (secondFloorHeader == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_close_second_floor;
      View viewCloseSecondFloor = ViewBindings.findChildViewById(rootView, id);
      if (viewCloseSecondFloor == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CompatViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. This cast runs only after all seventeen children are
      // found.
      return new ModuleNewsFragmentHomeBinding((ConstraintLayout) rootView, classics, homeFloatStub,
          loadPlaceholder, moduleNewsAdContainer, moduleNewsFlHeader, moduleNewsIvHeader,
          moduleNewsIvHeaderMore, moduleNewsRlTop, moduleNewsViewHeader, nestedFrame,
          refreshHeaderStatus, refreshLayout, secondFloorContainer, secondFloorHeader, tabLayout,
          viewCloseSecondFloor, viewPager);
    }
    // id was set just before the failing lookup, so this resolves the name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
