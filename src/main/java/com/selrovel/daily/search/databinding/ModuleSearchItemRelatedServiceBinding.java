/*
 * Holds typed references to the module_search_item_related_service layout: a ConstraintLayout root
 * with a RecyclerView and two TextViews. inflate creates the tree and passes the root to bind.
 * bind finds rv_service, tv_more_service and tv_related_service in that order and builds the
 * holder only if none is missing.
 */
package com.selrovel.daily.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.daily.search.R;

/**
 * 搜索——相关服务
 * ViewBinding
 */
public final class ModuleSearchItemRelatedServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvService;

  @NonNull
  public final TextView tvMoreService;

  @NonNull
  public final TextView tvRelatedService;

  @NonNull
  public static ModuleSearchItemRelatedServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchItemRelatedServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching it. It is added afterwards only when
    // attachToParent is true, and that case requires parent to be non-null.
    View root = inflater.inflate(R.layout.module_search_item_related_service, parent, false);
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

  private ModuleSearchItemRelatedServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvService, @NonNull TextView tvMoreService,
      @NonNull TextView tvRelatedService) {
    this.rootView = rootView;
    this.rvService = rvService;
    this.tvMoreService = tvMoreService;
    this.tvRelatedService = tvRelatedService;
  }

  @NonNull
  public static ModuleSearchItemRelatedServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each step first records its id in id and then breaks out on a null lookup. This lets the
    // code after the block report exactly which view was missing.
    missingId: {
      id = R.id.rv_service;
      RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
      if (rvService == null) {
        break missingId;
      }

      id = R.id.tv_more_service;
      TextView tvMoreService = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreService == null) {
        break missingId;
      }

      id = R.id.tv_related_service;
      TextView tvRelatedService = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedService == null) {
        break missingId;
      }

      return new ModuleSearchItemRelatedServiceBinding((ConstraintLayout) rootView, rvService,
          tvMoreService, tvRelatedService);
    }
    // Example: if tv_related_service is missing, id still holds R.id.tv_related_service, and the
    // NullPointerException names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
