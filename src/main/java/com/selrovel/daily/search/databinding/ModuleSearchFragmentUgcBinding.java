/*
 * Gives typed access to the module_search_fragment_ugc layout's load placeholder and RecyclerView
 * under a ConstraintLayout root. A caller either inflates through inflate, which inflates
 * detached, adds the root when asked, and then binds, or passes an existing root straight to bind.
 * bind performs each child lookup a single time and stores the results. The first missing child
 * stops binding with a NullPointerException holding its resource name.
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

public final class ModuleSearchFragmentUgcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView recycler;

  private ModuleSearchFragmentUgcBinding(@NonNull ConstraintLayout rootView,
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
   * The result is unattached; the caller places getRoot into a hierarchy.
   */
  @NonNull
  public static ModuleSearchFragmentUgcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchFragmentUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView so it happens at most once; the parent, when
    // present, only informs layout parameters.
    View root = inflater.inflate(R.layout.module_search_fragment_ugc, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleSearchFragmentUgcBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      // Checked before the list, so it is the one reported when both children are missing.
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

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ModuleSearchFragmentUgcBinding((ConstraintLayout) rootView, loadPlaceholder,
          recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
