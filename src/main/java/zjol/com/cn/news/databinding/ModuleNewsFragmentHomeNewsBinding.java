/*
 * Wraps the home news fragment layout: inflate builds module_news_fragment_home_news and hands the
 * tree to bind. bind looks up twelve child views by id and stores them as final fields, along with
 * the ConstraintLayout root. It checks each required view in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. As a result, an instance exists only
 * when every field has been found. Callers that already hold the inflated tree can call bind
 * directly and skip inflate.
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
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.MultiTouchViewPager;

import zjol.com.cn.news.R;
import zjol.com.cn.news.home.widget.CustomSmartRefreshLayout;
import zjol.com.cn.news.home.widget.NestedConstraintLayout;
import zjol.com.cn.news.home.widget.SecondFloorRefreshStatusView;
import zjol.com.cn.news.home.widget.SecondFloorView;
import zjol.com.cn.tab_layout.SlidingTabLayout;

public final class ModuleNewsFragmentHomeNewsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is private while the child views are
   * public, so callers reach the root only through the ViewBinding method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClassicsHeader classics;

  /**
   * Holds the ViewStub itself. bind only checks that the stub is present, and the binding keeps no
   * reference to whatever the stub inflates later.
   */
  @NonNull
  public final ViewStub homeFloatStub;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ImageView moduleNewsIvHeaderMore;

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
  public final MultiTouchViewPager viewPager;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has found.
   */
  private ModuleNewsFragmentHomeNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClassicsHeader classics, @NonNull ViewStub homeFloatStub,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull ImageView moduleNewsIvHeaderMore,
      @NonNull NestedConstraintLayout nestedFrame,
      @NonNull SecondFloorRefreshStatusView refreshHeaderStatus,
      @NonNull CustomSmartRefreshLayout refreshLayout,
      @NonNull SecondFloorView secondFloorContainer,
      @NonNull TwoLevelHeader secondFloorHeader, @NonNull SlidingTabLayout tabLayout,
      @NonNull View viewCloseSecondFloor, @NonNull MultiTouchViewPager viewPager) {
    this.rootView = rootView;
    this.classics = classics;
    this.homeFloatStub = homeFloatStub;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleNewsIvHeaderMore = moduleNewsIvHeaderMore;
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

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and the view is not attached anywhere.
   */
  @NonNull
  public static ModuleNewsFragmentHomeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsFragmentHomeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so that inflate returns this layout's own
    // root rather than parent. The parent is still passed so the root's layout params can be
    // generated from it, and attaching is done by the branch below.
    View root = inflater.inflate(R.layout.module_news_fragment_home_news, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsFragmentHomeNewsBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // id is set before every lookup, so after a null result breaks out of the block, id still
    // holds the id that failed. For example, if refresh_layout is absent, the first six lookups
    // succeed and the message names refresh_layout.
    missingId: {
      id = R.id.classics;
      // findChildViewById searches below rootView; the root itself is never matched by these
      // lookups.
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
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_news_iv_header_more;
      ImageView moduleNewsIvHeaderMore = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvHeaderMore == null) {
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
      MultiTouchViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException rather than the missing-view
      // exception.
      return new ModuleNewsFragmentHomeNewsBinding((ConstraintLayout) rootView, classics,
          homeFloatStub, loadPlaceholder, moduleNewsIvHeaderMore, nestedFrame, refreshHeaderStatus,
          refreshLayout, secondFloorContainer, secondFloorHeader, tabLayout, viewCloseSecondFloor,
          viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package-qualified resource name, so the error names the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
