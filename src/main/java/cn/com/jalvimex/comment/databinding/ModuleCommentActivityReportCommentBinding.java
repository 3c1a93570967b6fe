/*
 * Binds the report-comment layout: a ConstraintLayout root with a load placeholder, a RecyclerView
 * of report reasons, a submit text view and a toolbar. Inflation always funnels into bind. bind
 * resolves the four children in order and either returns a fully populated binding or throws, so
 * fields are never null once an instance exists.
 */
package cn.com.jalvimex.comment.databinding;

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

import cn.com.jalvimex.comment.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleCommentActivityReportCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView moduleCommentRvReportReason;

  @NonNull
  public final TextView moduleCommentTvSubmit;

  @NonNull
  public final CommonToolbar toolBar;

  private ModuleCommentActivityReportCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull RecyclerView moduleCommentRvReportReason, @NonNull TextView moduleCommentTvSubmit,
      @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleCommentRvReportReason = moduleCommentRvReportReason;
    this.moduleCommentTvSubmit = moduleCommentTvSubmit;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCommentActivityReportCommentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCommentActivityReportCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params. Attaching is done separately below, so
    // bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.module_comment_activity_report_comment, parent, false);
    // Requires a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCommentActivityReportCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in field order, so when several IDs are absent the error names the earliest one,
    // load_placeholder before tool_bar.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_comment_rv_report_reason;
      RecyclerView moduleCommentRvReportReason = ViewBindings.findChildViewById(rootView, id);
      if (moduleCommentRvReportReason == null) {
        break missingId;
      }

      id = R.id.module_comment_tv_submit;
      TextView moduleCommentTvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (moduleCommentTvSubmit == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Only reached when all four views exist. A root of any type other than ConstraintLayout
      // fails here with ClassCastException.
      return new ModuleCommentActivityReportCommentBinding((ConstraintLayout) rootView,
          loadPlaceholder, moduleCommentRvReportReason, moduleCommentTvSubmit, toolBar);
    }
    // Turns the numeric ID into its resource name for the message. bind throws instead of
    // returning a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
