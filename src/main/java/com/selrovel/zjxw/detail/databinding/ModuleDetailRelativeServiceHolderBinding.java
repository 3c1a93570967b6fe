/*
 * Wraps a layout whose root is itself a RecyclerView, so both getRoot and moduleDetailServiceList
 * give back that one view and no ID lookups take place. inflate creates
 * R.layout.module_detail_relative_service_holder and passes the root to bind, which only checks
 * for null and casts.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailRelativeServiceHolderBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as the private rootView, exposed without a cast.
   */
  @NonNull
  public final RecyclerView moduleDetailServiceList;

  private ModuleDetailRelativeServiceHolderBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView moduleDetailServiceList) {
    this.rootView = rootView;
    this.moduleDetailServiceList = moduleDetailServiceList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailRelativeServiceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailRelativeServiceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_detail_relative_service_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailRelativeServiceHolderBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the ID lookups that guard the other bindings; a
    // null root fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A cast rather than a lookup: a root of any other type throws ClassCastException.
    RecyclerView moduleDetailServiceList = (RecyclerView) rootView;

    // The same reference fills both fields.
    return new ModuleDetailRelativeServiceHolderBinding((RecyclerView) rootView,
        moduleDetailServiceList);
  }
}
