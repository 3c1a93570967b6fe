/*
 * Binds a layout that holds a single Lottie animation view: inflate adds it to a required parent
 * and uses that parent as the binding's root. bind throws a NullPointerException naming
 * module_core_lav_loading if that view is absent.
 */
package com.selrovel.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selrovel.core.R;

public final class ModuleCoreLayoutLoadingLogoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView moduleCoreLavLoading;

  private ModuleCoreLayoutLoadingLogoBinding(@NonNull View rootView,
      @NonNull LottieAnimationView moduleCoreLavLoading) {
    this.rootView = rootView;
    this.moduleCoreLavLoading = moduleCoreLavLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCoreLayoutLoadingLogoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent", because the inflate call below needs it as
    // the root to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.module_core_layout_loading_logo, parent);
    // The lookup in bind searches all the views under the parent, not only the one just inflated.
    return bind(parent);
  }

  @NonNull
  public static ModuleCoreLayoutLoadingLogoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.module_core_lav_loading;
      LottieAnimationView moduleCoreLavLoading = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreLavLoading == null) {
        break missingId;
      }

      return new ModuleCoreLayoutLoadingLogoBinding(rootView, moduleCoreLavLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
