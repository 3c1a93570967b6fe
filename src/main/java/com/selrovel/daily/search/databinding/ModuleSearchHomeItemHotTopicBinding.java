/*
 * Binds the module_search_home_item_hot_topic layout, whose LinearLayout root also serves as the
 * topic container, together with one RecyclerView. inflate inflates detached, adds the root to the
 * parent on request, and then calls bind. bind casts the root for the container field and then
 * finds search_hot_view once. If that child is absent, bind throws a NullPointerException carrying
 * its resource name.
 */
package com.selrovel.daily.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.daily.search.R;

public final class ModuleSearchHomeItemHotTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchHotTopicContainer;

  @NonNull
  public final RecyclerView searchHotView;

  private ModuleSearchHomeItemHotTopicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchHotTopicContainer, @NonNull RecyclerView searchHotView) {
    this.rootView = rootView;
    this.searchHotTopicContainer = searchHotTopicContainer;
    this.searchHotView = searchHotView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached binding.
   */
  @NonNull
  public static ModuleSearchHomeItemHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchHomeItemHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps attaching to the single addView below; a non-null parent still shapes
    // layout parameters.
    View root = inflater.inflate(R.layout.module_search_home_item_hot_topic, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleSearchHomeItemHotTopicBinding bind(@NonNull View rootView) {
    // The root view itself is the topic container.
    LinearLayout searchHotTopicContainer = (LinearLayout) rootView;

    // Only search_hot_view needs a lookup, since the container is the root itself.
    int id;
    missingId: {
      id = R.id.search_hot_view;
      RecyclerView searchHotView = ViewBindings.findChildViewById(rootView, id);
      if (searchHotView == null) {
        break missingId;
      }

      // The root and searchHotTopicContainer are the same LinearLayout, so getRoot and the field
      // return one view.
      return new ModuleSearchHomeItemHotTopicBinding((LinearLayout) rootView,
          searchHotTopicContainer, searchHotView);
    }
    // Reached only when search_hot_view is missing, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
