/*
 * Binds the module_search_home_item_category layout, a LinearLayout root with one TextView.
 * inflate inflates detached, adds the root to the parent on request, and then calls bind. bind
 * finds the TextView once, or throws a NullPointerException naming search_home_category when it is
 * absent.
 */
package com.selrovel.daily.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.daily.search.R;

public final class ModuleSearchHomeItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchHomeCategory;

  private ModuleSearchHomeItemCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchHomeCategory) {
    this.rootView = rootView;
    this.searchHomeCategory = searchHomeCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose root is not attached to any parent.
   */
  @NonNull
  public static ModuleSearchHomeItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchHomeItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the addView below is the only attach step, and a non-null
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.module_search_home_item_category, parent, false);
    // True requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleSearchHomeItemCategoryBinding bind(@NonNull View rootView) {
    // A missing required child jumps to the error below.
    int id;
    missingId: {
      id = R.id.search_home_category;
      TextView searchHomeCategory = ViewBindings.findChildViewById(rootView, id);
      if (searchHomeCategory == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; other root types throw
      // here.
      return new ModuleSearchHomeItemCategoryBinding((LinearLayout) rootView, searchHomeCategory);
    }
    // With only one lookup, this error always names search_home_category.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
