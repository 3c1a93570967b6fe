/*
 * Binds the module_search_fragment_search_result_container layout: a ConstraintLayout root with a
 * FragmentContainerView and two TextViews. inflate builds the view detached, attaches it to parent
 * only when asked and hands it to bind, which looks up more_container, search_content and
 * search_title in that order and throws NullPointerException naming the first one not found.
 */
package com.selrovel.daily.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.daily.search.R;

public final class ModuleSearchFragmentSearchResultContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView moreContainer;

  @NonNull
  public final TextView searchContent;

  @NonNull
  public final TextView searchTitle;

  private ModuleSearchFragmentSearchResultContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView moreContainer, @NonNull TextView searchContent,
      @NonNull TextView searchTitle) {
    this.rootView = rootView;
    this.moreContainer = moreContainer;
    this.searchContent = searchContent;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleSearchFragmentSearchResultContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchFragmentSearchResultContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root; parent only lends its layout
    // params.
    View root = inflater.inflate(R.layout.module_search_fragment_search_result_container, parent, false);
    if (attachToParent) {
      // NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleSearchFragmentSearchResultContainerBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here, leaving id on the view that failed; a view found with the
    // wrong type throws ClassCastException at its assignment instead.
    missingId: {
      id = R.id.more_container;
      FragmentContainerView moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      id = R.id.search_content;
      TextView searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.search_title;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; another root type fails this cast.
      return new ModuleSearchFragmentSearchResultContainerBinding((ConstraintLayout) rootView,
          moreContainer, searchContent, searchTitle);
    }
    // Example: if only search_title is absent, the first two lookups pass and the message ends
    // with the resource name for search_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
