/*
 * Binds the input-dialog layout, exposing its text field, several TextViews and two divider views
 * alongside the ConstraintLayout root. A binding comes from inflate, which creates the tree from
 * module_biz_fragment_input_dialog and then calls bind, or from bind on an existing tree. bind
 * checks nine ids in declaration order. The first id not found aborts with a NullPointerException
 * naming it, so every public field of a returned binding is non-null.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizFragmentInputDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final: the constructor sets each of these fields once, and callers read them
   * directly.
   */
  @NonNull
  public final ConstraintLayout moduleBizClInput;

  @NonNull
  public final EditText moduleBizEtInput;

  @NonNull
  public final TextView moduleBizTvCancel;

  @NonNull
  public final TextView moduleBizTvConfirm;

  @NonNull
  public final TextView moduleBizTvInputLimit;

  @NonNull
  public final TextView moduleBizTvTip;

  @NonNull
  public final TextView moduleBizTvTitle;

  @NonNull
  public final View moduleBizViewHorizontalDivider;

  @NonNull
  public final View moduleBizViewVerticalDivider;

  /**
   * Private; only bind calls it, after confirming every argument is non-null.
   */
  private ModuleBizFragmentInputDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleBizClInput, @NonNull EditText moduleBizEtInput,
      @NonNull TextView moduleBizTvCancel, @NonNull TextView moduleBizTvConfirm,
      @NonNull TextView moduleBizTvInputLimit, @NonNull TextView moduleBizTvTip,
      @NonNull TextView moduleBizTvTitle, @NonNull View moduleBizViewHorizontalDivider,
      @NonNull View moduleBizViewVerticalDivider) {
    this.rootView = rootView;
    this.moduleBizClInput = moduleBizClInput;
    this.moduleBizEtInput = moduleBizEtInput;
    this.moduleBizTvCancel = moduleBizTvCancel;
    this.moduleBizTvConfirm = moduleBizTvConfirm;
    this.moduleBizTvInputLimit = moduleBizTvInputLimit;
    this.moduleBizTvTip = moduleBizTvTip;
    this.moduleBizTvTitle = moduleBizTvTitle;
    this.moduleBizViewHorizontalDivider = moduleBizViewHorizontalDivider;
    this.moduleBizViewVerticalDivider = moduleBizViewVerticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizFragmentInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no container; the root then gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizFragmentInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent build the root's layout params
    // while inflate still returns the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.module_biz_fragment_input_dialog, parent, false);
    // Precondition: attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizFragmentInputDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.module_biz_cl_input;
      ConstraintLayout moduleBizClInput = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizClInput == null) {
        break missingId;
      }

      id = R.id.module_biz_et_input;
      // The lookup is generic, so if this id belonged to a view that is not an EditText, the
      // assignment would throw ClassCastException instead of reaching the null check.
      EditText moduleBizEtInput = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEtInput == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_cancel;
      TextView moduleBizTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvCancel == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_confirm;
      TextView moduleBizTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvConfirm == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_input_limit;
      TextView moduleBizTvInputLimit = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvInputLimit == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_tip;
      TextView moduleBizTvTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvTip == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_title;
      TextView moduleBizTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvTitle == null) {
        break missingId;
      }

      id = R.id.module_biz_view_horizontal_divider;
      View moduleBizViewHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizViewHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.module_biz_view_vertical_divider;
      View moduleBizViewVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizViewVerticalDivider == null) {
        break missingId;
      }

      // All nine lookups succeeded. rootView is cast to ConstraintLayout, and the views found are
      // passed in the order the fields are declared.
      return new ModuleBizFragmentInputDialogBinding((ConstraintLayout) rootView,
          moduleBizClInput, moduleBizEtInput, moduleBizTvCancel, moduleBizTvConfirm,
          moduleBizTvInputLimit, moduleBizTvTip, moduleBizTvTitle, moduleBizViewHorizontalDivider,
          moduleBizViewVerticalDivider);
    }
    // Example: if the first six ids resolve but module_biz_tv_title does not, id equals
    // R.id.module_biz_tv_title at the break. The thrown message is "Missing required view with ID:
    // " followed by that id's package:id/module_biz_tv_title name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
