/*
 * Binds the search-message screen layout: inflate builds the view tree from its layout resource
 * and hands it to bind. bind looks up the search field, clear icon, message list, toolbar and
 * divider by id and wraps them together with the ConstraintLayout root. Callers then reach each
 * view through the typed, non-null public fields and the root through getRoot, with no further
 * findViewById calls. If any expected child is absent, bind stops at the first one in its check
 * order and throws instead of returning a partial binding.
 */
package com.tencent.qcloud.tuikit.tuisearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuisearch.R;
import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleTuisearchActivitySearchMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final View viewDivider;

  @NonNull
  public static ModuleTuisearchActivitySearchMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container; use the
    // three-argument form when the view is meant to sit inside a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTuisearchActivitySearchMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards lets the parent supply layout params
    // while bind still receives the layout's own root rather than the parent. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.module_tuisearch_activity_search_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleTuisearchActivitySearchMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivClear, @NonNull RecyclerView rvMessage,
      @NonNull CommonToolbar toolBar, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.rvMessage = rvMessage;
    this.toolBar = toolBar;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static ModuleTuisearchActivitySearchMessageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ModuleTuisearchActivitySearchMessageBinding((ConstraintLayout) rootView, etSearch,
          ivClear, rvMessage, toolBar, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
