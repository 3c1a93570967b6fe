/*
 * Binds a picture row whose ConstraintLayout root also serves as moduleDetailClContainer, with one
 * ImageView child found by id. inflate builds the row and defers to bind. bind fails only when
 * that image child is absent or when the root is not a ConstraintLayout.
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

public final class ModuleDetailItemRelatedPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout moduleDetailClContainer;

  @NonNull
  public final ImageView moduleDetailIvPic;

  private ModuleDetailItemRelatedPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleDetailClContainer, @NonNull ImageView moduleDetailIvPic) {
    this.rootView = rootView;
    this.moduleDetailClContainer = moduleDetailClContainer;
    this.moduleDetailIvPic = moduleDetailIvPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemRelatedPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemRelatedPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. Attaching happens below when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.module_detail_item_related_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemRelatedPictureBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view, leaving its id in "id".
    int id;
    missingId: {
      // The container is the root itself, so it needs no lookup and cannot trigger the break. A
      // root of another type throws ClassCastException here first.
      ConstraintLayout moduleDetailClContainer = (ConstraintLayout) rootView;

      id = R.id.module_detail_iv_pic;
      ImageView moduleDetailIvPic = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvPic == null) {
        break missingId;
      }

      return new ModuleDetailItemRelatedPictureBinding((ConstraintLayout) rootView,
          moduleDetailClContainer, moduleDetailIvPic);
    }
    // Only module_detail_iv_pic can be in id at this point, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
