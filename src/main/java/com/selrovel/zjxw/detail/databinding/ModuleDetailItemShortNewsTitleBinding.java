/*
 * Wraps the short-news title layout, whose root is itself the TextView, so getRoot and
 * moduleDetailTvTitle return the same object and bind needs no child lookup.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemShortNewsTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView moduleDetailTvTitle;

  private ModuleDetailItemShortNewsTitleBinding(@NonNull TextView rootView,
      @NonNull TextView moduleDetailTvTitle) {
    this.rootView = rootView;
    this.moduleDetailTvTitle = moduleDetailTvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemShortNewsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemShortNewsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_detail_item_short_news_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemShortNewsTitleBinding bind(@NonNull View rootView) {
    // The parameter is marked NonNull, but the annotation does not stop a null at runtime. This
    // check turns a null into a NullPointerException that names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a TextView throws ClassCastException here, so bind accepts only a bare
    // TextView root.
    TextView moduleDetailTvTitle = (TextView) rootView;

    return new ModuleDetailItemShortNewsTitleBinding((TextView) rootView, moduleDetailTvTitle);
  }
}
