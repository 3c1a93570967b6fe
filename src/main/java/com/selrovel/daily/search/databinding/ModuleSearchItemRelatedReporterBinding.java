/*
 * Holds typed references to four child views of the module_search_item_related_reporter layout,
 * whose root is a ConstraintLayout. inflate builds the view tree and passes its root to bind. bind
 * looks up the children by id in a fixed order and calls the constructor only when all four
 * lookups succeed. Callers then use the reporter widget, the two text views and the divider
 * through the public final fields.
 */
package com.selrovel.daily.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.daily.search.R;
import com.selrovel.daily.search.result.widget.ReporterWidget;

/**
 * 搜索——相关记者
 * ViewBinding
 */
public final class ModuleSearchItemRelatedReporterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ReporterWidget moduleSearchReporterWidget;

  @NonNull
  public final TextView moduleSearchTvMoreReporter;

  @NonNull
  public final TextView moduleSearchTvRelatedReporter;

  @NonNull
  public final View moduleSearchViewDivider;

  @NonNull
  public static ModuleSearchItemRelatedReporterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchItemRelatedReporterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the new root rather than parent, and parent still
    // provides layout params. Attaching is done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_search_item_related_reporter, parent, false);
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

  private ModuleSearchItemRelatedReporterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReporterWidget moduleSearchReporterWidget,
      @NonNull TextView moduleSearchTvMoreReporter,
      @NonNull TextView moduleSearchTvRelatedReporter, @NonNull View moduleSearchViewDivider) {
    this.rootView = rootView;
    this.moduleSearchReporterWidget = moduleSearchReporterWidget;
    this.moduleSearchTvMoreReporter = moduleSearchTvMoreReporter;
    this.moduleSearchTvRelatedReporter = moduleSearchTvRelatedReporter;
    this.moduleSearchViewDivider = moduleSearchViewDivider;
  }

  @NonNull
  public static ModuleSearchItemRelatedReporterBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so after a break it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.module_search_reporter_widget;
      ReporterWidget moduleSearchReporterWidget = ViewBindings.findChildViewById(rootView, id);
      if (moduleSearchReporterWidget == null) {
        // A missing child skips the remaining lookups and the constructor and jumps to the error
        // path after the block.
        break missingId;
      }

      id = R.id.module_search_tv_more_reporter;
      TextView moduleSearchTvMoreReporter = ViewBindings.findChildViewById(rootView, id);
      if (moduleSearchTvMoreReporter == null) {
        break missingId;
      }

      id = R.id.module_search_tv_related_reporter;
      TextView moduleSearchTvRelatedReporter = ViewBindings.findChildViewById(rootView, id);
      if (moduleSearchTvRelatedReporter == null) {
        break missingId;
      }

      id = R.id.module_search_view_divider;
      View moduleSearchViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleSearchViewDivider == null) {
        break missingId;
      }

      // This cast needs the layout root to be a ConstraintLayout. Any other root type fails here
      // with ClassCastException.
      return new ModuleSearchItemRelatedReporterBinding((ConstraintLayout) rootView,
          moduleSearchReporterWidget, moduleSearchTvMoreReporter, moduleSearchTvRelatedReporter,
          moduleSearchViewDivider);
    }
    // Example: if module_search_tv_more_reporter is absent, id was set to that value just before
    // the break, so getResourceName returns its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
