/*
 * Keeps direct references to the views of R.layout.module_detail_photo_detail, so callers do not
 * have to look them up again. Both inflate overloads create the layout and pass its root to bind.
 * bind finds each required child by ID once and hands all of them to the private constructor.
 * Every field is final and set only there, so a binding reflects the hierarchy as it was when bind
 * ran. If any listed ID is dropped from the layout or renamed, binding fails at once with a
 * NullPointerException that names the first ID it could not find.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CompatViewPager;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.ui.topbar.AlbumTopBar;
import com.selrovel.zjxw.detail.widget.AlbumBottomView;
import com.selrovel.zjxw.detail.widget.AlbumConstraintLayout;
import com.selrovel.zjxw.detail.widget.AlbumScrollView;

public final class ModuleDetailPhotoDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same root object here and in the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AlbumBottomView detailBottomContainer;

  @NonNull
  public final AlbumConstraintLayout dragLayout;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final TextView moduleBizReadCount;

  /**
   * Holds the stub itself; inflating a ViewStub removes it from its parent, so after that this
   * reference points at a detached view and a second inflate through it fails.
   */
  @NonNull
  public final ViewStub moduleBizViewStubCountDownTask;

  /**
   * The same ViewStub behaviour as moduleBizViewStubCountDownTask applies to this field.
   */
  @NonNull
  public final ViewStub moduleDetailViewStubRedPacketAlbum;

  /**
   * Filled from the root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AlbumScrollView sv;

  @NonNull
  public final AlbumTopBar toolBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final CompatViewPager viewPager;

  @NonNull
  public final View viewTitle;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup before
   * calling it.
   */
  private ModuleDetailPhotoDetailBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout clContainer, @NonNull AlbumBottomView detailBottomContainer,
      @NonNull AlbumConstraintLayout dragLayout, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull TextView moduleBizReadCount, @NonNull ViewStub moduleBizViewStubCountDownTask,
      @NonNull ViewStub moduleDetailViewStubRedPacketAlbum, @NonNull ConstraintLayout rootView,
      @NonNull AlbumScrollView sv, @NonNull AlbumTopBar toolBar, @NonNull TextView tvContent,
      @NonNull TextView tvIndex, @NonNull TextView tvName, @NonNull TextView tvSource,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalNum,
      @NonNull CompatViewPager viewPager, @NonNull View viewTitle) {
    this.rootView_ = rootView_;
    this.clContainer = clContainer;
    this.detailBottomContainer = detailBottomContainer;
    this.dragLayout = dragLayout;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleBizReadCount = moduleBizReadCount;
    this.moduleBizViewStubCountDownTask = moduleBizViewStubCountDownTask;
    this.moduleDetailViewStubRedPacketAlbum = moduleDetailViewStubRedPacketAlbum;
    this.rootView = rootView;
    this.sv = sv;
    this.toolBar = toolBar;
    this.tvContent = tvContent;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
    this.tvTotalNum = tvTotalNum;
    this.viewPager = viewPager;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * With no parent, the inflater creates no LayoutParams from the root's layout_* attributes;
   * whoever adds the root to a container later supplies them.
   */
  @NonNull
  public static ModuleDetailPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so that it can build matching LayoutParams, while
   * attachToRoot stays false so that the returned view is the layout root and not the parent.
   * addView runs only when attachToParent is true, so a null parent works only with false.
   */
  @NonNull
  public static ModuleDetailPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_detail_photo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an inflated module_detail_photo_detail, because the root is cast to
   * ConstraintLayout and every ID below must exist under it.
   */
  @NonNull
  public static ModuleDetailPhotoDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any lookup that returns null breaks out past the return, and id still holds
    // the ID that failed. For example, if tv_index is absent, the ten lookups before it succeed,
    // id equals R.id.tv_index at the break, and the message names that resource.
    missingId: {
      // findChildViewById searches the root's child views and their descendants but does not match
      // the root itself, so each of these IDs must sit below the root.
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.detail_bottom_container;
      AlbumBottomView detailBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailBottomContainer == null) {
        break missingId;
      }

      id = R.id.drag_layout;
      AlbumConstraintLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_biz_read_count;
      TextView moduleBizReadCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizReadCount == null) {
        break missingId;
      }

      id = R.id.module_biz_view_stub_count_down_task;
      ViewStub moduleBizViewStubCountDownTask = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizViewStubCountDownTask == null) {
        break missingId;
      }

      id = R.id.module_detail_view_stub_red_packet_album;
      ViewStub moduleDetailViewStubRedPacketAlbum = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewStubRedPacketAlbum == null) {
        break missingId;
      }

      // No lookup for this one: the root is cast directly, which throws ClassCastException here,
      // before the remaining lookups, if the layout root is not a ConstraintLayout.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.sv;
      AlbumScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      AlbumTopBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CompatViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView_ and as rootView1, so getRoot() and the public
      // rootView field refer to one object.
      return new ModuleDetailPhotoDetailBinding((ConstraintLayout) rootView, clContainer,
          detailBottomContainer, dragLayout, loadPlaceholder, moduleBizReadCount,
          moduleBizViewStubCountDownTask, moduleDetailViewStubRedPacketAlbum, rootView1, sv,
          toolBar, tvContent, tvIndex, tvName, tvSource, tvTitle, tvTotalNum, viewPager, viewTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
