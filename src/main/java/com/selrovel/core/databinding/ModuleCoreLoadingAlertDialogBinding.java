/*
 * Wraps the views of the module_core_loading_alert_dialog layout: a LinearLayout root holding an
 * icon, a LoadingIndicatorView and a text view. Both inflate overloads inflate the layout and hand
 * its root to bind, which looks up each child by ID and then either builds the binding or throws.
 * A caller therefore gets either all three views non-null or no binding at all.
 */
package com.selrovel.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.R;
import com.selrovel.core.load.indicator.LoadingIndicatorView;

public final class ModuleCoreLoadingAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LoadingIndicatorView progressbar;

  @NonNull
  public final TextView tvToast;

  private ModuleCoreLoadingAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LoadingIndicatorView progressbar,
      @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.progressbar = progressbar;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCoreLoadingAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCoreLoadingAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the parent only supplies layout params.
    // Attaching is then done by hand, and passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.module_core_loading_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCoreLoadingAlertDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID it is about to look up before checking it. After a break, id names
    // the first missing child, checked in the order icon, progressbar, text.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.progressbar;
      LoadingIndicatorView progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here.
      return new ModuleCoreLoadingAlertDialogBinding((LinearLayout) rootView, ivIcon, progressbar,
          tvToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
