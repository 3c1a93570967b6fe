/*
 * Binds the appeal screen layout to typed fields for the reason input, the placeholder, the
 * picture list, the toolbar and four text views. inflate builds the view tree and passes its root
 * to bind. bind looks up each child by ID in a fixed order, stops at the first missing one and
 * throws a NullPointerException naming that ID. The root ConstraintLayout is stored twice: once as
 * rootView and once as moduleBizReportReasonContainer. Neither entry involves a lookup, so the
 * root can never be reported as missing.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityAppealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etAppealReason;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ConstraintLayout moduleBizReportReasonContainer;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final TextView tvAppealReason;

  @NonNull
  public final TextView tvPic;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTip;

  private ModuleMeActivityAppealBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etAppealReason, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull ConstraintLayout moduleBizReportReasonContainer, @NonNull RecyclerView rvPic,
      @NonNull CommonToolbar toolBar, @NonNull TextView tvAppealReason, @NonNull TextView tvPic,
      @NonNull TextView tvSubmit, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etAppealReason = etAppealReason;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleBizReportReasonContainer = moduleBizReportReasonContainer;
    this.rvPic = rvPic;
    this.toolBar = toolBar;
    this.tvAppealReason = tvAppealReason;
    this.tvPic = tvPic;
    this.tvSubmit = tvSubmit;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityAppealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the root without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only to build layout params and attaches manually below, so passing
    // attachToParent true requires a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.module_me_activity_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityAppealBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup sets id first, so a break leaves id pointing at the missing view. For
    // example, if tv_pic is absent, the lookups for tv_submit and tv_tip never run and the message
    // names tv_pic.
    missingId: {
      id = R.id.et_appeal_reason;
      EditText etAppealReason = ViewBindings.findChildViewById(rootView, id);
      if (etAppealReason == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      // Takes the root itself with a cast instead of a lookup, so this field and getRoot return
      // the same object and this step cannot take the missing-ID path. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout moduleBizReportReasonContainer = (ConstraintLayout) rootView;

      id = R.id.rv_pic;
      RecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_appeal_reason;
      TextView tvAppealReason = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealReason == null) {
        break missingId;
      }

      id = R.id.tv_pic;
      TextView tvPic = ViewBindings.findChildViewById(rootView, id);
      if (tvPic == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Is reached only after all eight lookups succeed, and the constructor stores each view
      // unchanged.
      return new ModuleMeActivityAppealBinding((ConstraintLayout) rootView, etAppealReason,
          loadPlaceholder, moduleBizReportReasonContainer, rvPic, toolBar, tvAppealReason, tvPic,
          tvSubmit, tvTip);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and it
    // throws Resources.NotFoundException if no name exists for that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
