/*
 * Binds a layout whose root view is itself a TextView, so the root and the single exposed field
 * are the same object. bind does no id lookup: it checks for null, casts the root, and stores it
 * twice. A root of another type throws ClassCastException.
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

public final class ModuleDetailItemReportTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView moduleDetailReportDetailTitle;

  private ModuleDetailItemReportTitleBinding(@NonNull TextView rootView,
      @NonNull TextView moduleDetailReportDetailTitle) {
    this.rootView = rootView;
    this.moduleDetailReportDetailTitle = moduleDetailReportDetailTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemReportTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemReportTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws before bind runs.
    View root = inflater.inflate(R.layout.module_detail_item_report_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemReportTitleBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException, since the @NonNull annotation alone
    // does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView moduleDetailReportDetailTitle = (TextView) rootView;

    return new ModuleDetailItemReportTitleBinding((TextView) rootView,
        moduleDetailReportDetailTitle);
  }
}
