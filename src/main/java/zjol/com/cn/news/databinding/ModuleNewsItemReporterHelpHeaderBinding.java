/*
 * Binds the reporter help header layout: inflate creates the tree and bind looks up its two
 * required image views, returning a binding only when both exist and otherwise throwing a
 * NullPointerException that names the missing id.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

public final class ModuleNewsItemReporterHelpHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleNewsIvMyReport;

  @NonNull
  public final ImageView moduleNewsIvReport;

  private ModuleNewsItemReporterHelpHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleNewsIvMyReport, @NonNull ImageView moduleNewsIvReport) {
    this.rootView = rootView;
    this.moduleNewsIvMyReport = moduleNewsIvMyReport;
    this.moduleNewsIvReport = moduleNewsIvReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsItemReporterHelpHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsItemReporterHelpHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without the view being added; the add below runs only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.module_news_item_reporter_help_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsItemReporterHelpHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves the block with id set to the failed lookup, skipping the constructor call.
    missingId: {
      id = R.id.module_news_iv_my_report;
      // Returns null when no view under the root has this id; a view of another class throws
      // ClassCastException at this assignment.
      ImageView moduleNewsIvMyReport = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvMyReport == null) {
        break missingId;
      }

      id = R.id.module_news_iv_report;
      ImageView moduleNewsIvReport = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvReport == null) {
        break missingId;
      }

      // The root is cast here rather than checked, so a root that is not a ConstraintLayout throws
      // ClassCastException after both children are found.
      return new ModuleNewsItemReporterHelpHeaderBinding((ConstraintLayout) rootView,
          moduleNewsIvMyReport, moduleNewsIvReport);
    }
    // Example: if only module_news_iv_report is missing, the first lookup passes, id holds its id,
    // and the message ends with a name of the form package:id/module_news_iv_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
