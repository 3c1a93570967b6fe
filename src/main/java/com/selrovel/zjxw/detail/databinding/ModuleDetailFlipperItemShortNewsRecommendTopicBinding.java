/*
 * Turns the recommended-topic flipper item layout into a binding with two image views and two text
 * views under a ConstraintLayout root. Inflation and binding are split: the inflate overloads
 * create the view tree, and bind resolves and checks the four children. A binding exists only when
 * all four are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailFlipperItemShortNewsRecommendTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTopicName;

  /**
   * Private; bind supplies the four children after checking each against null.
   */
  private ModuleDetailFlipperItemShortNewsRecommendTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMore, @NonNull ImageView ivTag, @NonNull TextView tvMore,
      @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivTag = ivTag;
    this.tvMore = tvMore;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailFlipperItemShortNewsRecommendTopicBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailFlipperItemShortNewsRecommendTopicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_detail_flipper_item_short_news_recommend_topic, parent, false);
    // addView runs only when asked, so inflating without attachment returns a detached view that
    // the caller must place.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailFlipperItemShortNewsRecommendTopicBinding bind(@NonNull View rootView) {
    // Records the current lookup's id for the error message if the block is left early.
    int id;
    missingId: {
      // Children are checked in the order ivMore, ivTag, tvMore, tvTopicName; if ivTag and tvMore
      // are both absent, the message names iv_tag.
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is then cast to ConstraintLayout.
      return new ModuleDetailFlipperItemShortNewsRecommendTopicBinding((ConstraintLayout) rootView,
          ivMore, ivTag, tvMore, tvTopicName);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to the view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
