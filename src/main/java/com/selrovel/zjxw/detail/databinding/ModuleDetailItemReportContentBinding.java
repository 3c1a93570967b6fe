/*
 * Binds a report-content layout that is nothing but a TextView; the root and
 * moduleDetailReportDetailContent are that same view. Both inflate overloads end in bind, which
 * only checks for null and casts.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemReportContentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView moduleDetailReportDetailContent;

  private ModuleDetailItemReportContentBinding(@NonNull TextView rootView,
      @NonNull TextView moduleDetailReportDetailContent) {
    this.rootView = rootView;
    this.moduleDetailReportDetailContent = moduleDetailReportDetailContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemReportContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the TextView is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_detail_item_report_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemReportContentBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the argument's name, since @NonNull gives no run-time
    // check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException when the layout root is not a TextView.
    TextView moduleDetailReportDetailContent = (TextView) rootView;

    return new ModuleDetailItemReportContentBinding((TextView) rootView,
        moduleDetailReportDetailContent);
  }
}
