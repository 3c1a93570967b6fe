/*
 * Binds the community life fragment layout to its close image and life list, under a
 * ConstraintLayout root. bind finds both views or throws, naming the one it could not find.
 * inflate inflates the layout and then calls bind.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

/**
 * View binding for module_detail_fragment_community_life, written from its callers: the views they use.
 */
public final class ModuleDetailFragmentCommunityLifeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * This class sets no adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView rvLife;

  /**
   * Private, so a binding only comes from bind, with both views found.
   */
  private ModuleDetailFragmentCommunityLifeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull RecyclerView rvLife) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvLife = rvLife;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailFragmentCommunityLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailFragmentCommunityLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, not by the inflater; a true flag with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.module_detail_fragment_community_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailFragmentCommunityLifeBinding bind(@NonNull View rootView) {
    int id;
    // iv_close is looked up before rv_life, and id tracks the current one so the error path can
    // report it.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_life;
      RecyclerView rvLife = ViewBindings.findChildViewById(rootView, id);
      if (rvLife == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ModuleDetailFragmentCommunityLifeBinding((ConstraintLayout) rootView, ivClose, rvLife);
    }
    // Readable name of the failed id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
