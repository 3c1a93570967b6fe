/*
 * Creates the three-vertical newspaper page layout and binds its eleven children. These are a
 * barrier, two NewsPaperNewsLayout blocks, picture and audio images, news title, page title, time
 * and view-count text views, a header mask view and a divider view. Both inflate overloads
 * delegate to bind, which resolves every child by id in a fixed order. bind constructs the binding
 * only if all eleven are found and otherwise throws naming the first missing id. The resulting
 * fields are final, so the binding always reflects the one tree it was built from.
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
import com.selrovel.zjxw.detail.ui.morningevening.widget.NewsPaperNewsLayout;

public final class ModuleDetailItemNewsPaperThreeVerticalHolderBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot, already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier moduleDetailBarrier;

  @NonNull
  public final NewsPaperNewsLayout moduleDetailClFirstNews;

  @NonNull
  public final NewsPaperNewsLayout moduleDetailClSecondNews;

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

  @NonNull
  public final View moduleDetailViewNewsDivider;

  private ModuleDetailItemNewsPaperThreeVerticalHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier moduleDetailBarrier, @NonNull NewsPaperNewsLayout moduleDetailClFirstNews,
      @NonNull NewsPaperNewsLayout moduleDetailClSecondNews,
      @NonNull ImageView moduleDetailIvAudio, @NonNull ImageView moduleDetailIvPic,
      @NonNull TextView moduleDetailTvNewsTitle, @NonNull TextView moduleDetailTvPageTitle,
      @NonNull TextView moduleDetailTvTime, @NonNull TextView moduleDetailTvViewCount,
      @NonNull View moduleDetailViewMaskHeader, @NonNull View moduleDetailViewNewsDivider) {
    this.rootView = rootView;
    this.moduleDetailBarrier = moduleDetailBarrier;
    this.moduleDetailClFirstNews = moduleDetailClFirstNews;
    this.moduleDetailClSecondNews = moduleDetailClSecondNews;
    this.moduleDetailIvAudio = moduleDetailIvAudio;
    this.moduleDetailIvPic = moduleDetailIvPic;
    this.moduleDetailTvNewsTitle = moduleDetailTvNewsTitle;
    this.moduleDetailTvPageTitle = moduleDetailTvPageTitle;
    this.moduleDetailTvTime = moduleDetailTvTime;
    this.moduleDetailTvViewCount = moduleDetailTvViewCount;
    this.moduleDetailViewMaskHeader = moduleDetailViewMaskHeader;
    this.moduleDetailViewNewsDivider = moduleDetailViewNewsDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemNewsPaperThreeVerticalHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent gives the root default layout params, and the view stays detached until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemNewsPaperThreeVerticalHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, while attaching is done by the addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.module_detail_item_news_paper_three_vertical_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemNewsPaperThreeVerticalHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow field-name order and stop at the first miss, each one recording its id
      // before searching. If the divider and the barrier were both absent, only the barrier would
      // be reported.
      id = R.id.module_detail_barrier;
      Barrier moduleDetailBarrier = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailBarrier == null) {
        break missingId;
      }

      id = R.id.module_detail_cl_first_news;
      // The generic findChildViewById casts to the assigned type, so a view with this id that is
      // not a NewsPaperNewsLayout throws ClassCastException here rather than returning null.
      NewsPaperNewsLayout moduleDetailClFirstNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClFirstNews == null) {
        break missingId;
      }

      id = R.id.module_detail_cl_second_news;
      NewsPaperNewsLayout moduleDetailClSecondNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClSecondNews == null) {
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

      id = R.id.module_detail_view_news_divider;
      View moduleDetailViewNewsDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewNewsDivider == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. The two NewsPaperNewsLayout, two
      // ImageView and four TextView arguments share types, so a swap within a group compiles yet
      // binds the wrong views.
      return new ModuleDetailItemNewsPaperThreeVerticalHolderBinding((ConstraintLayout) rootView,
          moduleDetailBarrier, moduleDetailClFirstNews, moduleDetailClSecondNews,
          moduleDetailIvAudio, moduleDetailIvPic, moduleDetailTvNewsTitle, moduleDetailTvPageTitle,
          moduleDetailTvTime, moduleDetailTvViewCount, moduleDetailViewMaskHeader,
          moduleDetailViewNewsDivider);
    }
    // id still names the failed lookup; getResourceName gives its package:id/name form, which
    // makes the exception message point at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
