/*
 * Binds the verify-origin layout for a mobile change, a LinearLayout root with the same six ids as
 * the change-mobile binding. The one difference is that input_mobile is typed as TextView, not
 * EditText. Inflation goes through the inflate overloads into bind, which finds each id in order
 * and throws a NullPointerException naming the first one absent. Every field of a returned
 * instance is non-null.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ActivityChangeMobileVerifyOriginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCodeClear;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final EditText inputCode;

  @NonNull
  public final TextView inputMobile;

  @NonNull
  public final TextView tvError;

  private ActivityChangeMobileVerifyOriginBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCodeClear, @NonNull TextView btnConfirm, @NonNull TextView btnSendCode,
      @NonNull EditText inputCode, @NonNull TextView inputMobile, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnCodeClear = btnCodeClear;
    this.btnConfirm = btnConfirm;
    this.btnSendCode = btnSendCode;
    this.inputCode = inputCode;
    this.inputMobile = inputMobile;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeMobileVerifyOriginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeMobileVerifyOriginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; the attaching below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_mobile_verify_origin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeMobileVerifyOriginBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view. Lookups follow field order, so if
    // both input_code and tv_error are absent, only input_code is reported.
    missingId: {
      id = R.id.btn_code_clear;
      ImageView btnCodeClear = (ImageView) rootView.findViewById(id);
      if (btnCodeClear == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      TextView btnSendCode = (TextView) rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.input_code;
      EditText inputCode = (EditText) rootView.findViewById(id);
      if (inputCode == null) {
        break missingId;
      }

      // Cast to TextView, so any TextView subclass, EditText included, satisfies this lookup.
      id = R.id.input_mobile;
      TextView inputMobile = (TextView) rootView.findViewById(id);
      if (inputMobile == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ActivityChangeMobileVerifyOriginBinding((LinearLayout) rootView, btnCodeClear,
          btnConfirm, btnSendCode, inputCode, inputMobile, tvError);
    }
    // The thrown message appends the full resource name, for example one ending in
    // "id/input_mobile".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
