/*
 * Binds the layout R.layout.module_comment_report_comment_item, whose root is a ConstraintLayout,
 * to two typed child fields: an ImageView and a TextView. Callers either inflate the layout
 * through one of two inflate overloads or pass an existing view to bind. Both paths end in bind,
 * which throws a NullPointerException naming the first child ID it cannot find.
 */
package cn.com.jalvimex.comment.databinding;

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

import cn.com.jalvimex.comment.R;

public final class ModuleCommentReportCommentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleCommentIvSelector;

  @NonNull
  public final TextView moduleCommentTvReportReason;

  /**
   * Reached only from bind, after both lookups returned non-null views.
   */
  private ModuleCommentReportCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleCommentIvSelector, @NonNull TextView moduleCommentTvReportReason) {
    this.rootView = rootView;
    this.moduleCommentIvSelector = moduleCommentIvSelector;
    this.moduleCommentTvReportReason = moduleCommentTvReportReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCommentReportCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCommentReportCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done below so that the returned root is this
    // layout's ConstraintLayout and not parent.
    View root = inflater.inflate(R.layout.module_comment_report_comment_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCommentReportCommentItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // Lookup order matches the field order, so when both children are absent the reported ID is
    // module_comment_iv_selector, the first one checked.
    missingId: {
      id = R.id.module_comment_iv_selector;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment; a view
      // with this ID that is not an ImageView fails with ClassCastException rather than yielding
      // null.
      ImageView moduleCommentIvSelector = ViewBindings.findChildViewById(rootView, id);
      if (moduleCommentIvSelector == null) {
        break missingId;
      }

      id = R.id.module_comment_tv_report_reason;
      TextView moduleCommentTvReportReason = ViewBindings.findChildViewById(rootView, id);
      if (moduleCommentTvReportReason == null) {
        break missingId;
      }

      return new ModuleCommentReportCommentItemBinding((ConstraintLayout) rootView,
          moduleCommentIvSelector, moduleCommentTvReportReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
