/*
 * Binds the smart-refresh header layout: a ConstraintLayout root with a LoadingLogoView and a
 * state text view. Either inflate overload produces a root, detached or attached, and hands it to
 * bind. bind checks the loading view first and the text view second, throws with the first missing
 * id, and otherwise returns a binding with both fields non-null.
 */
package com.obribex.adapter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obribex.adapter.R;
import com.selrovel.core.ui.widget.LoadingLogoView;

public final class ModuleAdapterLayoutHeaderSmartRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingLogoView moduleAdapterLoadingView;

  @NonNull
  public final TextView moduleAdapterTvState;

  private ModuleAdapterLayoutHeaderSmartRefreshBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingLogoView moduleAdapterLoadingView, @NonNull TextView moduleAdapterTvState) {
    this.rootView = rootView;
    this.moduleAdapterLoadingView = moduleAdapterLoadingView;
    this.moduleAdapterTvState = moduleAdapterTvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleAdapterLayoutHeaderSmartRefreshBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleAdapterLayoutHeaderSmartRefreshBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, which keeps root as the inflated view instead of
    // the parent.
    View root = inflater.inflate(R.layout.module_adapter_layout_header_smart_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleAdapterLayoutHeaderSmartRefreshBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked before the state text, so if both are missing, the loading view's id is the one
      // reported.
      id = R.id.module_adapter_loading_view;
      LoadingLogoView moduleAdapterLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (moduleAdapterLoadingView == null) {
        break missingId;
      }

      id = R.id.module_adapter_tv_state;
      TextView moduleAdapterTvState = ViewBindings.findChildViewById(rootView, id);
      if (moduleAdapterTvState == null) {
        break missingId;
      }

      // Cast last, so a root that is not a ConstraintLayout fails only after both children are
      // found.
      return new ModuleAdapterLayoutHeaderSmartRefreshBinding((ConstraintLayout) rootView,
          moduleAdapterLoadingView, moduleAdapterTvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
