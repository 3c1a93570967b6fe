/*
 * Binds the module_detail_item_recommend_circle_row layout to four typed fields: a shaped logo
 * image and three text views. The inflate overloads inflate the layout and pass the root to bind.
 * bind looks up the four ids in order, building the binding when all are found and otherwise
 * throwing NullPointerException that names the first missing id. The root must be a
 * ConstraintLayout, as bind casts it.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemRecommendCircleRowBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; the four public fields are views beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView moduleDetailIvCircleLogo;

  @NonNull
  public final TextView moduleDetailTvCircleAction;

  @NonNull
  public final TextView moduleDetailTvCircleJoinCount;

  @NonNull
  public final TextView moduleDetailTvCircleName;

  /**
   * Private so instances come only from bind, after all four views were found.
   */
  private ModuleDetailItemRecommendCircleRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView moduleDetailIvCircleLogo,
      @NonNull TextView moduleDetailTvCircleAction, @NonNull TextView moduleDetailTvCircleJoinCount,
      @NonNull TextView moduleDetailTvCircleName) {
    this.rootView = rootView;
    this.moduleDetailIvCircleLogo = moduleDetailIvCircleLogo;
    this.moduleDetailTvCircleAction = moduleDetailTvCircleAction;
    this.moduleDetailTvCircleJoinCount = moduleDetailTvCircleJoinCount;
    this.moduleDetailTvCircleName = moduleDetailTvCircleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemRecommendCircleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches getRoot itself, and the root's layout_
    // attributes get no parent-based LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemRecommendCircleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the row root rather than the parent; attaching happens
    // below, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.module_detail_item_recommend_circle_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemRecommendCircleRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if the logo and action views exist but module_detail_tv_circle_join_count does not,
    // id keeps that value at the break and module_detail_tv_circle_name is never looked up.
    missingId: {
      id = R.id.module_detail_iv_circle_logo;
      // A view whose real class does not match the declared type fails with ClassCastException at
      // this assignment rather than giving null.
      ShapeableImageView moduleDetailIvCircleLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvCircleLogo == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_circle_action;
      TextView moduleDetailTvCircleAction = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvCircleAction == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_circle_join_count;
      TextView moduleDetailTvCircleJoinCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvCircleJoinCount == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_circle_name;
      TextView moduleDetailTvCircleName = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvCircleName == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ModuleDetailItemRecommendCircleRowBinding((ConstraintLayout) rootView,
          moduleDetailIvCircleLogo, moduleDetailTvCircleAction, moduleDetailTvCircleJoinCount,
          moduleDetailTvCircleName);
    }
    // Turns the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
