/*
 * Holds typed references to the views of the login layout under a ScrollView root: two text
 * buttons, three image views, and a mobile-number EditText. It also holds a selector row with its
 * arrow and two text views, an AgreementTip widget and an agreement text view. inflate builds the
 * tree from R.layout.activity_login and passes it to bind, which checks all twelve children by id
 * before calling the private constructor. A missing child aborts with a NullPointerException
 * naming it, so every field is set on any instance.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.AgreementTip;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as ScrollView rather than the plain View the interface
   * declares.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView passwordLoginButton;

  @NonNull
  public final ImageView qqLoginButton;

  @NonNull
  public final ImageView weiboLoginButton;

  @NonNull
  public final ImageView weixinLoginButton;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final ImageView countryArrow;

  @NonNull
  public final RelativeLayout countryLayout;

  /**
   * The only non-framework view type here; the view with this id in the layout must actually be an
   * AgreementTip for bind to succeed.
   */
  @NonNull
  public final AgreementTip agreementTip;

  @NonNull
  public final TextView allowAgreementText;

  @NonNull
  public final TextView currentCountry;

  @NonNull
  public final TextView currentCountryTitle;

  /**
   * Private so that only bind creates instances, after all lookups have succeeded; nothing is
   * checked again here.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull TextView loginButton,
      @NonNull TextView passwordLoginButton, @NonNull ImageView qqLoginButton,
      @NonNull ImageView weiboLoginButton, @NonNull ImageView weixinLoginButton,
      @NonNull EditText mobileInput, @NonNull ImageView countryArrow,
      @NonNull RelativeLayout countryLayout, @NonNull AgreementTip agreementTip,
      @NonNull TextView allowAgreementText, @NonNull TextView currentCountry,
      @NonNull TextView currentCountryTitle) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.passwordLoginButton = passwordLoginButton;
    this.qqLoginButton = qqLoginButton;
    this.weiboLoginButton = weiboLoginButton;
    this.weixinLoginButton = weixinLoginButton;
    this.mobileInput = mobileInput;
    this.countryArrow = countryArrow;
    this.countryLayout = countryLayout;
    this.agreementTip = agreementTip;
    this.allowAgreementText = allowAgreementText;
    this.currentCountry = currentCountry;
    this.currentCountryTitle = currentCountryTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root; the parent, if any, only
    // supplies layout params, and attaching happens afterwards.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and the lookup order decides which missing view is reported.
    // For example, if both btn_login and input_mobile are absent, only btn_login is named because
    // the first lookup already breaks.
    missingId: {
      id = R.id.btn_login;
      TextView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.btn_login_password;
      TextView passwordLoginButton = rootView.findViewById(id);
      if (passwordLoginButton == null) {
        break missingId;
      }

      id = R.id.btn_login_qq;
      ImageView qqLoginButton = rootView.findViewById(id);
      if (qqLoginButton == null) {
        break missingId;
      }

      id = R.id.btn_login_weibo;
      ImageView weiboLoginButton = rootView.findViewById(id);
      if (weiboLoginButton == null) {
        break missingId;
      }

      id = R.id.btn_login_weixin;
      ImageView weixinLoginButton = rootView.findViewById(id);
      if (weixinLoginButton == null) {
        break missingId;
      }

      id = R.id.input_mobile;
      EditText mobileInput = rootView.findViewById(id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.module_me_iv_select_country_arrow;
      ImageView countryArrow = rootView.findViewById(id);
      if (countryArrow == null) {
        break missingId;
      }

      id = R.id.module_me_rl_select_country;
      RelativeLayout countryLayout = rootView.findViewById(id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.module_me_sms_login_agreement_tip;
      // findViewById's generic result is cast to AgreementTip on assignment; a different view type
      // with this id throws ClassCastException rather than the missing-id error.
      AgreementTip agreementTip = rootView.findViewById(id);
      if (agreementTip == null) {
        break missingId;
      }

      id = R.id.module_me_tv_allow_agreement;
      TextView allowAgreementText = rootView.findViewById(id);
      if (allowAgreementText == null) {
        break missingId;
      }

      id = R.id.module_me_tv_current_country;
      TextView currentCountry = rootView.findViewById(id);
      if (currentCountry == null) {
        break missingId;
      }

      id = R.id.module_me_tv_current_country_title;
      TextView currentCountryTitle = rootView.findViewById(id);
      if (currentCountryTitle == null) {
        break missingId;
      }

      // Reached only with all twelve views present; the root must be a ScrollView for the cast to
      // pass.
      return new ActivityLoginBinding((ScrollView) rootView, loginButton, passwordLoginButton,
          qqLoginButton, weiboLoginButton, weixinLoginButton, mobileInput, countryArrow,
          countryLayout, agreementTip, allowAgreementText, currentCountry, currentCountryTitle);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
