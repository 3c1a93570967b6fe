/*
 * Binds a layout whose only required child is a RecyclerView, held under a ConstraintLayout root.
 * inflate builds the layout and passes its root to bind. bind either returns a binding with the
 * list set or throws a NullPointerException naming the missing id.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemCommunityEntertainmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvEntertainment;

  private ModuleDetailItemCommunityEntertainmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvEntertainment) {
    this.rootView = rootView;
    this.rvEntertainment = rvEntertainment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemCommunityEntertainmentBinding bind(@NonNull View rootView) {
    // With one required child there is no labeled block: the lookup result is checked directly,
    // and the exception is thrown at once.
    int id = R.id.rv_entertainment;
    RecyclerView rvEntertainment = ViewBindings.findChildViewById(rootView, id);
    if (rvEntertainment == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a ConstraintLayout and throws ClassCastException otherwise.
    return new ModuleDetailItemCommunityEntertainmentBinding((ConstraintLayout) rootView,
        rvEntertainment);
  }

  @NonNull
  public static ModuleDetailItemCommunityEntertainmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemCommunityEntertainmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here; when attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.module_detail_item_community_entertainment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
