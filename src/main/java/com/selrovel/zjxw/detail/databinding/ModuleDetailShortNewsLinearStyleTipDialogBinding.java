/*
 * Binds a dialog layout rooted in a LinearLayout that must hold two TextViews, with the ids
 * module_detail_close and module_detail_go_setting. bind checks them in that order and builds the
 * binding only if both exist. Otherwise it throws a NullPointerException that carries the resource
 * name of the first id it could not find.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailShortNewsLinearStyleTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView goSettingButton;

  private ModuleDetailShortNewsLinearStyleTipDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeButton, @NonNull TextView goSettingButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.goSettingButton = goSettingButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailShortNewsLinearStyleTipDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and has no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailShortNewsLinearStyleTipDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below attaches the root and fails on a
    // null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_detail_short_news_linear_style_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailShortNewsLinearStyleTipDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      // The close view is checked first, so if both views are missing the error names only
      // module_detail_close.
      id = R.id.module_detail_close;
      TextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // id is overwritten only after the close button is found, which keeps the error message tied
      // to the view that actually failed.
      id = R.id.module_detail_go_setting;
      TextView goSettingButton = rootView.findViewById(id);
      if (goSettingButton == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a wrongly typed root passes the id
      // checks and then throws ClassCastException here.
      return new ModuleDetailShortNewsLinearStyleTipDialogBinding((LinearLayout) rootView,
          closeButton, goSettingButton);
    }
    // Converts the stored id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
