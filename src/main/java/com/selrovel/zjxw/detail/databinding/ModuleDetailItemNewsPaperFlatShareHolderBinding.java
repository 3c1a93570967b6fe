/*
 * Gives typed access to a layout whose only required child is a share icon, built from
 * R.layout.module_detail_item_news_paper_flat_share_holder. inflate creates the root and hands it
 * to bind. bind returns a binding holding the root and the icon, or throws, naming the icon's id,
 * if it is absent.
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

public final class ModuleDetailItemNewsPaperFlatShareHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleDetailZwbFlatShare;

  private ModuleDetailItemNewsPaperFlatShareHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleDetailZwbFlatShare) {
    this.rootView = rootView;
    this.moduleDetailZwbFlatShare = moduleDetailZwbFlatShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemNewsPaperFlatShareHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemNewsPaperFlatShareHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.module_detail_item_news_paper_flat_share_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemNewsPaperFlatShareHolderBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block; the check and the throw sit together.
    int id = R.id.module_detail_zwb_flat_share;
    ImageView moduleDetailZwbFlatShare = ViewBindings.findChildViewById(rootView, id);
    if (moduleDetailZwbFlatShare == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast needs the root to be a ConstraintLayout, and runs only after the icon was found.
    return new ModuleDetailItemNewsPaperFlatShareHolderBinding((ConstraintLayout) rootView,
        moduleDetailZwbFlatShare);
  }
}
