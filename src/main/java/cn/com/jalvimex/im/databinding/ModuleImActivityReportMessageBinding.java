/*
 * Binds the report-message layout to typed references: a load placeholder, a RecyclerView of
 * report reasons, a toolbar and a submit TextView. inflate creates the tree from
 * module_im_activity_report_message and passes the root to bind. bind resolves the four children
 * by id and either returns a binding with all of them set or throws a NullPointerException naming
 * the first missing one. bind can also be called on an already inflated view whose root is a
 * ConstraintLayout.
 */
package cn.com.jalvimex.im.databinding;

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

import cn.com.jalvimex.im.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleImActivityReportMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView rvReportReason;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public static ModuleImActivityReportMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The returned root is detached and its
    // layout params are not generated for any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImActivityReportMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent, if given, only shapes the layout params. The root is
    // added to it below when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.module_im_activity_report_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private: instances come only from bind, which has checked each argument for null first.
   */
  private ModuleImActivityReportMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView rvReportReason,
      @NonNull CommonToolbar toolBar, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.rvReportReason = rvReportReason;
    this.toolBar = toolBar;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ModuleImActivityReportMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // On the first null result, break leaves this block with id set to the id that failed. The
    // later views are then not looked up.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      // If load_placeholder was found but rv_report_reason was not, the message names
      // rv_report_reason, since id was just reassigned to it.
      id = R.id.rv_report_reason;
      RecyclerView rvReportReason = ViewBindings.findChildViewById(rootView, id);
      if (rvReportReason == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast is reached only when all four views exist, and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ModuleImActivityReportMessageBinding((ConstraintLayout) rootView, loadPlaceholder,
          rvReportReason, toolBar, tvSubmit);
    }
    // getResourceName turns the numeric id into a name of the form package:id/tv_submit for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
