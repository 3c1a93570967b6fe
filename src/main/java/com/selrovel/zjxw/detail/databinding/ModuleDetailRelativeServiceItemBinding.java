/*
 * Binds the three views of R.layout.module_detail_relative_service_item: a service icon, a service
 * name and an enter text, all under a ConstraintLayout root. inflate builds the layout, adds it to
 * a parent only on request, and always calls bind. bind resolves each ID once and returns a
 * binding whose final fields never change afterwards. A missing ID aborts with a
 * NullPointerException that carries that resource name.
 */
package com.selrovel.zjxw.detail.databinding;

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

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailRelativeServiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleDetailEnterService;

  @NonNull
  public final ImageView moduleDetailServiceIcon;

  @NonNull
  public final TextView moduleDetailServiceName;

  private ModuleDetailRelativeServiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleDetailEnterService, @NonNull ImageView moduleDetailServiceIcon,
      @NonNull TextView moduleDetailServiceName) {
    this.rootView = rootView;
    this.moduleDetailEnterService = moduleDetailEnterService;
    this.moduleDetailServiceIcon = moduleDetailServiceIcon;
    this.moduleDetailServiceName = moduleDetailServiceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailRelativeServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailRelativeServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the item root; when the caller passes
    // attachToParent true, addView attaches it afterwards.
    View root = inflater.inflate(R.layout.module_detail_relative_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so the binding works the same in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static ModuleDetailRelativeServiceItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order enter text, icon, name. For example, if the icon is missing, id
    // holds R.id.module_detail_service_icon at the break, the name lookup never runs, and the
    // exception names the icon.
    missingId: {
      id = R.id.module_detail_enter_service;
      TextView moduleDetailEnterService = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailEnterService == null) {
        break missingId;
      }

      id = R.id.module_detail_service_icon;
      ImageView moduleDetailServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailServiceIcon == null) {
        break missingId;
      }

      id = R.id.module_detail_service_name;
      TextView moduleDetailServiceName = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailServiceName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, and only
      // after all three views were found.
      return new ModuleDetailRelativeServiceItemBinding((ConstraintLayout) rootView,
          moduleDetailEnterService, moduleDetailServiceIcon, moduleDetailServiceName);
    }
    // Only a break reaches this point; id is then the first ID that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
