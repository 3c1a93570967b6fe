/*
 * Binds the short news detail layout, whose root is a MyDrawerLayout, to eleven typed fields.
 * inflate builds the tree and passes its root to bind. bind looks up nine required children by id,
 * takes the drawer itself from the root, and returns a binding only when every lookup succeeds.
 * The first absent id becomes a NullPointerException naming it. The two ViewStub fields hold the
 * stubs themselves rather than the views they would inflate into.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.LoadingLogoView;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.ui.topbar.ShortNewsDetailTopBar;
import com.selrovel.zjxw.detail.widget.DetailBottomView;

import zjol.com.cn.player.ui.widget.MyDrawerLayout;

public final class ModuleDetailActivityShortNewsDetailBinding implements ViewBinding {
  /**
   * Same object as moduleDetailDrawerLayout, because bind passes the one root instance for both.
   */
  @NonNull
  private final MyDrawerLayout rootView;

  @NonNull
  public final DetailBottomView detailBottomContainer;

  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final RecyclerView detailRecyclerView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  /**
   * Holds the stub, not its inflated content. Once a ViewStub is inflated it is removed from the
   * tree, so this reference then no longer points into the visible layout.
   */
  @NonNull
  public final ViewStub moduleBizViewStubCountDownTask;

  @NonNull
  public final MyDrawerLayout moduleDetailDrawerLayout;

  @NonNull
  public final ShortNewsDetailTopBar moduleDetailTopbar;

  @NonNull
  public final ViewStub moduleDetailViewStubRedPacketNews;

  @NonNull
  public final LoadingLogoView moduleDetailWebLoading;

  /**
   * Only the container view is bound here; this class attaches no fragment to it.
   */
  @NonNull
  public final FragmentContainerView userContainer;

  private ModuleDetailActivityShortNewsDetailBinding(@NonNull MyDrawerLayout rootView,
      @NonNull DetailBottomView detailBottomContainer, @NonNull ConstraintLayout detailContainer,
      @NonNull RecyclerView detailRecyclerView, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull ViewStub moduleBizViewStubCountDownTask,
      @NonNull MyDrawerLayout moduleDetailDrawerLayout,
      @NonNull ShortNewsDetailTopBar moduleDetailTopbar,
      @NonNull ViewStub moduleDetailViewStubRedPacketNews,
      @NonNull LoadingLogoView moduleDetailWebLoading,
      @NonNull FragmentContainerView userContainer) {
    this.rootView = rootView;
    this.detailBottomContainer = detailBottomContainer;
    this.detailContainer = detailContainer;
    this.detailRecyclerView = detailRecyclerView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleBizViewStubCountDownTask = moduleBizViewStubCountDownTask;
    this.moduleDetailDrawerLayout = moduleDetailDrawerLayout;
    this.moduleDetailTopbar = moduleDetailTopbar;
    this.moduleDetailViewStubRedPacketNews = moduleDetailViewStubRedPacketNews;
    this.moduleDetailWebLoading = moduleDetailWebLoading;
    this.userContainer = userContainer;
  }

  @Override
  @NonNull
  public MyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailActivityShortNewsDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailActivityShortNewsDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that bind receives the drawer root itself. Passing
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.module_detail_activity_short_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailActivityShortNewsDetailBinding bind(@NonNull View rootView) {
    int id;
    // As in the other lookups, id is assigned before each search, so a break leaves it naming the
    // missing view. The drawer is not looked up by id because findChildViewById searches only
    // below rootView and would never match the root. It is cast directly instead, after the first
    // five checks, so a missing earlier view is reported before any ClassCastException from a
    // wrong root type.
    missingId: {
      id = R.id.detail_bottom_container;
      DetailBottomView detailBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailBottomContainer == null) {
        break missingId;
      }

      id = R.id.detail_container;
      ConstraintLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.detail_recycler_view;
      RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_biz_view_stub_count_down_task;
      ViewStub moduleBizViewStubCountDownTask = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizViewStubCountDownTask == null) {
        break missingId;
      }

      // The drawer layout is the root view itself
      MyDrawerLayout moduleDetailDrawerLayout = (MyDrawerLayout) rootView;

      // Example: if the top bar is absent, the break here leaves id equal to
      // R.id.module_detail_topbar. The two stubs, the loading view and the user container are then
      // not searched.
      id = R.id.module_detail_topbar;
      ShortNewsDetailTopBar moduleDetailTopbar = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTopbar == null) {
        break missingId;
      }

      id = R.id.module_detail_view_stub_red_packet_news;
      ViewStub moduleDetailViewStubRedPacketNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewStubRedPacketNews == null) {
        break missingId;
      }

      id = R.id.module_detail_web_loading;
      LoadingLogoView moduleDetailWebLoading = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailWebLoading == null) {
        break missingId;
      }

      id = R.id.user_container;
      FragmentContainerView userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      // The drawer is passed twice: first as the root returned by getRoot, and again as the
      // moduleDetailDrawerLayout field.
      return new ModuleDetailActivityShortNewsDetailBinding(moduleDetailDrawerLayout,
          detailBottomContainer, detailContainer, detailRecyclerView, loadPlaceholder,
          moduleBizViewStubCountDownTask, moduleDetailDrawerLayout, moduleDetailTopbar,
          moduleDetailViewStubRedPacketNews, moduleDetailWebLoading, userContainer);
    }
    // getResourceName gives the full name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
