/*
 * Binds the common confirm dialog layout, a RelativeLayout holding background and close images,
 * title, content and confirm text views and a divider. inflate loads the layout resource and
 * delegates to bind, which resolves the six children by ID in declaration order and builds an
 * immutable holder from them. The first child that cannot be found aborts binding with a
 * NullPointerException carrying its resource name, so a holder is never built with a null field.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizDialogCommonConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView moduleBizIvDialogBg;

  @NonNull
  public final ImageView moduleBizIvDialogClose;

  @NonNull
  public final TextView moduleBizTvDialogConfirm;

  @NonNull
  public final TextView moduleBizTvDialogContent;

  @NonNull
  public final TextView moduleBizTvDialogTitle;

  /**
   * Typed as plain View, so any widget class may carry this ID without a cast failure in bind.
   */
  @NonNull
  public final View moduleBizViewDialogDivider;

  private ModuleBizDialogCommonConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView moduleBizIvDialogBg, @NonNull ImageView moduleBizIvDialogClose,
      @NonNull TextView moduleBizTvDialogConfirm, @NonNull TextView moduleBizTvDialogContent,
      @NonNull TextView moduleBizTvDialogTitle, @NonNull View moduleBizViewDialogDivider) {
    this.rootView = rootView;
    this.moduleBizIvDialogBg = moduleBizIvDialogBg;
    this.moduleBizIvDialogClose = moduleBizIvDialogClose;
    this.moduleBizTvDialogConfirm = moduleBizTvDialogConfirm;
    this.moduleBizTvDialogContent = moduleBizTvDialogContent;
    this.moduleBizTvDialogTitle = moduleBizTvDialogTitle;
    this.moduleBizViewDialogDivider = moduleBizViewDialogDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but not for attaching; the addView below
    // attaches only when asked and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.module_biz_dialog_common_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogCommonConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id is updated before each one; if both the close image and
    // the title are missing, only module_biz_iv_dialog_close is reported, because the block is
    // left at the first null.
    missingId: {
      id = R.id.module_biz_iv_dialog_bg;
      ImageView moduleBizIvDialogBg = (ImageView) rootView.findViewById(id);
      if (moduleBizIvDialogBg == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_dialog_close;
      ImageView moduleBizIvDialogClose = (ImageView) rootView.findViewById(id);
      if (moduleBizIvDialogClose == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_dialog_confirm;
      TextView moduleBizTvDialogConfirm = (TextView) rootView.findViewById(id);
      if (moduleBizTvDialogConfirm == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_dialog_content;
      TextView moduleBizTvDialogContent = (TextView) rootView.findViewById(id);
      if (moduleBizTvDialogContent == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_dialog_title;
      TextView moduleBizTvDialogTitle = (TextView) rootView.findViewById(id);
      if (moduleBizTvDialogTitle == null) {
        break missingId;
      }

      id = R.id.module_biz_view_dialog_divider;
      View moduleBizViewDialogDivider = rootView.findViewById(id);
      if (moduleBizViewDialogDivider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout, even
      // when all six children were found.
      return new ModuleBizDialogCommonConfirmBinding((RelativeLayout) rootView, moduleBizIvDialogBg,
          moduleBizIvDialogClose, moduleBizTvDialogConfirm, moduleBizTvDialogContent,
          moduleBizTvDialogTitle, moduleBizViewDialogDivider);
    }
    // Reached only through a break, so id holds the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
