/*
 * Binds R.layout.module_comment_report_dialog_fragment, rooted in a ConstraintLayout, to ten typed
 * children: five TextViews, one ReadMoreTextView and four plain Views. inflate builds the layout
 * without attaching it, optionally adds it to the given parent, then hands the root to bind. bind
 * checks the ten IDs in a fixed order and builds an instance only when all are present. Otherwise
 * it throws a NullPointerException naming the first absent ID. Callers read the children through
 * the public final fields and the root through getRoot.
 */
package cn.com.jalvimex.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.comment.R;

public final class ModuleCommentReportDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleCommentTvCancel;

  /**
   * Typed as ReadMoreTextView from the biz core widget package, so the view carrying this ID must
   * be that class or a subclass; a plain TextView under this ID fails the lookup with
   * ClassCastException.
   */
  @NonNull
  public final ReadMoreTextView moduleCommentTvContent;

  @NonNull
  public final TextView moduleCommentTvCopy;

  @NonNull
  public final TextView moduleCommentTvDelete;

  @NonNull
  public final TextView moduleCommentTvReply;

  @NonNull
  public final TextView moduleCommentTvReport;

  /**
   * The four divider fields are typed as plain View, so any view class with the matching ID
   * satisfies the lookup without a cast failure.
   */
  @NonNull
  public final View moduleCommentViewDividerCopy;

  @NonNull
  public final View moduleCommentViewDividerDelete;

  @NonNull
  public final View moduleCommentViewDividerReply;

  @NonNull
  public final View moduleCommentViewDividerReport;

  /**
   * Several parameters share the type TextView or View, so swapping two of them here or in the
   * call from bind still compiles but wires the wrong view to a field; argument order must follow
   * the field order.
   */
  private ModuleCommentReportDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleCommentTvCancel, @NonNull ReadMoreTextView moduleCommentTvContent,
      @NonNull TextView moduleCommentTvCopy, @NonNull TextView moduleCommentTvDelete,
      @NonNull TextView moduleCommentTvReply, @NonNull TextView moduleCommentTvReport,
      @NonNull View moduleCommentViewDividerCopy, @NonNull View moduleCommentViewDividerDelete,
      @NonNull View moduleCommentViewDividerReply, @NonNull View moduleCommentViewDividerReport) {
    this.rootView = rootView;
    this.moduleCommentTvCancel = moduleCommentTvCancel;
    this.moduleCommentTvContent = moduleCommentTvContent;
    this.moduleCommentTvCopy = moduleCommentTvCopy;
    this.moduleCommentTvDelete = moduleCommentTvDelete;
    this.moduleCommentTvReply = moduleCommentTvReply;
    this.moduleCommentTvReport = moduleCommentTvReport;
    this.moduleCommentViewDividerCopy = moduleCommentViewDividerCopy;
    this.moduleCommentViewDividerDelete = moduleCommentViewDividerDelete;
    this.moduleCommentViewDividerReply = moduleCommentViewDividerReply;
    this.moduleCommentViewDividerReport = moduleCommentViewDividerReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ModuleCommentReportDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to resolve its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCommentReportDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return this layout's root rather than
    // parent.
    View root = inflater.inflate(R.layout.module_comment_report_dialog_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCommentReportDialogFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // Worked case: if the first seven lookups succeed and module_comment_view_divider_delete is
    // absent, id was last set to that ID and the break skips the constructor call. The message
    // then names module_comment_view_divider_delete even if the two dividers checked after it are
    // missing too.
    missingId: {
      id = R.id.module_comment_tv_cancel;
      TextView moduleCommentTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (moduleCommentTvCancel == null) {
        break missingId;
      }

      id = R.id.module_comment_tv_content;
      ReadMoreTextView moduleCommentTvContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleCommentTvContent == null) {
        break missingId;
      }

      id = R.id.module_comment_tv_copy;
      TextView moduleCommentTvCopy = ViewBindings.findChildViewById(rootView, id);
      if (moduleCommentTvCopy == null) {
        break missingId;
      }

      id = R.id.module_comment_tv_delete;
      TextView moduleCommentTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (moduleCommentTvDelete == null) {
        break missingId;
      }

      id = R.id.module_comment_tv_reply;
      TextView moduleCommentTvReply = ViewBindings.findChildViewById(rootView, id);
      if (moduleCommentTvReply == null) {
        break missingId;
      }

      id = R.id.module_comment_tv_report;
      TextView moduleCommentTvReport = ViewBindings.findChildViewById(rootView, id);
      if (moduleCommentTvReport == null) {
        break missingId;
      }

      id = R.id.module_comment_view_divider_copy;
      View moduleCommentViewDividerCopy = ViewBindings.findChildViewById(rootView, id);
      if (moduleCommentViewDividerCopy == null) {
        break missingId;
      }

      id = R.id.module_comment_view_divider_delete;
      View moduleCommentViewDividerDelete = ViewBindings.findChildViewById(rootView, id);
      if (moduleCommentViewDividerDelete == null) {
        break missingId;
      }

      id = R.id.module_comment_view_divider_reply;
      View moduleCommentViewDividerReply = ViewBindings.findChildViewById(rootView, id);
      if (moduleCommentViewDividerReply == null) {
        break missingId;
      }

      id = R.id.module_comment_view_divider_report;
      View moduleCommentViewDividerReport = ViewBindings.findChildViewById(rootView, id);
      if (moduleCommentViewDividerReport == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all ten lookups, so a missing child is reported ahead
      // of a wrong root type.
      return new ModuleCommentReportDialogFragmentBinding((ConstraintLayout) rootView,
          moduleCommentTvCancel, moduleCommentTvContent, moduleCommentTvCopy, moduleCommentTvDelete,
          moduleCommentTvReply, moduleCommentTvReport, moduleCommentViewDividerCopy,
          moduleCommentViewDividerDelete, moduleCommentViewDividerReply,
          moduleCommentViewDividerReport);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the exception message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
