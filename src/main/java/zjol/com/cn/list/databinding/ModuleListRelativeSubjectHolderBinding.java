/*
 * Binds a layout whose ConstraintLayout root holds one ImageView, and exposes the root a second
 * time as containerLayout. inflate inflates without attaching, adds the root to the parent when
 * asked, and then calls bind. bind finds the image by id or throws a NullPointerException naming
 * module_list_iv_relative_subject.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.list.R;

public final class ModuleListRelativeSubjectHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView subjectImage;

  /**
   * The same object as getRoot(), because bind assigns the root itself here instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  private ModuleListRelativeSubjectHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView subjectImage, @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.subjectImage = subjectImage;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRelativeSubjectHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRelativeSubjectHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is left false so that bind gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.module_list_relative_subject_holder, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRelativeSubjectHolderBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.module_list_iv_relative_subject;
      ImageView subjectImage = rootView.findViewById(id);
      if (subjectImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new ModuleListRelativeSubjectHolderBinding((ConstraintLayout) rootView, subjectImage,
          containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
