/*
 * Holds the common head view layout's ConstraintLayout root with its back button, title and cancel
 * text. Inflation feeds the new root into bind. bind searches btn_back, tv_title and tv_cancel in
 * that order and returns a binding only when none of them is null.
 */
package com.nornezo.cshd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.nornezo.cshd.R;

/**
 * View binding of the wasu_lib_ui_widget_common_head_view layout.
 */
public final class WasuLibUiWidgetCommonHeadViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCancel;

  private WasuLibUiWidgetCommonHeadViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvTitle, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WasuLibUiWidgetCommonHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WasuLibUiWidgetCommonHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here. The root is added to it afterwards, and only
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.wasu_lib_ui_widget_common_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WasuLibUiWidgetCommonHeadViewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps past the constructor call to the throw. There getResourceName turns the
    // last searched id into its full resource name for the message.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new WasuLibUiWidgetCommonHeadViewBinding((ConstraintLayout) rootView, btnBack, tvTitle, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
