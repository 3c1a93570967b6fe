/*
 * Binds the module_search_fragment_home layout, whose root is itself a RecyclerView, so getRoot
 * and searchHomeRecycler return the same object. inflate builds the view detached, adds it to
 * parent on request and hands it to bind, which does no child lookups.
 */
package com.selrovel.daily.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selrovel.daily.search.R;

public final class ModuleSearchFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView searchHomeRecycler;

  private ModuleSearchFragmentHomeBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView searchHomeRecycler) {
    this.rootView = rootView;
    this.searchHomeRecycler = searchHomeRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleSearchFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_search_fragment_home, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleSearchFragmentHomeBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure this method reports.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    RecyclerView searchHomeRecycler = (RecyclerView) rootView;

    return new ModuleSearchFragmentHomeBinding((RecyclerView) rootView, searchHomeRecycler);
  }
}
