/*
 * Holds typed references to the module_search_item_related_service_item layout, which has a
 * ConstraintLayout root holding a logo ImageView and name and location TextViews. The inflate
 * overloads feed the inflated root into bind. bind resolves the three children by id in order and
 * constructs the holder once all are found, or else throws naming the first id that was not found.
 */
package com.selrovel.daily.search.databinding;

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

import com.selrovel.daily.search.R;

/**
 * 搜索——相关服务item
 * ViewBinding
 */
public final class ModuleSearchItemRelatedServiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivServiceLogo;

  @NonNull
  public final TextView tvServiceLocation;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public static ModuleSearchItemRelatedServiceItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchItemRelatedServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is set to false so the inflater returns this item's root and not parent. Manual
    // attachment follows when it is requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.module_search_item_related_service_item, parent, false);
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

  private ModuleSearchItemRelatedServiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivServiceLogo, @NonNull TextView tvServiceLocation,
      @NonNull TextView tvServiceName) {
    this.rootView = rootView;
    this.ivServiceLogo = ivServiceLogo;
    this.tvServiceLocation = tvServiceLocation;
    this.tvServiceName = tvServiceName;
  }

  @NonNull
  public static ModuleSearchItemRelatedServiceItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so at the break it identifies the failed view.
    int id;
    missingId: {
      id = R.id.iv_service_logo;
      ImageView ivServiceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceLogo == null) {
        break missingId;
      }

      id = R.id.tv_service_location;
      TextView tvServiceLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceLocation == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails with
      // ClassCastException.
      return new ModuleSearchItemRelatedServiceItemBinding((ConstraintLayout) rootView,
          ivServiceLogo, tvServiceLocation, tvServiceName);
    }
    // Example: if iv_service_logo and tv_service_location resolve but tv_service_name does not, id
    // equals R.id.tv_service_name here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
