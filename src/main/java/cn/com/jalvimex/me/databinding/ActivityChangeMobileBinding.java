/*
 * Binds the change-mobile layout, a LinearLayout root with six children: a clear icon, two
 * text-view buttons, editable code and mobile fields, and an error text. The inflate overloads
 * inflate the layout resource and then call bind. bind looks up the six ids in field order and
 * stops at the first one absent, naming it in a NullPointerException. A returned instance
 * therefore holds six non-null views.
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

public final class ActivityChangeMobileBinding implements ViewBinding {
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
  public final EditText inputMobile;

  @NonNull
  public final TextView tvError;

  private ActivityChangeMobileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCodeClear, @NonNull TextView btnConfirm, @NonNull TextView btnSendCode,
      @NonNull EditText inputCode, @NonNull EditText inputMobile, @NonNull TextView tvError) {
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
  public static ActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for LayoutParams only; the root is attached manually. This requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeMobileBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when any check breaks out of the block, id is the
    // one that failed. For example, if input_code is absent, the three views before it were found
    // and the message names input_code.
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

      // The mobile field is cast to EditText here. The view with this id must therefore be an
      // EditText or a subclass of it.
      id = R.id.input_mobile;
      EditText inputMobile = (EditText) rootView.findViewById(id);
      if (inputMobile == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityChangeMobileBinding((LinearLayout) rootView, btnCodeClear, btnConfirm,
          btnSendCode, inputCode, inputMobile, tvError);
    }
    // getResourceName gives the package:type/entry form, such as one ending in "id/tv_error".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
