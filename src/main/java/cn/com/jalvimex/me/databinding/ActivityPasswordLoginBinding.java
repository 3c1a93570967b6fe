/*
 * Gives typed access to the password-login layout: a ScrollView root with three text buttons,
 * mobile and password EditTexts, an indicator image, an AgreementTip widget and an agreement text
 * view. inflate creates the tree from R.layout.activity_password_login and passes it to bind. bind
 * finds the eight children by id in order and builds the holder only if all of them exist. The
 * first one missing ends the search with a NullPointerException carrying its resource name.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.AgreementTip;

public final class ActivityPasswordLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView forgetPasswordButton;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView loginCodeButton;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageView passwordIndicator;

  @NonNull
  public final AgreementTip agreementTip;

  @NonNull
  public final TextView agreementText;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private ActivityPasswordLoginBinding(@NonNull ScrollView rootView,
      @NonNull TextView forgetPasswordButton, @NonNull TextView loginButton,
      @NonNull TextView loginCodeButton, @NonNull EditText mobileInput,
      @NonNull EditText passwordInput, @NonNull ImageView passwordIndicator,
      @NonNull AgreementTip agreementTip, @NonNull TextView agreementText) {
    this.rootView = rootView;
    this.forgetPasswordButton = forgetPasswordButton;
    this.loginButton = loginButton;
    this.loginCodeButton = loginCodeButton;
    this.mobileInput = mobileInput;
    this.passwordInput = passwordInput;
    this.passwordIndicator = passwordIndicator;
    this.agreementTip = agreementTip;
    this.agreementText = agreementText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ScrollView root is returned directly; attaching follows only
    // when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_password_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup. For example, if input_password is missing, the fifth
    // lookup breaks with id equal to R.id.input_password.
    missingId: {
      id = R.id.btn_forget_password;
      TextView forgetPasswordButton = rootView.findViewById(id);
      if (forgetPasswordButton == null) {
        break missingId;
      }

      // The btn_login and input_mobile ids also appear in the login binding; each bind searches
      // only within its own rootView, so the shared ids do not clash.
      id = R.id.btn_login;
      TextView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.btn_login_code;
      TextView loginCodeButton = rootView.findViewById(id);
      if (loginCodeButton == null) {
        break missingId;
      }

      id = R.id.input_mobile;
      EditText mobileInput = rootView.findViewById(id);
      if (mobileInput == null) {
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

      id = R.id.module_me_password_login_agreement_tip;
      // The assignment casts to AgreementTip; a view of another type with this id throws
      // ClassCastException instead of the missing-id error.
      AgreementTip agreementTip = rootView.findViewById(id);
      if (agreementTip == null) {
        break missingId;
      }

      id = R.id.module_me_tv_agreement;
      TextView agreementText = rootView.findViewById(id);
      if (agreementText == null) {
        break missingId;
      }

      // Reached only with all eight views present; the cast requires a ScrollView root.
      return new ActivityPasswordLoginBinding((ScrollView) rootView, forgetPasswordButton,
          loginButton, loginCodeButton, mobileInput, passwordInput, passwordIndicator,
          agreementTip, agreementText);
    }
    // Maps the id left by the break to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
