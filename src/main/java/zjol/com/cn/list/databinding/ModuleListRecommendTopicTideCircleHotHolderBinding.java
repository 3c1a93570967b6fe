/*
 * Turns the module_list_recommend_topic_tide_circle_hot_holder layout into references to its root
 * and eight required children, among them a HorizontalScrollView, two nested ConstraintLayouts, an
 * ImageFilterView and a RecommendTitleView. The inflate overloads inflate without attaching, add
 * the root to the parent on request, then hand it to bind. bind looks up the eight IDs in a fixed
 * order and constructs the binding only when each is found, so all fields of an instance are
 * non-null and refer to views under the same root.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.RecommendTitleView;

public final class ModuleListRecommendTopicTideCircleHotHolderBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRecommendTitle;

  @NonNull
  public final ImageFilterView ivFirstTopic;

  @NonNull
  public final RecommendTitleView recommendTitle;

  @NonNull
  public final ConstraintLayout topicBubbleGroup;

  @NonNull
  public final ConstraintLayout topicContent;

  @NonNull
  public final HorizontalScrollView topicScroll;

  @NonNull
  public final TextView tvFirstTopic;

  @NonNull
  public final TextView tvMore;

  /**
   * Private so the non-null guarantee on every field rests on bind's checks.
   */
  private ModuleListRecommendTopicTideCircleHotHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRecommendTitle, @NonNull ImageFilterView ivFirstTopic,
      @NonNull RecommendTitleView recommendTitle, @NonNull ConstraintLayout topicBubbleGroup,
      @NonNull ConstraintLayout topicContent, @NonNull HorizontalScrollView topicScroll,
      @NonNull TextView tvFirstTopic, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.clRecommendTitle = clRecommendTitle;
    this.ivFirstTopic = ivFirstTopic;
    this.recommendTitle = recommendTitle;
    this.topicBubbleGroup = topicBubbleGroup;
    this.topicContent = topicContent;
    this.topicScroll = topicScroll;
    this.tvFirstTopic = tvFirstTopic;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendTopicTideCircleHotHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendTopicTideCircleHotHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching, leaving the single attach step to the
    // addView below.
    View root = inflater.inflate(R.layout.module_list_recommend_topic_tide_circle_hot_holder, parent, false);
    // attachToParent true with a null parent would reach addView on null, so a parent is required
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendTopicTideCircleHotHolderBinding bind(@NonNull View rootView) {
    // Set before each lookup; the eight checks run in field declaration order and stop at the
    // first miss.
    int id;
    missingId: {
      id = R.id.clRecommendTitle;
      ConstraintLayout clRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (clRecommendTitle == null) {
        break missingId;
      }

      id = R.id.ivFirstTopic;
      ImageFilterView ivFirstTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstTopic == null) {
        break missingId;
      }

      id = R.id.recommendTitle;
      RecommendTitleView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.topicBubbleGroup;
      ConstraintLayout topicBubbleGroup = ViewBindings.findChildViewById(rootView, id);
      if (topicBubbleGroup == null) {
        break missingId;
      }

      id = R.id.topicContent;
      ConstraintLayout topicContent = ViewBindings.findChildViewById(rootView, id);
      if (topicContent == null) {
        break missingId;
      }

      id = R.id.topicScroll;
      HorizontalScrollView topicScroll = ViewBindings.findChildViewById(rootView, id);
      if (topicScroll == null) {
        break missingId;
      }

      id = R.id.tvFirstTopic;
      TextView tvFirstTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTopic == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a ConstraintLayout makes
      // the cast throw ClassCastException.
      return new ModuleListRecommendTopicTideCircleHotHolderBinding((ConstraintLayout) rootView,
          clRecommendTitle, ivFirstTopic, recommendTitle, topicBubbleGroup, topicContent,
          topicScroll, tvFirstTopic, tvMore);
    }
    // If topicScroll is missing while the five views checked before it exist, id equals
    // R.id.topicScroll here and the message names it; tvFirstTopic and tvMore are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
