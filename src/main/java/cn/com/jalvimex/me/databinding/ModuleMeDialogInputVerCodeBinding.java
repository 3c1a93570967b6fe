/*
 * Binds the module_me_dialog_input_ver_code layout: a back ImageView, two TextViews and a
 * VerCodeInputView under a ConstraintLayout root. The inflate overloads build the layout and
 * delegate to bind, which checks each child in a fixed order before constructing the binding. A
 * missing child stops the process with an exception naming it, so a returned binding always has
 * all four views.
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

public final class ModuleMeDialogInputVerCodeBinding implements ViewBinding {
  /**
   * The view bind was given; getRoot returns it as is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleMeIvVerCodeBack;

  @NonNull
  public final TextView moduleMeTvLoginPhoneNumber;

  @NonNull
  public final TextView moduleMeTvSendVerCode;

  @NonNull
  public final VerCodeInputView moduleMeVerCodeView;

  /**
   * Only bind constructs instances, and only after every lookup returns non-null.
   */
  private ModuleMeDialogInputVerCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleMeIvVerCodeBack, @NonNull TextView moduleMeTvLoginPhoneNumber,
      @NonNull TextView moduleMeTvSendVerCode, @NonNull VerCodeInputView moduleMeVerCodeView) {
    this.rootView = rootView;
    this.moduleMeIvVerCodeBack = moduleMeIvVerCodeBack;
    this.moduleMeTvLoginPhoneNumber = moduleMeTvLoginPhoneNumber;
    this.moduleMeTvSendVerCode = moduleMeTvSendVerCode;
    this.moduleMeVerCodeView = moduleMeVerCodeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeDialogInputVerCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeDialogInputVerCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent; the
    // optional attach happens below.
    View root = inflater.inflate(R.layout.module_me_dialog_input_ver_code, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeDialogInputVerCodeBinding bind(@NonNull View rootView) {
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

      id = R.id.module_me_tv_send_ver_code;
      TextView moduleMeTvSendVerCode = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvSendVerCode == null) {
        break missingId;
      }

      id = R.id.module_me_ver_code_view;
      // A view under this ID that is not a VerCodeInputView causes ClassCastException on
      // assignment rather than a null result.
      VerCodeInputView moduleMeVerCodeView = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeVerCodeView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; anything else throws ClassCastException.
      return new ModuleMeDialogInputVerCodeBinding((ConstraintLayout) rootView,
          moduleMeIvVerCodeBack, moduleMeTvLoginPhoneNumber, moduleMeTvSendVerCode,
          moduleMeVerCodeView);
    }
    // id names the first absent view; for example, with the back icon and phone-number text
    // present but module_me_tv_send_ver_code missing, that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
