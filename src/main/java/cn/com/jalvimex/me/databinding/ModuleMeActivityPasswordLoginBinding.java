/*
 * Binds the password-login layout to typed fields: inflate builds the view tree from
 * module_me_activity_password_login and hands it to bind. Bind finds nine child views by id and
 * passes them with the root to the private constructor. Callers reach the root through getRoot and
 * the controls through the public final fields, which are set once and never reassigned. If the
 * layout lacks any of those ids, bind throws a NullPointerException naming the first one missing,
 * so this class and the layout XML must change together.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.AgreementTip;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityPasswordLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it typed as ConstraintLayout rather than as a plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnForgetPassword;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnLoginCode;

  @NonNull
  public final EditText inputMobile;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final ImageView ivPasswordIndicator;

  @NonNull
  public final AgreementTip moduleMePasswordLoginAgreementTip;

  @NonNull
  public final TextView moduleMeTvAgreement;

  @NonNull
  public final CommonToolbar toolBar;

  /**
   * Reached only from bind, after every lookup has succeeded, so each field holds a non-null view.
   */
  private ModuleMeActivityPasswordLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnForgetPassword, @NonNull TextView btnLogin,
      @NonNull TextView btnLoginCode, @NonNull EditText inputMobile, @NonNull EditText inputPassword,
      @NonNull ImageView ivPasswordIndicator, @NonNull AgreementTip moduleMePasswordLoginAgreementTip,
      @NonNull TextView moduleMeTvAgreement, @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.btnForgetPassword = btnForgetPassword;
    this.btnLogin = btnLogin;
    this.btnLoginCode = btnLoginCode;
    this.inputMobile = inputMobile;
    this.inputPassword = inputPassword;
    this.ivPasswordIndicator = ivPasswordIndicator;
    this.moduleMePasswordLoginAgreementTip = moduleMePasswordLoginAgreementTip;
    this.moduleMeTvAgreement = moduleMeTvAgreement;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot apply the root's layout_* attributes, so the caller must
    // add getRoot to a container with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are generated from the XML; attaching is always
    // deferred here and done by hand below.
    View root = inflater.inflate(R.layout.module_me_activity_password_login, parent, false);
    // A true attachToParent needs a non-null parent. The view is added before bind runs, so it
    // stays in the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityPasswordLoginBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is updated before each one, so with both btn_login
      // and tool_bar absent the message names btn_login.
      id = R.id.btn_forget_password;
      TextView btnForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPassword == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_code;
      TextView btnLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginCode == null) {
        break missingId;
      }

      id = R.id.input_mobile;
      EditText inputMobile = ViewBindings.findChildViewById(rootView, id);
      if (inputMobile == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.iv_password_indicator;
      ImageView ivPasswordIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordIndicator == null) {
        break missingId;
      }

      id = R.id.module_me_password_login_agreement_tip;
      AgreementTip moduleMePasswordLoginAgreementTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleMePasswordLoginAgreementTip == null) {
        break missingId;
      }

      id = R.id.module_me_tv_agreement;
      TextView moduleMeTvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvAgreement == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new ModuleMeActivityPasswordLoginBinding((ConstraintLayout) rootView, btnForgetPassword,
          btnLogin, btnLoginCode, inputMobile, inputPassword, ivPasswordIndicator,
          moduleMePasswordLoginAgreementTip, moduleMeTvAgreement, toolBar);
    }
    // Converts the numeric id into its package:type/entry name, so the message shows the XML id
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
