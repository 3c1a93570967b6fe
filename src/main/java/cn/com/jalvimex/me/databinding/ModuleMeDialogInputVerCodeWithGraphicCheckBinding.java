/*
 * Binds the module_me_dialog_input_ver_code_with_graphic_check layout, a superset of the views in
 * ModuleMeDialogInputVerCodeBinding. It adds a resend TextView and a tip TextView, six children in
 * all. The inflate overloads build the layout and pass its root to bind. Bind checks each child in
 * a fixed order and constructs the binding only if all are present.
 */
package cn.com.jalvimex.me.databinding;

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

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.VerCodeInputView;

public final class ModuleMeDialogInputVerCodeWithGraphicCheckBinding implements ViewBinding {
  /**
   * The view handed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These shared field names come from the same R.id constants used by
   * ModuleMeDialogInputVerCodeBinding. The two bindings stay independent because each search
   * covers only its own rootView.
   */
  @NonNull
  public final ImageView moduleMeIvVerCodeBack;

  @NonNull
  public final TextView moduleMeTvLoginPhoneNumber;

  @NonNull
  public final TextView moduleMeTvResendVerCode;

  @NonNull
  public final TextView moduleMeTvSendVerCode;

  @NonNull
  public final TextView moduleMeVerCodeTip;

  @NonNull
  public final VerCodeInputView moduleMeVerCodeView;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ModuleMeDialogInputVerCodeWithGraphicCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleMeIvVerCodeBack, @NonNull TextView moduleMeTvLoginPhoneNumber,
      @NonNull TextView moduleMeTvResendVerCode, @NonNull TextView moduleMeTvSendVerCode,
      @NonNull TextView moduleMeVerCodeTip, @NonNull VerCodeInputView moduleMeVerCodeView) {
    this.rootView = rootView;
    this.moduleMeIvVerCodeBack = moduleMeIvVerCodeBack;
    this.moduleMeTvLoginPhoneNumber = moduleMeTvLoginPhoneNumber;
    this.moduleMeTvResendVerCode = moduleMeTvResendVerCode;
    this.moduleMeTvSendVerCode = moduleMeTvSendVerCode;
    this.moduleMeVerCodeTip = moduleMeVerCodeTip;
    this.moduleMeVerCodeView = moduleMeVerCodeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeDialogInputVerCodeWithGraphicCheckBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeDialogInputVerCodeWithGraphicCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root; passing true would return parent
    // and break the lookups in bind.
    View root = inflater.inflate(R.layout.module_me_dialog_input_ver_code_with_graphic_check,
        parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeDialogInputVerCodeWithGraphicCheckBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.module_me_iv_ver_code_back;
      ImageView moduleMeIvVerCodeBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeIvVerCodeBack == null) {
        break missingId;
      }

      id = R.id.module_me_tv_login_phone_number;
      TextView moduleMeTvLoginPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvLoginPhoneNumber == null) {
        break missingId;
      }

      // This and module_me_ver_code_tip are the two lookups the simpler ver-code layout lacks. A
      // layout without either fails here even if the other four views exist.
      id = R.id.module_me_tv_resend_ver_code;
      TextView moduleMeTvResendVerCode = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvResendVerCode == null) {
        break missingId;
      }

      id = R.id.module_me_tv_send_ver_code;
      TextView moduleMeTvSendVerCode = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvSendVerCode == null) {
        break missingId;
      }

      id = R.id.module_me_ver_code_tip;
      TextView moduleMeVerCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeVerCodeTip == null) {
        break missingId;
      }

      id = R.id.module_me_ver_code_view;
      // A view of another type under this ID throws ClassCastException on assignment instead of
      // yielding null.
      VerCodeInputView moduleMeVerCodeView = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeVerCodeView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ModuleMeDialogInputVerCodeWithGraphicCheckBinding((ConstraintLayout) rootView,
          moduleMeIvVerCodeBack, moduleMeTvLoginPhoneNumber, moduleMeTvResendVerCode,
          moduleMeTvSendVerCode, moduleMeVerCodeTip, moduleMeVerCodeView);
    }
    // For example, if the first five views exist but module_me_ver_code_view does not, id still
    // equals R.id.module_me_ver_code_view and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
