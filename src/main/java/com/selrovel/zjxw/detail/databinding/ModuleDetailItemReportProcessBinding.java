/*
 * Binds the six child views of a ConstraintLayout-rooted layout, both text views and plain views,
 * to final fields. inflate creates the tree and forwards it to bind. bind resolves each id in a
 * fixed order and stops at the first missing one, so the exception names only that id even when
 * several are absent. A binding is built only once all six are found.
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

public final class ModuleDetailItemReportProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleDetailProcessContent;

  @NonNull
  public final TextView moduleDetailProcessDate;

  @NonNull
  public final View moduleDetailProcessLineBottom;

  @NonNull
  public final View moduleDetailProcessLineTop;

  @NonNull
  public final TextView moduleDetailProcessTime;

  @NonNull
  public final View point;

  private ModuleDetailItemReportProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleDetailProcessContent, @NonNull TextView moduleDetailProcessDate,
      @NonNull View moduleDetailProcessLineBottom, @NonNull View moduleDetailProcessLineTop,
      @NonNull TextView moduleDetailProcessTime, @NonNull View point) {
    this.rootView = rootView;
    this.moduleDetailProcessContent = moduleDetailProcessContent;
    this.moduleDetailProcessDate = moduleDetailProcessDate;
    this.moduleDetailProcessLineBottom = moduleDetailProcessLineBottom;
    this.moduleDetailProcessLineTop = moduleDetailProcessLineTop;
    this.moduleDetailProcessTime = moduleDetailProcessTime;
    this.point = point;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemReportProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemReportProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding manually keeps the result on the layout's own
    // root, while a non-null parent still lets the inflater derive layout parameters from it; with
    // attachToParent true and parent null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.module_detail_item_report_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemReportProcessBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    // Each lookup below writes its id before searching, and a null result breaks out of the block,
    // leaving that id for the error message; lookups search among the root's descendants, so the
    // root's own id is not matched.
    missingId: {
      id = R.id.module_detail_process_content;
      TextView moduleDetailProcessContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailProcessContent == null) {
        break missingId;
      }

      id = R.id.module_detail_process_date;
      TextView moduleDetailProcessDate = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailProcessDate == null) {
        break missingId;
      }

      id = R.id.module_detail_process_line_bottom;
      View moduleDetailProcessLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailProcessLineBottom == null) {
        break missingId;
      }

      id = R.id.module_detail_process_line_top;
      View moduleDetailProcessLineTop = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailProcessLineTop == null) {
        break missingId;
      }

      id = R.id.module_detail_process_time;
      TextView moduleDetailProcessTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailProcessTime == null) {
        break missingId;
      }

      // This is the last check; reordering these blocks changes which id is reported when more
      // than one view is missing.
      id = R.id.point;
      View point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      return new ModuleDetailItemReportProcessBinding((ConstraintLayout) rootView,
          moduleDetailProcessContent, moduleDetailProcessDate, moduleDetailProcessLineBottom,
          moduleDetailProcessLineTop, moduleDetailProcessTime, point);
    }
    // getResourceName turns the numeric id into its full resource name, so the thrown message
    // reads as the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
