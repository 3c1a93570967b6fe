/*
 * Inflates or wraps the module_list_recommend_report_item layout and exposes its ConstraintLayout
 * root, a tip TextView, a status ImageView and a title TextView as typed fields. Both inflate
 * overloads funnel into bind(). bind() looks up each view by id in a fixed order and builds the
 * instance only when all three are found; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package zjol.com.cn.list.databinding;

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
import zjol.com.cn.list.R;

/**
 * Typed handles to the views of module_list_recommend_report_item. Every field is non-null once
 * built, because bind() throws rather than return a partial binding.
 */
public final class ModuleListRecommendReportItemBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot(), which returns it as a ConstraintLayout so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleListRecommendReportProcessTip;

  @NonNull
  public final ImageView moduleListRecommendReportStatus;

  @NonNull
  public final TextView moduleListRecommendReportTitle;

  private ModuleListRecommendReportItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView moduleListRecommendReportProcessTip, @NonNull ImageView moduleListRecommendReportStatus, @NonNull TextView moduleListRecommendReportTitle) {
    this.rootView = rootView;
    this.moduleListRecommendReportProcessTip = moduleListRecommendReportProcessTip;
    this.moduleListRecommendReportStatus = moduleListRecommendReportStatus;
    this.moduleListRecommendReportTitle = moduleListRecommendReportTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's own
    // layout_width and layout_height attributes are not applied until some container adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and the
    // attaching is left to addView below; with attachToParent true, a null parent makes that call
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.module_list_recommend_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendReportItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so after a break it names the view that was not
    // found; a layout lacking the status image passes the first lookup, breaks at the second, and
    // the message ends in id/module_list_recommend_report_status.
    missingId: {
      id = R.id.module_list_recommend_report_process_tip;
      TextView moduleListRecommendReportProcessTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRecommendReportProcessTip == null) {
        break missingId;
      }

      id = R.id.module_list_recommend_report_status;
      ImageView moduleListRecommendReportStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRecommendReportStatus == null) {
        break missingId;
      }

      id = R.id.module_list_recommend_report_title;
      TextView moduleListRecommendReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRecommendReportTitle == null) {
        break missingId;
      }

      return new ModuleListRecommendReportItemBinding((ConstraintLayout) rootView, moduleListRecommendReportProcessTip, moduleListRecommendReportStatus, moduleListRecommendReportTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
