/*
 * Binds the login screen layout to a ConstraintLayout root and thirteen typed children. These are
 * a login button, a password-login text button, three image buttons, a mobile-number EditText,
 * country-selection views (a RelativeLayout, an arrow image and two text views), an agreement tip
 * widget, an allow-agreement text view and a toolbar. inflate produces a detached or attached root
 * and always delegates to bind. bind checks each child in turn and constructs the binding only
 * when all are present; any missing child aborts with a NullPointerException naming it.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.AgreementTip;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityLoginBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, while the children are public final fields
   * set once in the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnLoginPassword;

  @NonNull
  public final ImageView btnLoginQq;

  @NonNull
  public final ImageView btnLoginWeibo;

  @NonNull
  public final ImageView btnLoginWeixin;

  @NonNull
  public final EditText inputMobile;

  @NonNull
  public final ImageView moduleMeIvSelectCountryArrow;

  @NonNull
  public final RelativeLayout moduleMeRlSelectCountry;

  @NonNull
  public final AgreementTip moduleMeSmsLoginAgreementTip;

  @NonNull
  public final TextView moduleMeTvAllowAgreement;

  @NonNull
  public final TextView moduleMeTvCurrentCountry;

  @NonNull
  public final TextView moduleMeTvCurrentCountryTitle;

  @NonNull
  public final CommonToolbar toolBar;

  /**
   * Takes all thirteen children plus the root; it is private, so only bind can call it, after
   * null-checking each argument.
   */
  private ModuleMeActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLogin, @NonNull TextView btnLoginPassword,
      @NonNull ImageView btnLoginQq, @NonNull ImageView btnLoginWeibo,
      @NonNull ImageView btnLoginWeixin, @NonNull EditText inputMobile,
      @NonNull ImageView moduleMeIvSelectCountryArrow,
      @NonNull RelativeLayout moduleMeRlSelectCountry,
      @NonNull AgreementTip moduleMeSmsLoginAgreementTip,
      @NonNull TextView moduleMeTvAllowAgreement, @NonNull TextView moduleMeTvCurrentCountry,
      @NonNull TextView moduleMeTvCurrentCountryTitle, @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLoginPassword = btnLoginPassword;
    this.btnLoginQq = btnLoginQq;
    this.btnLoginWeibo = btnLoginWeibo;
    this.btnLoginWeixin = btnLoginWeixin;
    this.inputMobile = inputMobile;
    this.moduleMeIvSelectCountryArrow = moduleMeIvSelectCountryArrow;
    this.moduleMeRlSelectCountry = moduleMeRlSelectCountry;
    this.moduleMeSmsLoginAgreementTip = moduleMeSmsLoginAgreementTip;
    this.moduleMeTvAllowAgreement = moduleMeTvAllowAgreement;
    this.moduleMeTvCurrentCountry = moduleMeTvCurrentCountry;
    this.moduleMeTvCurrentCountryTitle = moduleMeTvCurrentCountryTitle;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created without a parent and bind
    // runs on it directly.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root rather than parent.
    // When attachToParent is set, the explicit addView below does the attaching instead and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.module_me_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Checks follow field order from btn_login to tool_bar, and id is updated just before each
    // lookup, so the reported ID is the first missing one even if later views are also missing. If
    // both input_mobile and tool_bar are absent, five lookups succeed, the sixth breaks out, and
    // only input_mobile is named.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_password;
      TextView btnLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginPassword == null) {
        break missingId;
      }

      id = R.id.btn_login_qq;
      ImageView btnLoginQq = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginQq == null) {
        break missingId;
      }

      id = R.id.btn_login_weibo;
      ImageView btnLoginWeibo = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWeibo == null) {
        break missingId;
      }

      id = R.id.btn_login_weixin;
      ImageView btnLoginWeixin = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWeixin == null) {
        break missingId;
      }

      id = R.id.input_mobile;
      EditText inputMobile = ViewBindings.findChildViewById(rootView, id);
      if (inputMobile == null) {
        break missingId;
      }

      id = R.id.module_me_iv_select_country_arrow;
      ImageView moduleMeIvSelectCountryArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeIvSelectCountryArrow == null) {
        break missingId;
      }

      id = R.id.module_me_rl_select_country;
      RelativeLayout moduleMeRlSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeRlSelectCountry == null) {
        break missingId;
      }

      id = R.id.module_me_sms_login_agreement_tip;
      // This lookup assigns to the custom AgreementTip type, so a view of a different class under
      // this ID throws ClassCastException here rather than taking the missing-view path.
      AgreementTip moduleMeSmsLoginAgreementTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeSmsLoginAgreementTip == null) {
        break missingId;
      }

      id = R.id.module_me_tv_allow_agreement;
      TextView moduleMeTvAllowAgreement = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvAllowAgreement == null) {
        break missingId;
      }

      id = R.id.module_me_tv_current_country;
      TextView moduleMeTvCurrentCountry = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvCurrentCountry == null) {
        break missingId;
      }

      id = R.id.module_me_tv_current_country_title;
      TextView moduleMeTvCurrentCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvCurrentCountryTitle == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the root cast requires a
      // ConstraintLayout at the top of the layout.
      return new ModuleMeActivityLoginBinding((ConstraintLayout) rootView, btnLogin,
          btnLoginPassword, btnLoginQq, btnLoginWeibo, btnLoginWeixin, inputMobile,
          moduleMeIvSelectCountryArrow, moduleMeRlSelectCountry, moduleMeSmsLoginAgreementTip,
          moduleMeTvAllowAgreement, moduleMeTvCurrentCountry, moduleMeTvCurrentCountryTitle,
          toolBar);
    }
    // The message is built from the resource entry name rather than the raw int, so it names the
    // view, for example ending in id/module_me_rl_select_country.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
