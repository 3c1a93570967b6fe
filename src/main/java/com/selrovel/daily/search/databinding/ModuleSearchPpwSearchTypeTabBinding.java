/*
 * Wraps an inflated layout whose root is a ConstraintLayout holding one RecyclerView, so callers
 * reach that list through a typed field instead of a lookup. Either inflate overload loads the
 * layout and hands the root to bind. bind finds the child by id and builds the holder, or throws a
 * NullPointerException naming the id if the child is absent.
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

import com.selrovel.daily.search.R;

public final class ModuleSearchPpwSearchTypeTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView moduleTopicRvTab;

  private ModuleSearchPpwSearchTypeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView moduleTopicRvTab) {
    this.rootView = rootView;
    this.moduleTopicRvTab = moduleTopicRvTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleSearchPpwSearchTypeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchPpwSearchTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so it only supplies layout parameters. Attaching is
    // done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_search_ppw_search_type_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleSearchPpwSearchTypeTabBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.module_topic_rv_tab;
      RecyclerView moduleTopicRvTab = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicRvTab == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the given root is not a ConstraintLayout.
      return new ModuleSearchPpwSearchTypeTabBinding((ConstraintLayout) rootView,
          moduleTopicRvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
