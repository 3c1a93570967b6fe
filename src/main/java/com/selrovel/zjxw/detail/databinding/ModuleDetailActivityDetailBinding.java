/*
 * Gives typed access to the main detail screen, whose root is a custom drawer layout. Its fields
 * cover a bottom view, a content container, a recycler list, a loading placeholder and logo, a top
 * bar, an AI record button and widget, a fragment container and two view stubs. Both inflate
 * overloads end in bind. bind checks eleven children one at a time in a fixed order and throws on
 * the first that is absent, naming it by resource name. The drawer layout field is not looked up:
 * it is the root itself, so it and getRoot refer to the same object.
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

import cn.com.jalvimex.biz.core.ui.widget.NewsAIRecordButton;
import cn.com.jalvimex.biz.core.ui.widget.NewsAIRecordWidget;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.LoadingLogoView;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.ui.topbar.NewsDetailTopBar;
import com.selrovel.zjxw.detail.widget.DetailBottomView;

import zjol.com.cn.player.ui.widget.MyDrawerLayout;

/**
 * {@link com.selrovel.zjxw.detail.R.layout#module_detail_activity_detail}.
 */
public final class ModuleDetailActivityDetailBinding implements ViewBinding {
  /**
   * bind casts the passed view to MyDrawerLayout, so a root of any other type makes bind throw
   * ClassCastException.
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
   * Holds the stub itself, not what it inflates. Once inflated, a ViewStub removes itself from the
   * hierarchy, so this reference then points at a detached view.
   */
  @NonNull
  public final ViewStub moduleBizViewStubCountDownTask;

  @NonNull
  public final NewsAIRecordButton moduleDetailAiRecordBtn;

  @NonNull
  public final NewsAIRecordWidget moduleDetailAiRecordWidget;

  /**
   * The same object as rootView. It is set from the cast root, not from a child lookup.
   */
  @NonNull
  public final MyDrawerLayout moduleDetailDrawerLayout;

  @NonNull
  public final NewsDetailTopBar moduleDetailTopbar;

  @NonNull
  public final ViewStub moduleDetailViewStubRedPacketNews;

  @NonNull
  public final LoadingLogoView moduleDetailWebLoading;

  @NonNull
  public final FragmentContainerView userContainer;

  private ModuleDetailActivityDetailBinding(@NonNull MyDrawerLayout rootView,
      @NonNull DetailBottomView detailBottomContainer, @NonNull ConstraintLayout detailContainer,
      @NonNull RecyclerView detailRecyclerView, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull ViewStub moduleBizViewStubCountDownTask,
      @NonNull NewsAIRecordButton moduleDetailAiRecordBtn,
      @NonNull NewsAIRecordWidget moduleDetailAiRecordWidget,
      @NonNull MyDrawerLayout moduleDetailDrawerLayout, @NonNull NewsDetailTopBar moduleDetailTopbar,
      @NonNull ViewStub moduleDetailViewStubRedPacketNews,
      @NonNull LoadingLogoView moduleDetailWebLoading,
      @NonNull FragmentContainerView userContainer) {
    this.rootView = rootView;
    this.detailBottomContainer = detailBottomContainer;
    this.detailContainer = detailContainer;
    this.detailRecyclerView = detailRecyclerView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleBizViewStubCountDownTask = moduleBizViewStubCountDownTask;
    this.moduleDetailAiRecordBtn = moduleDetailAiRecordBtn;
    this.moduleDetailAiRecordWidget = moduleDetailAiRecordWidget;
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
  public static ModuleDetailActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand below, so parent only provides layout
    // params. Asking to attach with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.module_detail_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailActivityDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, and that is what lets the code after this block name the
    // missing view. The order decides which view is reported when several are absent. For example,
    // with both the top bar and the user container gone, the top bar is named because it is
    // checked first.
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

      id = R.id.module_detail_ai_record_btn;
      NewsAIRecordButton moduleDetailAiRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailAiRecordBtn == null) {
        break missingId;
      }

      id = R.id.module_detail_ai_record_widget;
      NewsAIRecordWidget moduleDetailAiRecordWidget = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailAiRecordWidget == null) {
        break missingId;
      }

      // There is no lookup or null check here, because the root itself fills the drawer layout
      // role. If any of the seven earlier lookups fails, that error comes first. Otherwise a root
      // of another type throws ClassCastException here, before the remaining lookups run.
      MyDrawerLayout moduleDetailDrawerLayout = (MyDrawerLayout) rootView;

      id = R.id.module_detail_topbar;
      NewsDetailTopBar moduleDetailTopbar = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast a second time here, so the first and ninth arguments are the same view.
      return new ModuleDetailActivityDetailBinding((MyDrawerLayout) rootView,
          detailBottomContainer, detailContainer, detailRecyclerView, loadPlaceholder,
          moduleBizViewStubCountDownTask, moduleDetailAiRecordBtn, moduleDetailAiRecordWidget,
          moduleDetailDrawerLayout, moduleDetailTopbar, moduleDetailViewStubRedPacketNews,
          moduleDetailWebLoading, userContainer);
    }
    // This is reached only by a break. id still holds the last value assigned, which is the view
    // that was not found, and getResourceName gives its full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
