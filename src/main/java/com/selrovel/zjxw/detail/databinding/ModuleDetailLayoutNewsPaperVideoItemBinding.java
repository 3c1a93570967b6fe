/*
 * Binds the views of the news-paper video item layout into one object of typed final fields, so
 * callers reach them without repeated lookups. Unlike the other bindings here, inflation needs a
 * parent: the layout is inflated straight into that parent, and the parent itself becomes the
 * binding's root. bind then looks up eleven required children by id in a fixed order. It either
 * builds the binding from all of them or throws, naming the first id it could not find.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.ui.morningevening.widget.WrapLineCountTextView;

public final class ModuleDetailLayoutNewsPaperVideoItemBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind accepts any view as its root and applies no cast; after
   * inflate, this field is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier moduleDetailBarrier;

  @NonNull
  public final ConstraintLayout moduleDetailClTitle;

  @NonNull
  public final ImageView moduleDetailIvAudio;

  @NonNull
  public final ImageView moduleDetailIvPic;

  @NonNull
  public final ImageView moduleDetailIvVideoPlay;

  @NonNull
  public final WrapLineCountTextView moduleDetailTvSubtitle;

  @NonNull
  public final TextView moduleDetailTvTime;

  @NonNull
  public final TextView moduleDetailTvTitle;

  @NonNull
  public final TextView moduleDetailTvVideoDuration;

  @NonNull
  public final TextView moduleDetailTvViewCount;

  /**
   * Held as the stub itself, so this field keeps pointing at the ViewStub object even after the
   * stub is inflated and replaced in the hierarchy.
   */
  @NonNull
  public final ViewStub moduleListViewStubLiveStatus;

  /**
   * Private, so instances come only from bind, which passes only views it has checked are
   * non-null.
   */
  private ModuleDetailLayoutNewsPaperVideoItemBinding(@NonNull View rootView,
      @NonNull Barrier moduleDetailBarrier, @NonNull ConstraintLayout moduleDetailClTitle,
      @NonNull ImageView moduleDetailIvAudio, @NonNull ImageView moduleDetailIvPic,
      @NonNull ImageView moduleDetailIvVideoPlay,
      @NonNull WrapLineCountTextView moduleDetailTvSubtitle, @NonNull TextView moduleDetailTvTime,
      @NonNull TextView moduleDetailTvTitle, @NonNull TextView moduleDetailTvVideoDuration,
      @NonNull TextView moduleDetailTvViewCount, @NonNull ViewStub moduleListViewStubLiveStatus) {
    this.rootView = rootView;
    this.moduleDetailBarrier = moduleDetailBarrier;
    this.moduleDetailClTitle = moduleDetailClTitle;
    this.moduleDetailIvAudio = moduleDetailIvAudio;
    this.moduleDetailIvPic = moduleDetailIvPic;
    this.moduleDetailIvVideoPlay = moduleDetailIvVideoPlay;
    this.moduleDetailTvSubtitle = moduleDetailTvSubtitle;
    this.moduleDetailTvTime = moduleDetailTvTime;
    this.moduleDetailTvTitle = moduleDetailTvTitle;
    this.moduleDetailTvVideoDuration = moduleDetailTvVideoDuration;
    this.moduleDetailTvViewCount = moduleDetailTvViewCount;
    this.moduleListViewStubLiveStatus = moduleListViewStubLiveStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag and no overload without a parent: the parent is mandatory because the
   * inflated views go into it and it serves as the root.
   */
  @NonNull
  public static ModuleDetailLayoutNewsPaperVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with the message "parent", before the
    // inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so after this call the new views are
    // already children of parent and the returned view is not needed.
    inflater.inflate(R.layout.module_detail_layout_news_paper_video_item, parent);
    // Binding the parent, not a single inflated root, is what lets the lookups reach the new
    // children; the search covers everything below parent, including children it held before this
    // call.
    return bind(parent);
  }

  /**
   * Each step stores its id in id before searching, so after a break, id still holds the view that
   * was missing. For example, if the title TextView is absent, the seven earlier lookups succeed
   * and the exception names module_detail_tv_title.
   */
  @NonNull
  public static ModuleDetailLayoutNewsPaperVideoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.module_detail_barrier;
      Barrier moduleDetailBarrier = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailBarrier == null) {
        break missingId;
      }

      id = R.id.module_detail_cl_title;
      ConstraintLayout moduleDetailClTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClTitle == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_audio;
      ImageView moduleDetailIvAudio = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvAudio == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_pic;
      ImageView moduleDetailIvPic = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvPic == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_video_play;
      ImageView moduleDetailIvVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvVideoPlay == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_subtitle;
      WrapLineCountTextView moduleDetailTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvSubtitle == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_time;
      TextView moduleDetailTvTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvTime == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_title;
      TextView moduleDetailTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvTitle == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_video_duration;
      TextView moduleDetailTvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvVideoDuration == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_view_count;
      TextView moduleDetailTvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvViewCount == null) {
        break missingId;
      }

      id = R.id.module_list_view_stub_live_status;
      ViewStub moduleListViewStubLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewStubLiveStatus == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; rootView is passed through without any
      // cast.
      return new ModuleDetailLayoutNewsPaperVideoItemBinding(rootView, moduleDetailBarrier,
          moduleDetailClTitle, moduleDetailIvAudio, moduleDetailIvPic, moduleDetailIvVideoPlay,
          moduleDetailTvSubtitle, moduleDetailTvTime, moduleDetailTvTitle, moduleDetailTvVideoDuration,
          moduleDetailTvViewCount, moduleListViewStubLiveStatus);
    }
    // getResourceName turns the numeric id left by the break into its resource name, so the
    // message says which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
