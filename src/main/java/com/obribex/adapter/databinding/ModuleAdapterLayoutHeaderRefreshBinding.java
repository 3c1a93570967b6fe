/*
 * Binds the refresh header layout: a FrameLayout root with a ConstraintLayout container, a
 * LoadingLogoView and a state text view. Inflation passes the new root to bind. bind looks up the
 * three children in order and builds the binding only if all are present; otherwise it throws with
 * the resource name of the first missing id.
 */
package com.obribex.adapter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obribex.adapter.R;
import com.selrovel.core.ui.widget.LoadingLogoView;

public final class ModuleAdapterLayoutHeaderRefreshBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LoadingLogoView loadingLogoView;

  @NonNull
  public final TextView tvState;

  private ModuleAdapterLayoutHeaderRefreshBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LoadingLogoView loadingLogoView,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.container = container;
    this.loadingLogoView = loadingLogoView;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleAdapterLayoutHeaderRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleAdapterLayoutHeaderRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that the returned root is the inflated FrameLayout; a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.module_adapter_layout_header_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleAdapterLayoutHeaderRefreshBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Unlike the footer binding, where the container is the root itself, this container is a
      // separate child looked up by id.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.loadingLogoView;
      LoadingLogoView loadingLogoView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLogoView == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The FrameLayout cast happens last, so a missing child is reported before a root of another
      // type raises ClassCastException.
      return new ModuleAdapterLayoutHeaderRefreshBinding((FrameLayout) rootView, container,
          loadingLogoView, tvState);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
