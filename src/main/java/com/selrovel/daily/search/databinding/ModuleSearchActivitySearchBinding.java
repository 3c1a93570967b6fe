/*
 * Holds typed references to the views of the module_search_activity_search layout, whose root is a
 * ConstraintLayout. Either inflate overload creates that layout without attaching it, adds it to
 * parent only on request, and passes the root to bind. bind looks the five child views up by id in
 * a fixed order and returns a binding only when every one is present; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.selrovel.daily.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.TouchDownConstraintLayout;

import com.selrovel.daily.search.R;

public final class ModuleSearchActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleSearchAiOfficialSearch;

  @NonNull
  public final TextView moduleSearchCancel;

  @NonNull
  public final EditText moduleSearchInput;

  @NonNull
  public final ImageView moduleSearchInputClear;

  @NonNull
  public final TouchDownConstraintLayout searchHomeContainer;

  private ModuleSearchActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleSearchAiOfficialSearch, @NonNull TextView moduleSearchCancel,
      @NonNull EditText moduleSearchInput, @NonNull ImageView moduleSearchInputClear,
      @NonNull TouchDownConstraintLayout searchHomeContainer) {
    this.rootView = rootView;
    this.moduleSearchAiOfficialSearch = moduleSearchAiOfficialSearch;
    this.moduleSearchCancel = moduleSearchCancel;
    this.moduleSearchInput = moduleSearchInput;
    this.moduleSearchInputClear = moduleSearchInputClear;
    this.searchHomeContainer = searchHomeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleSearchActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout root rather than parent;
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.module_search_activity_search, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleSearchActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view it was
    // looking for, so the code after the block reports exactly that id.
    missingId: {
      id = R.id.module_search_ai_official_search;
      ImageView moduleSearchAiOfficialSearch = ViewBindings.findChildViewById(rootView, id);
      if (moduleSearchAiOfficialSearch == null) {
        break missingId;
      }

      id = R.id.module_search_cancel;
      TextView moduleSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (moduleSearchCancel == null) {
        break missingId;
      }

      id = R.id.module_search_input;
      EditText moduleSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (moduleSearchInput == null) {
        break missingId;
      }

      id = R.id.module_search_input_clear;
      ImageView moduleSearchInputClear = ViewBindings.findChildViewById(rootView, id);
      if (moduleSearchInputClear == null) {
        break missingId;
      }

      id = R.id.search_home_container;
      TouchDownConstraintLayout searchHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchHomeContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ModuleSearchActivitySearchBinding((ConstraintLayout) rootView,
          moduleSearchAiOfficialSearch, moduleSearchCancel, moduleSearchInput,
          moduleSearchInputClear, searchHomeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
