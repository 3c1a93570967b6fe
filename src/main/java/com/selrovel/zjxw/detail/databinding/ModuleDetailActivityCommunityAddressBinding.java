/*
 * Connects the community address form layout to typed Java fields, so screen code can reach its
 * views without repeated id lookups. A caller either inflates the layout through one of the
 * inflate methods or hands an already inflated root to bind. Both paths end in bind, which finds
 * all fourteen required child views and builds a single immutable holder. Every field is set once
 * in the private constructor, so a successful binding never holds a null view, and a layout
 * lacking any required id fails at bind time with an exception instead.
 */
package com.selrovel.zjxw.detail.databinding;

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

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailActivityCommunityAddressBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ConstraintLayout layoutForm;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvAddressRequired;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final TextView tvPhoneRequired;

  @NonNull
  public final TextView tvRemarkLabel;

  @NonNull
  public final TextView tvTip;

  /**
   * Private so that bind is the only way to create an instance, which guarantees that each
   * argument has already been checked for null.
   */
  private ModuleDetailActivityCommunityAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etAddress, @NonNull EditText etPhone, @NonNull EditText etRemark,
      @NonNull ConstraintLayout layoutForm, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull CommonToolbar toolBar, @NonNull TextView tvAddressLabel,
      @NonNull TextView tvAddressRequired, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvPhoneLabel, @NonNull TextView tvPhoneRequired,
      @NonNull TextView tvRemarkLabel, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etPhone = etPhone;
    this.etRemark = etRemark;
    this.layoutForm = layoutForm;
    this.loadPlaceholder = loadPlaceholder;
    this.toolBar = toolBar;
    this.tvAddressLabel = tvAddressLabel;
    this.tvAddressRequired = tvAddressRequired;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvPhoneRequired = tvPhoneRequired;
    this.tvRemarkLabel = tvRemarkLabel;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that gives no parent and attaches nothing, so the returned root is left
   * unattached for the caller to place.
   */
  @NonNull
  public static ModuleDetailActivityCommunityAddressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailActivityCommunityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater use the parent's layout parameters for
    // the root without adding it; adding is done below by hand, so bind always receives the bare
    // root view.
    View root = inflater.inflate(R.layout.module_detail_activity_community_address, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailActivityCommunityAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so when a search returns null and breaks out, id
    // still names the view that was missing; the lookups run in alphabetical order of id, and the
    // first absent view is the one reported.
    missingId: {
      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.layout_form;
      ConstraintLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_address_label;
      TextView tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_address_required;
      TextView tvAddressRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressRequired == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_phone_label;
      TextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone_required;
      TextView tvPhoneRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneRequired == null) {
        break missingId;
      }

      id = R.id.tv_remark_label;
      TextView tvRemarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkLabel == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ModuleDetailActivityCommunityAddressBinding((ConstraintLayout) rootView, etAddress,
          etPhone, etRemark, layoutForm, loadPlaceholder, toolBar, tvAddressLabel,
          tvAddressRequired, tvCancel, tvConfirm, tvPhoneLabel, tvPhoneRequired, tvRemarkLabel,
          tvTip);
    }
    // Example: if the layout has no et_phone, id holds R.id.et_phone here, getResourceName gives
    // its full name of the form package:id/et_phone, and the exception message ends with that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
