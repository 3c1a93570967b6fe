/*
 * Wraps module_detail_item_short_news_comment_category, a ConstraintLayout root holding a title
 * text and an indicator view. bind finds the title first and then the indicator, and throws naming
 * whichever id is missing first. A layout lacking both therefore reports the title id.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemShortNewsCommentCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as plain View, so any view class at that id passes the lookup.
   */
  @NonNull
  public final View indicatorView;

  private ModuleDetailItemShortNewsCommentCategoryBinding(@NonNull ConstraintLayout root,
      @NonNull TextView titleText, @NonNull View indicatorView) {
    this.root = root;
    this.titleText = titleText;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleDetailItemShortNewsCommentCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemShortNewsCommentCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the root as the return value; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.module_detail_item_short_news_comment_category, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemShortNewsCommentCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.module_detail_view_comment_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.module_detail_view_comment_title_indicator;
      View indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ModuleDetailItemShortNewsCommentCategoryBinding((ConstraintLayout) rootView,
          titleText, indicatorView);
    }
    // id is set before every break, so here it names the failed lookup, for example
    // module_detail_view_comment_title_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
