/*
 * Binds R.layout.module_detail_relative_subject_holder, whose ConstraintLayout root also serves as
 * the subject container. bind looks up a single child, the subject image, and reuses the root for
 * the container field, so getRoot and moduleDetailRelativeSubjectContainer return the same object.
 * inflate creates the layout and delegates to bind. A missing image makes binding throw a
 * NullPointerException that names its ID.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailRelativeSubjectHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleDetailIvRelativeSubject;

  /**
   * Not found by ID: bind assigns the root to this field.
   */
  @NonNull
  public final ConstraintLayout moduleDetailRelativeSubjectContainer;

  private ModuleDetailRelativeSubjectHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleDetailIvRelativeSubject,
      @NonNull ConstraintLayout moduleDetailRelativeSubjectContainer) {
    this.rootView = rootView;
    this.moduleDetailIvRelativeSubject = moduleDetailIvRelativeSubject;
    this.moduleDetailRelativeSubjectContainer = moduleDetailRelativeSubjectContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailRelativeSubjectHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailRelativeSubjectHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the holder's own root rather than the parent.
    View root = inflater.inflate(R.layout.module_detail_relative_subject_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailRelativeSubjectHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup that can fail, so the exception below can only ever name
      // module_detail_iv_relative_subject.
      id = R.id.module_detail_iv_relative_subject;
      ImageView moduleDetailIvRelativeSubject = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvRelativeSubject == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout moduleDetailRelativeSubjectContainer = (ConstraintLayout) rootView;

      return new ModuleDetailRelativeSubjectHolderBinding((ConstraintLayout) rootView,
          moduleDetailIvRelativeSubject, moduleDetailRelativeSubjectContainer);
    }
    // Reached only when the image lookup returned null; the message shows the image ID's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
