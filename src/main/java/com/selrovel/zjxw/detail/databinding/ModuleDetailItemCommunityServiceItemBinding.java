/*
 * Binds a service tile: a ConstraintLayout root with one ImageView for the service icon. Both
 * inflate forms delegate to bind, which returns a binding only when iv_service exists under the
 * root. ivService can therefore be used without a null check.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

/**
 * View binding of module_detail_item_community_service_item (a service tile of CommunityServiceItemHolder), written from its callers: the views they use.
 */
public final class ModuleDetailItemCommunityServiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivService;

  private ModuleDetailItemCommunityServiceItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivService) {
    this.rootView = rootView;
    this.ivService = ivService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemCommunityServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemCommunityServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the tile out of the parent while still using its
    // layout params. The explicit addView below covers the attach case and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.module_detail_item_community_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemCommunityServiceItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that, when iv_service is missing, the code after the block
    // can report that id by its resource name.
    missingId: {
      id = R.id.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, otherwise
      // ClassCastException.
      return new ModuleDetailItemCommunityServiceItemBinding((ConstraintLayout) rootView, ivService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
