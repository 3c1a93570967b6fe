/*
 * Binds the module_search_fragment_search_topic layout, exposing its load placeholder and
 * RecyclerView as typed final fields. Either inflate overload inflates the layout detached, adds
 * the root to the parent only when asked, and then delegates to bind. bind finds both children
 * once, so later access costs no lookup. bind fails with a NullPointerException naming the absent
 * resource when a child is missing. It fails at the cast when the root is not a ConstraintLayout.
 */
package com.selrovel.daily.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.daily.search.R;

public final class ModuleSearchFragmentSearchTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView recycler;

  private ModuleSearchFragmentSearchTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose root has no parent; the caller attaches getRoot where needed.
   */
  @NonNull
  public static ModuleSearchFragmentSearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchFragmentSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually below keeps a single attach point while the
    // parent, if given, still shapes the layout parameters.
    View root = inflater.inflate(R.layout.module_search_fragment_search_topic, parent, false);
    // A true flag with a null parent is not allowed here; the parent must be supplied.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleSearchFragmentSearchTopicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      // Lookup order matters only for the error: the placeholder is checked first, so if both
      // children are missing the message names load_placeholder.
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ModuleSearchFragmentSearchTopicBinding((ConstraintLayout) rootView,
          loadPlaceholder, recycler);
    }
    // getResourceName turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
