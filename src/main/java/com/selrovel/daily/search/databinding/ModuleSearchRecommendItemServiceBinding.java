/*
 * Binds the module_search_recommend_item_service layout: a LinearLayout root holding a TextView
 * and a RecyclerView. inflate passes the new view to bind, which requires both children and
 * otherwise throws a NullPointerException with the resource name of the first one not found.
 */
package com.selrovel.daily.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.daily.search.R;

public final class ModuleSearchRecommendItemServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchServiceAll;

  @NonNull
  public final RecyclerView searchServiceContainer;

  private ModuleSearchRecommendItemServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchServiceAll, @NonNull RecyclerView searchServiceContainer) {
    this.rootView = rootView;
    this.searchServiceAll = searchServiceAll;
    this.searchServiceContainer = searchServiceContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleSearchRecommendItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchRecommendItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_search_recommend_item_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleSearchRecommendItemServiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, so if both children are absent the error names search_service_all.
    missingId: {
      id = R.id.search_service_all;
      TextView searchServiceAll = ViewBindings.findChildViewById(rootView, id);
      if (searchServiceAll == null) {
        break missingId;
      }

      id = R.id.search_service_container;
      RecyclerView searchServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchServiceContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ModuleSearchRecommendItemServiceBinding((LinearLayout) rootView, searchServiceAll,
          searchServiceContainer);
    }
    // id still holds the ID whose lookup failed, and its resource name is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
