/*
 * Gives typed access to the reason text and the selected mark of the module_im_item_report_message
 * layout. Its one inflate form inflates without attaching, adds the root to the parent only on
 * request, then binds. bind either returns both views or throws naming the first id it lacks.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

/**
 * Typed references to the views of module_im_item_report_message (a report reason row: reason text and
 * selected mark), written from IMReportReasonHolder. Every view listed is required.
 */
public final class ModuleImItemReportMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReportReasonSelect;

  @NonNull
  public final TextView tvReportReason;

  private ModuleImItemReportMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivReportReasonSelect,
      @NonNull TextView tvReportReason) {
    this.rootView = rootView;
    this.ivReportReasonSelect = ivReportReasonSelect;
    this.tvReportReason = tvReportReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImItemReportMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_im_item_report_message, parent, false);
    // The parent must be non-null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImItemReportMessageBinding bind(@NonNull View rootView) {
    int id;
    // The mark is looked up before the reason text, and id keeps whichever was looked up last;
    // when only tv_report_reason is missing, the message names that id.
    missingId: {
      id = R.id.iv_report_reason_select;
      ImageView ivReportReasonSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivReportReasonSelect == null) {
        break missingId;
      }
      id = R.id.tv_report_reason;
      TextView tvReportReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReportReason == null) {
        break missingId;
      }
      // rootView must be a LinearLayout, the layout's root type, or this cast throws
      // ClassCastException.
      return new ModuleImItemReportMessageBinding((LinearLayout) rootView, ivReportReasonSelect, tvReportReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
