/*
 * Binds the layout for entering a new password. inflate builds
 * R.layout.activity_password_reset_new, and bind collects its confirm button, password field and
 * indicator image under a LinearLayout root. Lookups run in field order, and the first id not
 * found stops binding with a NullPointerException naming it.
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

public final class ActivityPasswordResetNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageView passwordIndicator;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private ActivityPasswordResetNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmButton, @NonNull EditText passwordInput,
      @NonNull ImageView passwordIndicator) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.passwordInput = passwordInput;
    this.passwordIndicator = passwordIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordResetNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordResetNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is a separate step, so the returned view is
    // always the layout root.
    View root = inflater.inflate(R.layout.activity_password_reset_new, parent, false);
    // Setting attachToParent to true with a null parent fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordResetNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.btn_confirm is also looked up by the password-reset binding, but this lookup is
      // scoped to rootView, so the two layouts never mix.
      id = R.id.btn_confirm;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.iv_password_indicator;
      ImageView passwordIndicator = rootView.findViewById(id);
      if (passwordIndicator == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated or given root is not a LinearLayout.
      return new ActivityPasswordResetNewBinding((LinearLayout) rootView, confirmButton,
          passwordInput, passwordIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
