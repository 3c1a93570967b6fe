/*
 * Binds one report-reason row, made of a reason label, a divider and a selection image inside a
 * ConstraintLayout root. inflate builds a fresh row on each call, and bind fills the three public
 * fields. Code that keeps this binding can therefore update the row's text and selection image
 * without repeated lookups.
 */
package cn.com.jalvimex.biz.core.databinding;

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

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizCoreReportItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleBizReportReason;

  @NonNull
  public final View moduleBizReportReasonDivider;

  @NonNull
  public final ImageView moduleBizReportReasonSelect;

  private ModuleBizCoreReportItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleBizReportReason, @NonNull View moduleBizReportReasonDivider,
      @NonNull ImageView moduleBizReportReasonSelect) {
    this.rootView = rootView;
    this.moduleBizReportReason = moduleBizReportReason;
    this.moduleBizReportReasonDivider = moduleBizReportReasonDivider;
    this.moduleBizReportReasonSelect = moduleBizReportReasonSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizCoreReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizCoreReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row itself; attaching is left to the addView below, so the
    // returned root is always the inflated row rather than the parent.
    View root = inflater.inflate(R.layout.module_biz_core_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizCoreReportItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before every search, so on a miss it still names the view that was not
      // found.
      id = R.id.module_biz_report_reason;
      TextView moduleBizReportReason = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizReportReason == null) {
        break missingId;
      }

      id = R.id.module_biz_report_reason_divider;
      View moduleBizReportReasonDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizReportReasonDivider == null) {
        break missingId;
      }

      id = R.id.module_biz_report_reason_select;
      ImageView moduleBizReportReasonSelect = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizReportReasonSelect == null) {
        break missingId;
      }

      // The root cast is deferred until all three views are found.
      return new ModuleBizCoreReportItemBinding((ConstraintLayout) rootView, moduleBizReportReason,
          moduleBizReportReasonDivider, moduleBizReportReasonSelect);
    }
    // For example, a row without module_biz_report_reason_select fails here with that ID's
    // resource name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
