/*
 * Binds the module_detail_item_recommend_ugc layout. inflate turns the layout into a View, and
 * bind looks up nine required children in field order and hands them to the private constructor.
 * The resulting object keeps only those final references plus the root returned by getRoot. A
 * failed lookup stops at the first missing id and throws, so callers never receive a partly filled
 * instance.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemRecommendUgcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moduleDetailClEmptyUgc;

  /**
   * Uses the same id, module_detail_iv_empty_ugc, as ModuleDetailItemRecommendTopicBinding. Each
   * lookup searches only beneath the root given to bind, so the same id resolves to separate views
   * in the two layouts.
   */
  @NonNull
  public final ImageView moduleDetailIvEmptyUgc;

  /**
   * Only the reference is held here; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView moduleDetailRvRecommendVideo;

  @NonNull
  public final TextView moduleDetailTvEmptyPublish;

  @NonNull
  public final TextView moduleDetailTvGoTideCircle;

  @NonNull
  public final TextView moduleDetailTvPublish;

  @NonNull
  public final TextView moduleDetailTvRecommendVideoTitle;

  @NonNull
  public final TextView moduleDetailTvUgcEmptyTitle;

  @NonNull
  public final View moduleDetailViewRecommendIndicator;

  private ModuleDetailItemRecommendUgcBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleDetailClEmptyUgc, @NonNull ImageView moduleDetailIvEmptyUgc,
      @NonNull RecyclerView moduleDetailRvRecommendVideo,
      @NonNull TextView moduleDetailTvEmptyPublish, @NonNull TextView moduleDetailTvGoTideCircle,
      @NonNull TextView moduleDetailTvPublish, @NonNull TextView moduleDetailTvRecommendVideoTitle,
      @NonNull TextView moduleDetailTvUgcEmptyTitle,
      @NonNull View moduleDetailViewRecommendIndicator) {
    this.rootView = rootView;
    this.moduleDetailClEmptyUgc = moduleDetailClEmptyUgc;
    this.moduleDetailIvEmptyUgc = moduleDetailIvEmptyUgc;
    this.moduleDetailRvRecommendVideo = moduleDetailRvRecommendVideo;
    this.moduleDetailTvEmptyPublish = moduleDetailTvEmptyPublish;
    this.moduleDetailTvGoTideCircle = moduleDetailTvGoTideCircle;
    this.moduleDetailTvPublish = moduleDetailTvPublish;
    this.moduleDetailTvRecommendVideoTitle = moduleDetailTvRecommendVideoTitle;
    this.moduleDetailTvUgcEmptyTitle = moduleDetailTvUgcEmptyTitle;
    this.moduleDetailViewRecommendIndicator = moduleDetailViewRecommendIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemRecommendUgcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemRecommendUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and then added by hand, so root is the layout's own top
    // view, which bind needs for its cast. Inflating with attach set to true would return parent
    // instead.
    View root = inflater.inflate(R.layout.module_detail_item_recommend_ugc, parent, false);
    // A true flag requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemRecommendUgcBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.module_detail_cl_empty_ugc;
      ConstraintLayout moduleDetailClEmptyUgc = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClEmptyUgc == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_empty_ugc;
      ImageView moduleDetailIvEmptyUgc = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvEmptyUgc == null) {
        break missingId;
      }

      // Example: if this RecyclerView is absent, the two earlier lookups have already succeeded,
      // id equals R.id.module_detail_rv_recommend_video at the break, and the exception names that
      // entry.
      id = R.id.module_detail_rv_recommend_video;
      RecyclerView moduleDetailRvRecommendVideo = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailRvRecommendVideo == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_empty_publish;
      TextView moduleDetailTvEmptyPublish = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvEmptyPublish == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_go_tide_circle;
      TextView moduleDetailTvGoTideCircle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvGoTideCircle == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_publish;
      TextView moduleDetailTvPublish = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvPublish == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_recommend_video_title;
      TextView moduleDetailTvRecommendVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvRecommendVideoTitle == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_ugc_empty_title;
      TextView moduleDetailTvUgcEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvUgcEmptyTitle == null) {
        break missingId;
      }

      id = R.id.module_detail_view_recommend_indicator;
      View moduleDetailViewRecommendIndicator = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewRecommendIndicator == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups pass, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException, not with the missing-view error.
      return new ModuleDetailItemRecommendUgcBinding((ConstraintLayout) rootView,
          moduleDetailClEmptyUgc, moduleDetailIvEmptyUgc, moduleDetailRvRecommendVideo,
          moduleDetailTvEmptyPublish, moduleDetailTvGoTideCircle, moduleDetailTvPublish,
          moduleDetailTvRecommendVideoTitle, moduleDetailTvUgcEmptyTitle,
          moduleDetailViewRecommendIndicator);
    }
    // Only reached by a break; the resource name of the first missing id makes the message
    // readable, and the NullPointerException reports which required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
