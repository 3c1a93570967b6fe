/*
 * Gives typed access to the module_search_item_search_reporter layout, whose root is itself a
 * ReporterWidget. inflate passes the inflated root to bind. bind rejects null and casts the root
 * to ReporterWidget, then stores the same object as rootView and as moduleSearchReporterWidget, so
 * both fields refer to one widget.
 */
package com.selrovel.daily.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrovel.daily.search.R;
import com.selrovel.daily.search.result.widget.ReporterWidget;

/**
 * 搜索——记者
 * ViewBinding
 */
public final class ModuleSearchItemSearchReporterBinding implements ViewBinding {
  @NonNull
  private final ReporterWidget rootView;

  @NonNull
  public final ReporterWidget moduleSearchReporterWidget;

  @NonNull
  public static ModuleSearchItemSearchReporterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchItemSearchReporterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets parent's layout params but is not attached by the inflater. The addView below
    // attaches it when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.module_search_item_search_reporter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ReporterWidget getRoot() {
    return rootView;
  }

  private ModuleSearchItemSearchReporterBinding(@NonNull ReporterWidget rootView,
      @NonNull ReporterWidget moduleSearchReporterWidget) {
    this.rootView = rootView;
    this.moduleSearchReporterWidget = moduleSearchReporterWidget;
  }

  @NonNull
  public static ModuleSearchItemSearchReporterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here; the root view is the widget, and it must be a ReporterWidget
    // or the cast throws ClassCastException.
    ReporterWidget moduleSearchReporterWidget = (ReporterWidget) rootView;

    return new ModuleSearchItemSearchReporterBinding((ReporterWidget) rootView,
        moduleSearchReporterWidget);
  }
}
