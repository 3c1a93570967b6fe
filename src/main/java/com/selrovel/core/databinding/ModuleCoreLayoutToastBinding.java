/*
 * Binds a LinearLayout-rooted layout with an icon image and a text view. The inflate overloads
 * create the root detached, optionally add it to a parent and pass it to bind, which resolves
 * iv_icon and then tv_toast before building the instance.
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

public final class ModuleCoreLayoutToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvToast;

  private ModuleCoreLayoutToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCoreLayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCoreLayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is always the inflated LinearLayout; attaching, when asked
    // for, happens through addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.module_core_layout_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCoreLayoutToastBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // iv_icon is checked before tv_toast, so when both are missing the message names only iv_icon,
    // as a resource name ending in id/iv_icon.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      // The cast requires the layout root itself; passing a parent or a child view throws
      // ClassCastException once both lookups have succeeded.
      return new ModuleCoreLayoutToastBinding((LinearLayout) rootView, ivIcon, tvToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
