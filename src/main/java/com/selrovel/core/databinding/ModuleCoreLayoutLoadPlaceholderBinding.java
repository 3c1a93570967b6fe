/*
 * Binds a placeholder layout with back, empty, error and loading images, a Lottie animation view,
 * an empty-state text and button, and error title, message and retry texts. inflate attaches the
 * layout's content to a required parent and binds against that parent, which then serves as the
 * root. bind checks ten ids in order and throws at the first missing one, so a returned instance
 * has every field set.
 */
package com.selrovel.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selrovel.core.R;

public final class ModuleCoreLayoutLoadPlaceholderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView moduleCoreCpIvBack;

  @NonNull
  public final ImageView moduleCoreCpIvEmpty;

  @NonNull
  public final ImageView moduleCoreCpIvError;

  @NonNull
  public final ImageView moduleCoreCpIvLoading;

  @NonNull
  public final LottieAnimationView moduleCoreCpLoadingView;

  @NonNull
  public final TextView moduleCoreCpTvEmpty;

  @NonNull
  public final TextView moduleCoreCpTvEmptyButton;

  @NonNull
  public final TextView moduleCoreCpTvErrorMsg;

  @NonNull
  public final TextView moduleCoreCpTvErrorRetry;

  @NonNull
  public final TextView moduleCoreCpTvErrorTitle;

  private ModuleCoreLayoutLoadPlaceholderBinding(@NonNull View rootView,
      @NonNull ImageView moduleCoreCpIvBack, @NonNull ImageView moduleCoreCpIvEmpty,
      @NonNull ImageView moduleCoreCpIvError, @NonNull ImageView moduleCoreCpIvLoading,
      @NonNull LottieAnimationView moduleCoreCpLoadingView, @NonNull TextView moduleCoreCpTvEmpty,
      @NonNull TextView moduleCoreCpTvEmptyButton, @NonNull TextView moduleCoreCpTvErrorMsg,
      @NonNull TextView moduleCoreCpTvErrorRetry, @NonNull TextView moduleCoreCpTvErrorTitle) {
    this.rootView = rootView;
    this.moduleCoreCpIvBack = moduleCoreCpIvBack;
    this.moduleCoreCpIvEmpty = moduleCoreCpIvEmpty;
    this.moduleCoreCpIvError = moduleCoreCpIvError;
    this.moduleCoreCpIvLoading = moduleCoreCpIvLoading;
    this.moduleCoreCpLoadingView = moduleCoreCpLoadingView;
    this.moduleCoreCpTvEmpty = moduleCoreCpTvEmpty;
    this.moduleCoreCpTvEmptyButton = moduleCoreCpTvEmptyButton;
    this.moduleCoreCpTvErrorMsg = moduleCoreCpTvErrorMsg;
    this.moduleCoreCpTvErrorRetry = moduleCoreCpTvErrorRetry;
    this.moduleCoreCpTvErrorTitle = moduleCoreCpTvErrorTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCoreLayoutLoadPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not enforce non-null at run time, so this check throws with the message
    // "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument overload with a non-null root attaches the inflated content directly to
    // parent.
    inflater.inflate(R.layout.module_core_layout_load_placeholder, parent);
    // Because binding runs against the parent, the lookups search every view under it, not only
    // the views this call just added.
    return bind(parent);
  }

  @NonNull
  public static ModuleCoreLayoutLoadPlaceholderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookup order decides which id is reported when several are missing: with both the empty
    // button and the retry text absent, only module_core_cp_tv_empty_button is named, because its
    // lookup runs first.
    missingId: {
      id = R.id.module_core_cp_iv_back;
      ImageView moduleCoreCpIvBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCpIvBack == null) {
        break missingId;
      }

      id = R.id.module_core_cp_iv_empty;
      ImageView moduleCoreCpIvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCpIvEmpty == null) {
        break missingId;
      }

      id = R.id.module_core_cp_iv_error;
      ImageView moduleCoreCpIvError = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCpIvError == null) {
        break missingId;
      }

      id = R.id.module_core_cp_iv_loading;
      ImageView moduleCoreCpIvLoading = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCpIvLoading == null) {
        break missingId;
      }

      id = R.id.module_core_cp_loading_view;
      // findChildViewById returns its result cast to the assigned type, so a view under this id
      // that is not a LottieAnimationView throws ClassCastException here instead of taking the
      // missing-id path.
      LottieAnimationView moduleCoreCpLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCpLoadingView == null) {
        break missingId;
      }

      id = R.id.module_core_cp_tv_empty;
      TextView moduleCoreCpTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCpTvEmpty == null) {
        break missingId;
      }

      id = R.id.module_core_cp_tv_empty_button;
      TextView moduleCoreCpTvEmptyButton = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCpTvEmptyButton == null) {
        break missingId;
      }

      id = R.id.module_core_cp_tv_error_msg;
      TextView moduleCoreCpTvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCpTvErrorMsg == null) {
        break missingId;
      }

      id = R.id.module_core_cp_tv_error_retry;
      TextView moduleCoreCpTvErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCpTvErrorRetry == null) {
        break missingId;
      }

      id = R.id.module_core_cp_tv_error_title;
      TextView moduleCoreCpTvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCpTvErrorTitle == null) {
        break missingId;
      }

      return new ModuleCoreLayoutLoadPlaceholderBinding(rootView, moduleCoreCpIvBack,
          moduleCoreCpIvEmpty, moduleCoreCpIvError, moduleCoreCpIvLoading, moduleCoreCpLoadingView,
          moduleCoreCpTvEmpty, moduleCoreCpTvEmptyButton, moduleCoreCpTvErrorMsg,
          moduleCoreCpTvErrorRetry, moduleCoreCpTvErrorTitle);
    }
    // The name is read from rootView's resources, so the message is "Missing required view with
    // ID: " followed by a package:type/entry name, for example one ending in
    // id/module_core_cp_tv_error_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
