/*
 * Gives typed access to the eleven child views of the report-type selection dialog: a close icon
 * and two parallel groups, each a container with an icon, an arrow, a title and a description.
 * Callers inflate through either inflate method or pass an existing root to bind. Each path ends
 * in bind, which checks the children one by one and throws on the first absent ID. The root view
 * is kept as it is and must be a ConstraintLayout.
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

public final class ModuleBizDialogSelectReportTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The image and text fields below are found by searching the whole tree under the root, so bind
   * does not require them to sit inside these containers.
   */
  @NonNull
  public final ConstraintLayout moduleBizClAiReport;

  @NonNull
  public final ConstraintLayout moduleBizClNormalReport;

  @NonNull
  public final ImageView moduleBizClose;

  @NonNull
  public final ImageView moduleBizIvAiReport;

  @NonNull
  public final ImageView moduleBizIvAiReportArrow;

  @NonNull
  public final ImageView moduleBizIvNormalReport;

  @NonNull
  public final ImageView moduleBizIvNormalReportArrow;

  @NonNull
  public final TextView moduleBizTvAiReport;

  @NonNull
  public final TextView moduleBizTvAiReportDescription;

  @NonNull
  public final TextView moduleBizTvNormalReport;

  @NonNull
  public final TextView moduleBizTvNormalReportDescription;

  /**
   * Only bind calls this, so a live instance always has all eleven views non-null.
   */
  private ModuleBizDialogSelectReportTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleBizClAiReport,
      @NonNull ConstraintLayout moduleBizClNormalReport, @NonNull ImageView moduleBizClose,
      @NonNull ImageView moduleBizIvAiReport, @NonNull ImageView moduleBizIvAiReportArrow,
      @NonNull ImageView moduleBizIvNormalReport, @NonNull ImageView moduleBizIvNormalReportArrow,
      @NonNull TextView moduleBizTvAiReport, @NonNull TextView moduleBizTvAiReportDescription,
      @NonNull TextView moduleBizTvNormalReport,
      @NonNull TextView moduleBizTvNormalReportDescription) {
    this.rootView = rootView;
    this.moduleBizClAiReport = moduleBizClAiReport;
    this.moduleBizClNormalReport = moduleBizClNormalReport;
    this.moduleBizClose = moduleBizClose;
    this.moduleBizIvAiReport = moduleBizIvAiReport;
    this.moduleBizIvAiReportArrow = moduleBizIvAiReportArrow;
    this.moduleBizIvNormalReport = moduleBizIvNormalReport;
    this.moduleBizIvNormalReportArrow = moduleBizIvNormalReportArrow;
    this.moduleBizTvAiReport = moduleBizTvAiReport;
    this.moduleBizTvAiReportDescription = moduleBizTvAiReportDescription;
    this.moduleBizTvNormalReport = moduleBizTvNormalReport;
    this.moduleBizTvNormalReportDescription = moduleBizTvNormalReportDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogSelectReportTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogSelectReportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attaching is asked for, addView does it, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.module_biz_dialog_select_report_type, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogSelectReportTypeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the missing view.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // below.
    missingId: {
      id = R.id.module_biz_cl_ai_report;
      // If rootView is not a ViewGroup, ViewBindings.findChildViewById returns null. This first
      // lookup then fails, and the error names this ID rather than the wrong root type.
      ConstraintLayout moduleBizClAiReport = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizClAiReport == null) {
        break missingId;
      }

      id = R.id.module_biz_cl_normal_report;
      ConstraintLayout moduleBizClNormalReport = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizClNormalReport == null) {
        break missingId;
      }

      id = R.id.module_biz_close;
      ImageView moduleBizClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizClose == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_ai_report;
      ImageView moduleBizIvAiReport = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvAiReport == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_ai_report_arrow;
      ImageView moduleBizIvAiReportArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvAiReportArrow == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_normal_report;
      ImageView moduleBizIvNormalReport = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvNormalReport == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_normal_report_arrow;
      ImageView moduleBizIvNormalReportArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvNormalReportArrow == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_ai_report;
      TextView moduleBizTvAiReport = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvAiReport == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_ai_report_description;
      TextView moduleBizTvAiReportDescription = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvAiReportDescription == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_normal_report;
      TextView moduleBizTvNormalReport = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvNormalReport == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_normal_report_description;
      TextView moduleBizTvNormalReportDescription = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvNormalReportDescription == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; if the root is a ViewGroup other than
      // ConstraintLayout, this cast throws ClassCastException.
      return new ModuleBizDialogSelectReportTypeBinding((ConstraintLayout) rootView,
          moduleBizClAiReport, moduleBizClNormalReport, moduleBizClose, moduleBizIvAiReport,
          moduleBizIvAiReportArrow, moduleBizIvNormalReport, moduleBizIvNormalReportArrow,
          moduleBizTvAiReport, moduleBizTvAiReportDescription, moduleBizTvNormalReport,
          moduleBizTvNormalReportDescription);
    }
    // With both arrow icons absent, the message names module_biz_iv_ai_report_arrow only, because
    // that lookup runs before the one for module_biz_iv_normal_report_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
