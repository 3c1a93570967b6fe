/*
 * Binds the views of the common dialog layout to typed fields: two text buttons, a close image, a
 * bottom row, title and content texts, and two dividers. Either inflate overload builds the tree
 * from the layout resource and hands its root to bind. bind looks up each view by id and throws,
 * naming the first one it cannot find. All fields are final and set once in the private
 * constructor, so an instance exists only when every one of the eight views was found.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizLayoutCommonDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts it to ConstraintLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ImageView moduleBizCommonDialogClose;

  @NonNull
  public final LinearLayout moduleBizLlCommonDialogBottom;

  @NonNull
  public final TextView moduleBizTvCommonDialogContent;

  @NonNull
  public final TextView moduleBizTvCommonDialogTitle;

  @NonNull
  public final View moduleBizViewCommonDialogDividerHorizontal;

  @NonNull
  public final View moduleBizViewCommonDialogDividerVertical;

  /**
   * Only bind calls this, after checking each argument for null, which is what backs the NonNull
   * annotations on the public fields.
   */
  private ModuleBizLayoutCommonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight,
      @NonNull ImageView moduleBizCommonDialogClose,
      @NonNull LinearLayout moduleBizLlCommonDialogBottom,
      @NonNull TextView moduleBizTvCommonDialogContent,
      @NonNull TextView moduleBizTvCommonDialogTitle,
      @NonNull View moduleBizViewCommonDialogDividerHorizontal,
      @NonNull View moduleBizViewCommonDialogDividerVertical) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.moduleBizCommonDialogClose = moduleBizCommonDialogClose;
    this.moduleBizLlCommonDialogBottom = moduleBizLlCommonDialogBottom;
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

  /**
   * Inflates with no parent, so the root's layout_* attributes have nothing to resolve against and
   * the view comes back detached.
   */
  @NonNull
  public static ModuleBizLayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so its layout params apply to the root, with attachToParent forced to
    // false; attaching is done by addView below, and only on request.
    View root = inflater.inflate(R.layout.module_biz_layout_common_dialog, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutCommonDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the return to the throw below. id is set
    // before each findViewById, so after a break it still holds the id that was missing. For
    // example, if btn_right is absent, id equals R.id.btn_right and the message names that
    // resource. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.module_biz_common_dialog_close;
      ImageView moduleBizCommonDialogClose = rootView.findViewById(id);
      if (moduleBizCommonDialogClose == null) {
        break missingId;
      }

      id = R.id.module_biz_ll_common_dialog_bottom;
      LinearLayout moduleBizLlCommonDialogBottom = rootView.findViewById(id);
      if (moduleBizLlCommonDialogBottom == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_common_dialog_content;
      TextView moduleBizTvCommonDialogContent = rootView.findViewById(id);
      if (moduleBizTvCommonDialogContent == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_common_dialog_title;
      TextView moduleBizTvCommonDialogTitle = rootView.findViewById(id);
      if (moduleBizTvCommonDialogTitle == null) {
        break missingId;
      }

      id = R.id.module_biz_view_common_dialog_divider_horizontal;
      View moduleBizViewCommonDialogDividerHorizontal = rootView.findViewById(id);
      if (moduleBizViewCommonDialogDividerHorizontal == null) {
        break missingId;
      }

      id = R.id.module_biz_view_common_dialog_divider_vertical;
      View moduleBizViewCommonDialogDividerVertical = rootView.findViewById(id);
      if (moduleBizViewCommonDialogDividerVertical == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ModuleBizLayoutCommonDialogBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          moduleBizCommonDialogClose, moduleBizLlCommonDialogBottom, moduleBizTvCommonDialogContent,
          moduleBizTvCommonDialogTitle, moduleBizViewCommonDialogDividerHorizontal,
          moduleBizViewCommonDialogDividerVertical);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
