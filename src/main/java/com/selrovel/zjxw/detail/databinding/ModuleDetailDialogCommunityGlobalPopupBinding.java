/*
 * Binds the global popup dialog layout: a ConstraintLayout root holding a close ImageView and a
 * popup ImageView. bind looks up the two images in order and builds the binding only if both
 * exist. inflate inflates the layout first and then calls bind.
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

/**
 * View binding for module_detail_dialog_community_global_popup, written from its callers: the views they use.
 */
public final class ModuleDetailDialogCommunityGlobalPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPopup;

  /**
   * Private, so a binding exists only after bind has found both images.
   */
  private ModuleDetailDialogCommunityGlobalPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivPopup) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPopup = ivPopup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailDialogCommunityGlobalPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailDialogCommunityGlobalPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching turned off and adds the root by hand afterwards if asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.module_detail_dialog_community_global_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailDialogCommunityGlobalPopupBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, the break skips the constructor and falls through to the throw
    // below, with id still holding the failed id.
    missingId: {
      id = R.id.iv_close;
      // findChildViewById searches the views below rootView, so the root itself is never matched.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_popup;
      ImageView ivPopup = ViewBindings.findChildViewById(rootView, id);
      if (ivPopup == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; the cast throws otherwise.
      return new ModuleDetailDialogCommunityGlobalPopupBinding((ConstraintLayout) rootView, ivClose, ivPopup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
