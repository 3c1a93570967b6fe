/*
 * Holds typed references to the statement holder layout's views: a divider text, the statement
 * text, and three left and three right divider views under a ConstraintLayout root. inflate always
 * inflates detached and then, if asked, adds the root to the parent itself; both paths end in
 * bind. bind resolves the eight children by id in a fixed order and throws on the first one
 * missing. Only then does it cast the root to ConstraintLayout.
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

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailLayoutNewsStatementHolderBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot needs no cast; bind makes that cast once, when building
   * the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleDetailTvDivider;

  @NonNull
  public final TextView moduleDetailTvStatement;

  @NonNull
  public final View moduleDetailViewLeftDividerFirst;

  @NonNull
  public final View moduleDetailViewLeftDividerSecond;

  @NonNull
  public final View moduleDetailViewLeftDividerThird;

  @NonNull
  public final View moduleDetailViewRightDividerFirst;

  @NonNull
  public final View moduleDetailViewRightDividerSecond;

  @NonNull
  public final View moduleDetailViewRightDividerThird;

  /**
   * Private; bind is the only caller, and it passes only views it has found to be non-null.
   */
  private ModuleDetailLayoutNewsStatementHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleDetailTvDivider, @NonNull TextView moduleDetailTvStatement,
      @NonNull View moduleDetailViewLeftDividerFirst,
      @NonNull View moduleDetailViewLeftDividerSecond,
      @NonNull View moduleDetailViewLeftDividerThird,
      @NonNull View moduleDetailViewRightDividerFirst,
      @NonNull View moduleDetailViewRightDividerSecond,
      @NonNull View moduleDetailViewRightDividerThird) {
    this.rootView = rootView;
    this.moduleDetailTvDivider = moduleDetailTvDivider;
    this.moduleDetailTvStatement = moduleDetailTvStatement;
    this.moduleDetailViewLeftDividerFirst = moduleDetailViewLeftDividerFirst;
    this.moduleDetailViewLeftDividerSecond = moduleDetailViewLeftDividerSecond;
    this.moduleDetailViewLeftDividerThird = moduleDetailViewLeftDividerThird;
    this.moduleDetailViewRightDividerFirst = moduleDetailViewRightDividerFirst;
    this.moduleDetailViewRightDividerSecond = moduleDetailViewRightDividerSecond;
    this.moduleDetailViewRightDividerThird = moduleDetailViewRightDividerThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): with no parent, the root's layout attributes are
   * not turned into LayoutParams and the root is not attached anywhere.
   */
  @NonNull
  public static ModuleDetailLayoutNewsStatementHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailLayoutNewsStatementHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams of the parent's
    // type from the root's layout attributes while keeping the root detached. The returned view is
    // therefore this layout's own root, not the parent.
    View root = inflater.inflate(R.layout.module_detail_layout_news_statement_holder, parent, false);
    // Attaching here, rather than through the inflater, keeps root as the binding's root either
    // way; attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, so when several views are missing the exception names the
   * earliest. For example, with both the statement text and the third right divider absent, it
   * reports module_detail_tv_statement.
   */
  @NonNull
  public static ModuleDetailLayoutNewsStatementHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.module_detail_tv_divider;
      TextView moduleDetailTvDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvDivider == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_statement;
      TextView moduleDetailTvStatement = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvStatement == null) {
        break missingId;
      }

      id = R.id.module_detail_view_left_divider_first;
      View moduleDetailViewLeftDividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewLeftDividerFirst == null) {
        break missingId;
      }

      id = R.id.module_detail_view_left_divider_second;
      View moduleDetailViewLeftDividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewLeftDividerSecond == null) {
        break missingId;
      }

      id = R.id.module_detail_view_left_divider_third;
      View moduleDetailViewLeftDividerThird = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewLeftDividerThird == null) {
        break missingId;
      }

      id = R.id.module_detail_view_right_divider_first;
      View moduleDetailViewRightDividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewRightDividerFirst == null) {
        break missingId;
      }

      id = R.id.module_detail_view_right_divider_second;
      View moduleDetailViewRightDividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewRightDividerSecond == null) {
        break missingId;
      }

      id = R.id.module_detail_view_right_divider_third;
      View moduleDetailViewRightDividerThird = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewRightDividerThird == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root that is not a
      // ConstraintLayout fails with a ClassCastException here instead of the missing-view message.
      return new ModuleDetailLayoutNewsStatementHolderBinding((ConstraintLayout) rootView,
          moduleDetailTvDivider, moduleDetailTvStatement, moduleDetailViewLeftDividerFirst,
          moduleDetailViewLeftDividerSecond, moduleDetailViewLeftDividerThird,
          moduleDetailViewRightDividerFirst, moduleDetailViewRightDividerSecond,
          moduleDetailViewRightDividerThird);
    }
    // Converts the numeric id left by the break into its resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
