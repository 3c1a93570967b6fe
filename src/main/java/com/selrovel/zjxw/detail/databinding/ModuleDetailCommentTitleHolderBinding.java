/*
 * Binds the module_detail_comment_title_holder layout to an object holding its ConstraintLayout
 * root plus an image view, a title text view and an indicator view. The two inflate overloads
 * build the tree and delegate to bind, which can also take a view inflated elsewhere. bind
 * resolves the three children in order and, at the first missing one, throws a
 * NullPointerException carrying its resource name instead of returning a partial binding.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailCommentTitleHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleDetailIvPic;

  @NonNull
  public final TextView moduleDetailTvTitle;

  /**
   * Uses the same R.id.module_detail_view_indicator as the category title binding; IDs are shared
   * across layouts, and each binding searches only under its own root.
   */
  @NonNull
  public final View moduleDetailViewIndicator;

  private ModuleDetailCommentTitleHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleDetailIvPic, @NonNull TextView moduleDetailTvTitle,
      @NonNull View moduleDetailViewIndicator) {
    this.rootView = rootView;
    this.moduleDetailIvPic = moduleDetailIvPic;
    this.moduleDetailTvTitle = moduleDetailTvTitle;
    this.moduleDetailViewIndicator = moduleDetailViewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailCommentTitleHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailCommentTitleHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the root to parent only on request, so the root appears in
    // parent at most once.
    View root = inflater.inflate(R.layout.module_detail_comment_title_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailCommentTitleHolderBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is image, title, indicator; when several are absent, the earliest in that order
    // is the one reported.
    missingId: {
      id = R.id.module_detail_iv_pic;
      ImageView moduleDetailIvPic = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvPic == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_title;
      TextView moduleDetailTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvTitle == null) {
        break missingId;
      }

      id = R.id.module_detail_view_indicator;
      View moduleDetailViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewIndicator == null) {
        break missingId;
      }

      return new ModuleDetailCommentTitleHolderBinding((ConstraintLayout) rootView,
          moduleDetailIvPic, moduleDetailTvTitle, moduleDetailViewIndicator);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
