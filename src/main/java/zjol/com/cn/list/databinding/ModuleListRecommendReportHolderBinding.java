/*
 * Binds a ConstraintLayout-rooted card holding two RecyclerViews, a RecommendTitleView, a slogan
 * text and a report text. The static inflate overloads inflate the layout and pass it to bind.
 * bind finds the five children by ID in declaration order and either returns a binding over all of
 * them or throws a NullPointerException naming the first one not found.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.RecommendTitleView;

/**
 * Typed handles to the views of module_list_recommend_report_holder. Every field is non-null once
 * built, because bind() throws rather than return a partial binding.
 */
public final class ModuleListRecommendReportHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of two plain RecyclerViews here; the binding sets no adapter or layout manager on either
   * list.
   */
  @NonNull
  public final RecyclerView moduleListRecommendReportList;

  @NonNull
  public final RecommendTitleView moduleListRecommendTitle;

  @NonNull
  public final TextView moduleListRecommendTitleSlogan;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final TextView tvReport;

  private ModuleListRecommendReportHolderBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView moduleListRecommendReportList, @NonNull RecommendTitleView moduleListRecommendTitle, @NonNull TextView moduleListRecommendTitleSlogan, @NonNull RecyclerView rvPic, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.moduleListRecommendReportList = moduleListRecommendReportList;
    this.moduleListRecommendTitle = moduleListRecommendTitle;
    this.moduleListRecommendTitleSlogan = moduleListRecommendTitleSlogan;
    this.rvPic = rvPic;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendReportHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendReportHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_recommend_report_holder, parent, false);
    // Attachment happens after inflation with addView, and the attached root is the one passed to
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendReportHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first; breaking out leaves it pointing at the missing view, which the
    // message below names.
    missingId: {
      id = R.id.module_list_recommend_report_list;
      RecyclerView moduleListRecommendReportList = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRecommendReportList == null) {
        break missingId;
      }

      id = R.id.module_list_recommend_title;
      RecommendTitleView moduleListRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRecommendTitle == null) {
        break missingId;
      }

      id = R.id.module_list_recommend_title_slogan;
      TextView moduleListRecommendTitleSlogan = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRecommendTitleSlogan == null) {
        break missingId;
      }

      // If the layout lacks rv_pic, bind stops here and reports rv_pic, and tv_report is not
      // searched even if it is also absent.
      id = R.id.rv_pic;
      RecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout with another root type throws a
      // ClassCastException here.
      return new ModuleListRecommendReportHolderBinding((ConstraintLayout) rootView, moduleListRecommendReportList, moduleListRecommendTitle, moduleListRecommendTitleSlogan, rvPic, tvReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
