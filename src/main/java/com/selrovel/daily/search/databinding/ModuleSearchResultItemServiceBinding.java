/*
 * Holds typed references to the three children of a result row layout under a ConstraintLayout
 * root: an icon image and two text views, one for a location and one for a name. Inflation always
 * ends in bind, which looks up the children in field order and returns a holder only when every
 * one is found. getRoot returns the same root view that bind received.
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

public final class ModuleSearchResultItemServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchServiceIcon;

  @NonNull
  public final TextView searchServiceLocation;

  @NonNull
  public final TextView searchServiceName;

  private ModuleSearchResultItemServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView searchServiceIcon, @NonNull TextView searchServiceLocation,
      @NonNull TextView searchServiceName) {
    this.rootView = rootView;
    this.searchServiceIcon = searchServiceIcon;
    this.searchServiceLocation = searchServiceLocation;
    this.searchServiceName = searchServiceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleSearchResultItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchResultItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it shape the layout parameters without adding the
    // view. The explicit addView below then attaches it, so attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.module_search_result_item_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleSearchResultItemServiceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    // id is reassigned before each lookup, so after a break it holds the first missing id. For
    // example, if the icon is found but the location text is not, the message names the location
    // id and the name view is never searched.
    missingId: {
      id = R.id.search_service_icon;
      ImageView searchServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchServiceIcon == null) {
        break missingId;
      }

      id = R.id.search_service_location;
      TextView searchServiceLocation = ViewBindings.findChildViewById(rootView, id);
      if (searchServiceLocation == null) {
        break missingId;
      }

      id = R.id.search_service_name;
      TextView searchServiceName = ViewBindings.findChildViewById(rootView, id);
      if (searchServiceName == null) {
        break missingId;
      }

      return new ModuleSearchResultItemServiceBinding((ConstraintLayout) rootView, searchServiceIcon,
          searchServiceLocation, searchServiceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
