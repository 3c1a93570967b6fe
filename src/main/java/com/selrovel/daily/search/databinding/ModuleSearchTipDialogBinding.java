/*
 * Binds a dialog layout made of a ConstraintLayout root and a single text view for the tip
 * content. The inflate overloads load that layout and pass its root to bind. bind looks up the
 * text view by id and either returns the holder or throws a NullPointerException carrying the
 * resource name of the absent id.
 */
package com.selrovel.daily.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.daily.search.R;

public final class ModuleSearchTipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView serviceTipDialogContent;

  private ModuleSearchTipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView serviceTipDialogContent) {
    this.rootView = rootView;
    this.serviceTipDialogContent = serviceTipDialogContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleSearchTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true the root is added
    // to parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.module_search_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleSearchTipDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.service_tip_dialog_content;
      TextView serviceTipDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (serviceTipDialogContent == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw.
      return new ModuleSearchTipDialogBinding((ConstraintLayout) rootView,
          serviceTipDialogContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
