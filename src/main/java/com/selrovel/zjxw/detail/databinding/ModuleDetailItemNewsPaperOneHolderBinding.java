/*
 * Creates the single-story newspaper page layout and binds its eight children: a barrier, picture
 * and audio images, news title, page title, time and view-count text views, and a header mask
 * view. inflate builds the tree from the layout resource and passes its root to bind. bind finds
 * each child by id in turn and builds the immutable binding only if all are present, otherwise
 * throwing with the missing id's name.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemNewsPaperOneHolderBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout, which is the root type bind casts to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier moduleDetailBarrier;

  @NonNull
  public final ImageView moduleDetailIvAudio;

  @NonNull
  public final ImageView moduleDetailIvPic;

  @NonNull
  public final TextView moduleDetailTvNewsTitle;

  @NonNull
  public final TextView moduleDetailTvPageTitle;

  @NonNull
  public final TextView moduleDetailTvTime;

  @NonNull
  public final TextView moduleDetailTvViewCount;

  @NonNull
  public final View moduleDetailViewMaskHeader;

  private ModuleDetailItemNewsPaperOneHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier moduleDetailBarrier, @NonNull ImageView moduleDetailIvAudio,
      @NonNull ImageView moduleDetailIvPic, @NonNull TextView moduleDetailTvNewsTitle,
      @NonNull TextView moduleDetailTvPageTitle, @NonNull TextView moduleDetailTvTime,
      @NonNull TextView moduleDetailTvViewCount, @NonNull View moduleDetailViewMaskHeader) {
    this.rootView = rootView;
    this.moduleDetailBarrier = moduleDetailBarrier;
    this.moduleDetailIvAudio = moduleDetailIvAudio;
    this.moduleDetailIvPic = moduleDetailIvPic;
    this.moduleDetailTvNewsTitle = moduleDetailTvNewsTitle;
    this.moduleDetailTvPageTitle = moduleDetailTvPageTitle;
    this.moduleDetailTvTime = moduleDetailTvTime;
    this.moduleDetailTvViewCount = moduleDetailTvViewCount;
    this.moduleDetailViewMaskHeader = moduleDetailViewMaskHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemNewsPaperOneHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root has default layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemNewsPaperOneHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is left to the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_detail_item_news_paper_one_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemNewsPaperOneHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so a break always leaves id naming the view
      // that was not found. For example, if the picture and time views are both missing, the
      // picture is reported because its lookup comes first.
      id = R.id.module_detail_barrier;
      Barrier moduleDetailBarrier = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailBarrier == null) {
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

      id = R.id.module_detail_tv_news_title;
      TextView moduleDetailTvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvNewsTitle == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_page_title;
      TextView moduleDetailTvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvPageTitle == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_time;
      TextView moduleDetailTvTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvTime == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_view_count;
      TextView moduleDetailTvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvViewCount == null) {
        break missingId;
      }

      id = R.id.module_detail_view_mask_header;
      View moduleDetailViewMaskHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewMaskHeader == null) {
        break missingId;
      }

      // The four TextView arguments share a type, so their order must match the constructor's
      // parameters exactly; a swap compiles but binds the wrong text views. The cast throws
      // ClassCastException for a non-ConstraintLayout root.
      return new ModuleDetailItemNewsPaperOneHolderBinding((ConstraintLayout) rootView,
          moduleDetailBarrier, moduleDetailIvAudio, moduleDetailIvPic, moduleDetailTvNewsTitle,
          moduleDetailTvPageTitle, moduleDetailTvTime, moduleDetailTvViewCount,
          moduleDetailViewMaskHeader);
    }
    // Converts the failing id into its full resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
