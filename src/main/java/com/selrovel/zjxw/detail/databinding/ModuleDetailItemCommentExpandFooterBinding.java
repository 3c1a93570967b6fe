/*
 * Binds the expandable comment footer layout: a ConstraintLayout row for showing more comments and
 * one for putting comments away, each with a TextView, plus a loading ImageView, all under a
 * ConstraintLayout root. inflate builds the layout and hands its root to bind, and bind can also
 * be called on an existing root such as a reused item view. bind checks the five children one by
 * one in declaration order. It throws a NullPointerException naming the first absent id, so any
 * binding it returns has every field non-null.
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

public final class ModuleDetailItemCommentExpandFooterBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view given to bind, so the footer's children are
   * descendants of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moduleDetailClPutAwayComment;

  @NonNull
  public final ConstraintLayout moduleDetailClShowMoreComment;

  @NonNull
  public final ImageView moduleDetailIvCommentLoading;

  @NonNull
  public final TextView moduleDetailTvPutAwayComment;

  @NonNull
  public final TextView moduleDetailTvShowMoreComment;

  /**
   * Private so that instances come only from bind after every view has been found; each field is
   * final and assigned once here.
   */
  private ModuleDetailItemCommentExpandFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleDetailClPutAwayComment,
      @NonNull ConstraintLayout moduleDetailClShowMoreComment,
      @NonNull ImageView moduleDetailIvCommentLoading,
      @NonNull TextView moduleDetailTvPutAwayComment,
      @NonNull TextView moduleDetailTvShowMoreComment) {
    this.rootView = rootView;
    this.moduleDetailClPutAwayComment = moduleDetailClPutAwayComment;
    this.moduleDetailClShowMoreComment = moduleDetailClShowMoreComment;
    this.moduleDetailIvCommentLoading = moduleDetailIvCommentLoading;
    this.moduleDetailTvPutAwayComment = moduleDetailTvPutAwayComment;
    this.moduleDetailTvShowMoreComment = moduleDetailTvShowMoreComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemCommentExpandFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if both rows are found but module_detail_iv_comment_loading is not, the break at
    // that check leaves id set to R.id.module_detail_iv_comment_loading, and the two rows already
    // found are discarded.
    missingId: {
      id = R.id.module_detail_cl_put_away_comment;
      ConstraintLayout moduleDetailClPutAwayComment = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClPutAwayComment == null) {
        break missingId;
      }

      id = R.id.module_detail_cl_show_more_comment;
      ConstraintLayout moduleDetailClShowMoreComment = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClShowMoreComment == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_comment_loading;
      ImageView moduleDetailIvCommentLoading = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvCommentLoading == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_put_away_comment;
      TextView moduleDetailTvPutAwayComment = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvPutAwayComment == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_show_more_comment;
      TextView moduleDetailTvShowMoreComment = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvShowMoreComment == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ModuleDetailItemCommentExpandFooterBinding((ConstraintLayout) rootView,
          moduleDetailClPutAwayComment, moduleDetailClShowMoreComment,
          moduleDetailIvCommentLoading, moduleDetailTvPutAwayComment,
          moduleDetailTvShowMoreComment);
    }
    // The id is converted to its resource name so that the exception message names the missing
    // view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModuleDetailItemCommentExpandFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and attachToParent false; the returned root is detached
    // and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemCommentExpandFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so the parent only provides layout
    // params and bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.module_detail_item_comment_expand_footer, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }
}
