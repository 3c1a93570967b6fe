/*
 * Binds the video detail layout: a ConstraintLayout root with fifteen required children, including
 * custom views from the core UI and detail widget packages, a RecyclerView, a CompatViewPager and
 * a ViewStub. Both inflate overloads funnel into bind, which is also the entry point for a root
 * that already exists. bind looks every child up once and passes them all to the private
 * constructor. The result holds fixed references only, so later changes to the tree, such as
 * inflating the stub, are not reflected in its fields.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CompatViewPager;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.ui.topbar.CommonNewsTopBarHolder;
import com.selrovel.zjxw.detail.widget.DetailBottomView;
import com.selrovel.zjxw.detail.widget.LiveTrailerView;

public final class ModuleDetailVideoDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same View handed to bind, narrowed to ConstraintLayout
   * by the cast there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DetailBottomView detailBottomContainer;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RecyclerView liveStreamInfo;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ConstraintLayout moduleDetailClPlay;

  @NonNull
  public final ConstraintLayout moduleDetailClTab;

  @NonNull
  public final ImageView moduleDetailIvSortType;

  @NonNull
  public final LiveTrailerView moduleDetailLiveTrailer;

  @NonNull
  public final TextView moduleDetailTvSortType;

  @NonNull
  public final View moduleDetailViewDivider;

  /**
   * Refers to the stub, not to what it inflates. ViewStub.inflate() removes the stub from its
   * parent and returns the new view, so the tab content has to be reached through that return
   * value rather than through this field.
   */
  @NonNull
  public final ViewStub moduleDetailViewStubTab;

  @NonNull
  public final CommonNewsTopBarHolder toolBar;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final CompatViewPager viewpager;

  /**
   * Private, so the only instances come from bind, and only after every lookup has returned
   * non-null. The fields are plain reference copies that are never reassigned.
   */
  private ModuleDetailVideoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull DetailBottomView detailBottomContainer, @NonNull ImageView ivImage,
      @NonNull RecyclerView liveStreamInfo, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull ConstraintLayout moduleDetailClPlay, @NonNull ConstraintLayout moduleDetailClTab,
      @NonNull ImageView moduleDetailIvSortType, @NonNull LiveTrailerView moduleDetailLiveTrailer,
      @NonNull TextView moduleDetailTvSortType, @NonNull View moduleDetailViewDivider,
      @NonNull ViewStub moduleDetailViewStubTab, @NonNull CommonNewsTopBarHolder toolBar,
      @NonNull TextView tvLiveStatus, @NonNull FrameLayout videoContainer,
      @NonNull CompatViewPager viewpager) {
    this.rootView = rootView;
    this.detailBottomContainer = detailBottomContainer;
    this.ivImage = ivImage;
    this.liveStreamInfo = liveStreamInfo;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleDetailClPlay = moduleDetailClPlay;
    this.moduleDetailClTab = moduleDetailClTab;
    this.moduleDetailIvSortType = moduleDetailIvSortType;
    this.moduleDetailLiveTrailer = moduleDetailLiveTrailer;
    this.moduleDetailTvSortType = moduleDetailTvSortType;
    this.moduleDetailViewDivider = moduleDetailViewDivider;
    this.moduleDetailViewStubTab = moduleDetailViewStubTab;
    this.toolBar = toolBar;
    this.tvLiveStatus = tvLiveStatus;
    this.videoContainer = videoContainer;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout params
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.module_detail_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailVideoDetailBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // A break leaves this labeled block and skips the return at its end. Checks run in field order
    // and stop at the first miss: a layout lacking both iv_image and tool_bar reports iv_image,
    // and tool_bar is never looked up.
    missingId: {
      id = R.id.detail_bottom_container;
      // findChildViewById searches the views under rootView, not rootView itself. Assigning to a
      // typed local casts the result, so a view with this id but another class throws
      // ClassCastException instead of taking the missing-id path.
      DetailBottomView detailBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailBottomContainer == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.live_stream_info;
      RecyclerView liveStreamInfo = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamInfo == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_detail_cl_play;
      ConstraintLayout moduleDetailClPlay = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClPlay == null) {
        break missingId;
      }

      id = R.id.module_detail_cl_tab;
      ConstraintLayout moduleDetailClTab = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClTab == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_sort_type;
      ImageView moduleDetailIvSortType = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvSortType == null) {
        break missingId;
      }

      id = R.id.module_detail_live_trailer;
      LiveTrailerView moduleDetailLiveTrailer = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailLiveTrailer == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_sort_type;
      TextView moduleDetailTvSortType = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvSortType == null) {
        break missingId;
      }

      id = R.id.module_detail_view_divider;
      View moduleDetailViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewDivider == null) {
        break missingId;
      }

      id = R.id.module_detail_view_stub_tab;
      // bind has to run while the stub is still in the tree. Once ViewStub.inflate() has removed
      // it, this lookup no longer yields the stub and bind fails.
      ViewStub moduleDetailViewStubTab = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewStubTab == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonNewsTopBarHolder toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.viewpager;
      CompatViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. Arguments must follow the constructor's
      // parameter order; neighbours of the same type, such as the two ConstraintLayouts or the two
      // TextViews, would still compile if swapped.
      return new ModuleDetailVideoDetailBinding((ConstraintLayout) rootView, detailBottomContainer,
          ivImage, liveStreamInfo, loadPlaceholder, moduleDetailClPlay, moduleDetailClTab,
          moduleDetailIvSortType, moduleDetailLiveTrailer, moduleDetailTvSortType,
          moduleDetailViewDivider, moduleDetailViewStubTab, toolBar, tvLiveStatus, videoContainer,
          viewpager);
    }
    // getResourceName gives the id's full package:type/entry name, so the message says which child
    // is absent rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
