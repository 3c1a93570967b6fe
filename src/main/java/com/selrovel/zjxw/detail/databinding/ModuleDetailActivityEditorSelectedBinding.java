/*
 * Gives typed access to a constraint-layout screen with one required child, a
 * FragmentContainerView found under id fl. inflate inflates the layout unattached, optionally adds
 * it to a parent, and hands it to bind. bind throws, naming the id, when that child is missing.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

/**
 * {@link com.selrovel.zjxw.detail.R.layout#module_detail_activity_editor_selected}.
 */
public final class ModuleDetailActivityEditorSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fl;

  private ModuleDetailActivityEditorSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fl) {
    this.rootView = rootView;
    this.fl = fl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailActivityEditorSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailActivityEditorSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false given to the inflater keeps the root from being added twice. When attachToParent
    // is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.module_detail_activity_editor_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailActivityEditorSelectedBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block has two outcomes. It either returns the binding, or it
    // breaks with id still equal to R.id.fl, which the message then names.
    missingId: {
      id = R.id.fl;
      FragmentContainerView fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even when the child
      // exists.
      return new ModuleDetailActivityEditorSelectedBinding((ConstraintLayout) rootView, fl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
