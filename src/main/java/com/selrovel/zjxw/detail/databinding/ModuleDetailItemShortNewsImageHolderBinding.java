/*
 * Binds the short-news image holder layout. Its ConstraintLayout root also serves as clContainer
 * and holds a page indicator view, a number indicator text and an InterceptViewPager. inflate
 * builds the tree without attaching it and hands it to bind. bind looks up each child by id in a
 * fixed order and stops at the first one it cannot find, naming that id in the exception.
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
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.InterceptViewPager;

import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.widget.ShortNewsImageIndicatorView;

public final class ModuleDetailItemShortNewsImageHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ShortNewsImageIndicatorView indicator;

  @NonNull
  public final TextView numberIndicator;

  @NonNull
  public final InterceptViewPager viewPager;

  private ModuleDetailItemShortNewsImageHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ShortNewsImageIndicatorView indicator,
      @NonNull TextView numberIndicator, @NonNull InterceptViewPager viewPager) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.indicator = indicator;
    this.numberIndicator = numberIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemShortNewsImageHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemShortNewsImageHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the parent supply layout params for the root. addView
    // attaches the view only when the caller asks for it.
    View root = inflater.inflate(R.layout.module_detail_item_short_news_image_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemShortNewsImageHolderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each lookup writes its id before searching, so breaking out of this labeled block leaves id
    // pointing at the missing view. Reaching the return means all three children were found.
    missingId: {
      // The root doubles as clContainer, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is searched.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.indicator;
      ShortNewsImageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.number_indicator;
      TextView numberIndicator = ViewBindings.findChildViewById(rootView, id);
      if (numberIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      InterceptViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ModuleDetailItemShortNewsImageHolderBinding((ConstraintLayout) rootView, clContainer,
          indicator, numberIndicator, viewPager);
    }
    // getResourceName turns the numeric id into its resource name. A missing number_indicator is
    // therefore reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
