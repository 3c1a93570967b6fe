/*
 * Holds direct references to the icon, location and name views of the
 * module_search_multip_service_item layout, whose root is a LinearLayout. inflate builds the
 * layout and hands it to bind, which looks up each child by ID in turn and wraps them; the first
 * ID not found stops the lookup with a NullPointerException naming that resource.
 */
package com.selrovel.daily.search.databinding;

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

import com.selrovel.daily.search.R;

public final class ModuleSearchMultipServiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchServiceIcon;

  @NonNull
  public final TextView searchServiceLocation;

  @NonNull
  public final TextView searchServiceName;

  private ModuleSearchMultipServiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchServiceIcon, @NonNull TextView searchServiceLocation,
      @NonNull TextView searchServiceName) {
    this.rootView = rootView;
    this.searchServiceIcon = searchServiceIcon;
    this.searchServiceLocation = searchServiceLocation;
    this.searchServiceName = searchServiceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleSearchMultipServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchMultipServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout params still come from parent while the add happens
    // separately; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.module_search_multip_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleSearchMultipServiceItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path with id still
    // holding the ID that was not found.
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ModuleSearchMultipServiceItemBinding((LinearLayout) rootView, searchServiceIcon,
          searchServiceLocation, searchServiceName);
    }
    // getResourceName turns the int ID into a name of the form package:id/search_service_name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
