/*
 * Binds the module_search_fragment_search_ai layout, whose ConstraintLayout root holds a
 * CommonLoadPlaceholder, a TextView and a RecyclerView. The root is stored twice, as rootView and
 * as moduleSearchAiSearch, so both fields point at one view. inflate builds the layout detached,
 * attaches it only on request and calls bind, which finds the three children by id and throws
 * NullPointerException naming the first missing one.
 */
package com.selrovel.daily.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.daily.search.R;

public final class ModuleSearchFragmentSearchAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final TextView moduleSearchAiResultTip;

  /**
   * Same object as the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout moduleSearchAiSearch;

  @NonNull
  public final RecyclerView recycler;

  private ModuleSearchFragmentSearchAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull TextView moduleSearchAiResultTip,
      @NonNull ConstraintLayout moduleSearchAiSearch, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleSearchAiResultTip = moduleSearchAiResultTip;
    this.moduleSearchAiSearch = moduleSearchAiSearch;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleSearchFragmentSearchAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchFragmentSearchAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root view comes back, not parent.
    View root = inflater.inflate(R.layout.module_search_fragment_search_ai, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleSearchFragmentSearchAiBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block, leaving id on that child for the error message
    // after it.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_search_ai_result_tip;
      TextView moduleSearchAiResultTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleSearchAiResultTip == null) {
        break missingId;
      }

      // The root layout itself is the AI search container
      ConstraintLayout moduleSearchAiSearch = (ConstraintLayout) rootView;

      // The ConstraintLayout cast just above runs before this lookup, so a root of another type
      // throws ClassCastException without reaching recycler.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ModuleSearchFragmentSearchAiBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleSearchAiResultTip, moduleSearchAiSearch, recycler);
    }
    // getResourceName gives the package-qualified name of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
