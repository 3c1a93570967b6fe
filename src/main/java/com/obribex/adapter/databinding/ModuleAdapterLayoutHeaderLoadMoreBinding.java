/*
 * Binds the header load-more layout, whose contents are inflated straight into a caller-supplied
 * parent, so the parent itself becomes the binding root. Only one text view is required, and bind
 * throws, naming its id, if it is absent.
 */
package com.obribex.adapter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obribex.adapter.R;

public final class ModuleAdapterLayoutHeaderLoadMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView moduleAdapterTvLoading;

  private ModuleAdapterLayoutHeaderLoadMoreBinding(@NonNull View rootView,
      @NonNull TextView moduleAdapterTvLoading) {
    this.rootView = rootView;
    this.moduleAdapterTvLoading = moduleAdapterTvLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleAdapterLayoutHeaderLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime as well, because the two-argument inflate below needs a parent to add the
    // inflated views into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.module_adapter_layout_header_load_more, parent);
    // Binding the parent rather than a separate inflated root means getRoot returns the caller's
    // own ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static ModuleAdapterLayoutHeaderLoadMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.module_adapter_tv_loading;
      TextView moduleAdapterTvLoading = ViewBindings.findChildViewById(rootView, id);
      if (moduleAdapterTvLoading == null) {
        break missingId;
      }

      return new ModuleAdapterLayoutHeaderLoadMoreBinding(rootView, moduleAdapterTvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
