/*
 * Wraps one inflated layout whose root is a ConstraintLayout and exposes its single ImageView as a
 * final field. Either inflate overload builds the view tree from the layout resource and hands it
 * to bind. bind looks up the image by id and throws if it is absent, so a returned binding never
 * holds a null view. Callers that already have a view tree can call bind directly.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemReportImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleDetailReportDetailImage;

  private ModuleDetailItemReportImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleDetailReportDetailImage) {
    this.rootView = rootView;
    this.moduleDetailReportDetailImage = moduleDetailReportDetailImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemReportImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemReportImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters; attaching is
    // done below, and passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.module_detail_item_report_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemReportImageBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.module_detail_report_detail_image;
      ImageView moduleDetailReportDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailReportDetailImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ModuleDetailItemReportImageBinding((ConstraintLayout) rootView,
          moduleDetailReportDetailImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
