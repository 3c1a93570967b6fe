/*
 * Holds typed references to the views of a dialog layout whose root is a ConstraintLayout: a title
 * and a content text, two text buttons, a close image and a horizontal and a vertical divider.
 * Both inflate methods end in bind, and a caller can also pass an already inflated root to bind
 * directly. bind resolves each child id in a fixed order and either returns an instance with every
 * field set or throws, so a returned binding never holds a null view.
 */
package com.selrovel.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.R;

public final class ModuleCoreLayoutCommonDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ImageView moduleBizCommonDialogClose;

  @NonNull
  public final TextView moduleBizTvCommonDialogContent;

  @NonNull
  public final TextView moduleBizTvCommonDialogTitle;

  @NonNull
  public final View moduleBizViewCommonDialogDividerHorizontal;

  @NonNull
  public final View moduleBizViewCommonDialogDividerVertical;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ModuleCoreLayoutCommonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight,
      @NonNull ImageView moduleBizCommonDialogClose,
      @NonNull TextView moduleBizTvCommonDialogContent,
      @NonNull TextView moduleBizTvCommonDialogTitle,
      @NonNull View moduleBizViewCommonDialogDividerHorizontal,
      @NonNull View moduleBizViewCommonDialogDividerVertical) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.moduleBizCommonDialogClose = moduleBizCommonDialogClose;
    this.moduleBizTvCommonDialogContent = moduleBizTvCommonDialogContent;
    this.moduleBizTvCommonDialogTitle = moduleBizTvCommonDialogTitle;
    this.moduleBizViewCommonDialogDividerHorizontal = moduleBizViewCommonDialogDividerHorizontal;
    this.moduleBizViewCommonDialogDividerVertical = moduleBizViewCommonDialogDividerVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCoreLayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCoreLayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the parent only supplies the root's layout
    // params and root stays the inflated layout root that bind expects; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.module_core_layout_common_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout, because of the cast in the
   * constructor call; a missing child ends instead in the NullPointerException below.
   */
  @NonNull
  public static ModuleCoreLayoutCommonDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found;
    // reaching the return means all seven were present.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.module_biz_common_dialog_close;
      ImageView moduleBizCommonDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCommonDialogClose == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_common_dialog_content;
      TextView moduleBizTvCommonDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvCommonDialogContent == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_common_dialog_title;
      TextView moduleBizTvCommonDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvCommonDialogTitle == null) {
        break missingId;
      }

      id = R.id.module_biz_view_common_dialog_divider_horizontal;
      View moduleBizViewCommonDialogDividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizViewCommonDialogDividerHorizontal == null) {
        break missingId;
      }

      id = R.id.module_biz_view_common_dialog_divider_vertical;
      View moduleBizViewCommonDialogDividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizViewCommonDialogDividerVertical == null) {
        break missingId;
      }

      return new ModuleCoreLayoutCommonDialogBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          moduleBizCommonDialogClose, moduleBizTvCommonDialogContent, moduleBizTvCommonDialogTitle,
          moduleBizViewCommonDialogDividerHorizontal, moduleBizViewCommonDialogDividerVertical);
    }
    // getResourceName gives a name in package:type/entry form, so a missing close image is
    // reported as "Missing required view with ID: " followed by a name ending in
    // id/module_biz_common_dialog_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
