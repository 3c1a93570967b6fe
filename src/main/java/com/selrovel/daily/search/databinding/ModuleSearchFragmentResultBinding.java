/*
 * Binds the module_search_fragment_result layout: a ConstraintLayout root with a
 * CommonLoadPlaceholder, a ViewStub and a RecyclerView. inflate builds the view detached, attaches
 * it only on request and calls bind, which resolves the three children in order and throws
 * NullPointerException naming the first id not found.
 */
package com.selrovel.daily.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.daily.search.R;

public final class ModuleSearchFragmentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  /**
   * Holds the stub, not whatever it inflates into; code that inflates it gets the new view from
   * ViewStub.inflate, not from this field.
   */
  @NonNull
  public final ViewStub moduleSearchClHeader;

  @NonNull
  public final RecyclerView recycler;

  private ModuleSearchFragmentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull ViewStub moduleSearchClHeader,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleSearchClHeader = moduleSearchClHeader;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleSearchFragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_search_fragment_result, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleSearchFragmentResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      // A ViewStub removes itself from the hierarchy once inflated, so this lookup only succeeds
      // on a layout whose stub has not been inflated yet, as is the case straight after inflate.
      id = R.id.module_search_cl_header;
      ViewStub moduleSearchClHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleSearchClHeader == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ModuleSearchFragmentResultBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleSearchClHeader, recycler);
    }
    // Only reached via break; id then names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
