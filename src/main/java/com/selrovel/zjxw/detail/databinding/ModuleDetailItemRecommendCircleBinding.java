/*
 * Binds the module_detail_item_recommend_circle layout, a ConstraintLayout root holding one
 * RecyclerView, to typed fields. Both inflate overloads inflate the layout and pass its root to
 * bind, which looks up the RecyclerView by id and either builds the binding or throws
 * NullPointerException naming that id.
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

public final class ModuleDetailItemRecommendCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView moduleDetailRvRecommendCircle;

  private ModuleDetailItemRecommendCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView moduleDetailRvRecommendCircle) {
    this.rootView = rootView;
    this.moduleDetailRvRecommendCircle = moduleDetailRvRecommendCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemRecommendCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches getRoot itself and the root gets no
    // parent-based LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemRecommendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the new root; parent only supplies LayoutParams and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.module_detail_item_recommend_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemRecommendCircleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.module_detail_rv_recommend_circle;
      RecyclerView moduleDetailRvRecommendCircle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailRvRecommendCircle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ModuleDetailItemRecommendCircleBinding((ConstraintLayout) rootView,
          moduleDetailRvRecommendCircle);
    }
    // With a single lookup, id here can only be module_detail_rv_recommend_circle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
