/*
 * Shows a phone-and-password login screen. initData picks the number to prefill, and initView
 * wires the fields, the agreement toggle and one shared text watcher that keeps the login button's
 * selected look in step with the input. attemptLogin checks the input and then runs two network
 * steps: ZbPassport.credentialAuth yields an auth code, and forwardValidateLogin trades that code
 * for a ZBLoginBean through LoginValidateTask. On success, handleLoginSuccess stores the session.
 * If the account needs a login check, a verification-code dialog or a bind-emergency dialog
 * follows, and completeLoginCheck closes the screens; otherwise this screen and LoginActivity
 * close right away.
 */
package cn.com.jalvimex.me.activity.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.text.method.LinkMovementMethodCompat;
import androidx.core.view.GravityCompat;

import cn.com.jalvimex.biz.core.model.LastLoginInfoBean;
import cn.com.jalvimex.biz.core.model.ZBLoginBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.LoginValidateTask;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.ScoreUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.callback.AbsTextWatcher;
import cn.com.jalvimex.me.task.UpdateNeedLoginTask;
import cn.com.jalvimex.me.util.PrivacyUtil;
import cn.com.jalvimex.me.widget.AgreementTip;
import cn.com.jalvimex.me.widget.dialog.BindEmergencyTipDialog;
import cn.com.jalvimex.me.widget.dialog.InputVerCodeWithGraphicCheckDialog;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.utils.AppManager;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.passport.Entity.AuthInfo;
import com.selrovel.passport.ZbPassport;
import com.selrovel.passport.listener.ZbAuthListener;

public class PasswordLoginActivity extends LifecycleActivity implements View.OnClickListener {
    public EditText mobileInput;
    public EditText passwordInput;
    public ImageView passwordIndicator;
    public TextView loginButton;
    public TextView agreementText;
    public TextView loginCodeButton;
    public TextView forgetPasswordButton;

    /**
     * Shown when a login is attempted without agreeing; set INVISIBLE (not GONE) once the
     * agreement is checked, so it keeps its layout space.
     */
    public AgreementTip agreementTip;

    /**
     * The number to prefill; stays null when there is no intent extra and no matching last-login
     * record.
     */
    public String mobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_password_login);
        initData();
        initView();
    }

    private void initData() {
        // The presence of the extra wins even when its value is null or empty; in that case
        // nothing is prefilled and the stored record is not consulted.
        if (getIntent().hasExtra("mobile")) {
            mobile = getIntent().getStringExtra("mobile");
        } else {
            LastLoginInfoBean lastLoginAccount = SPHelper.getInstance().getObject("last_login_account");
            // The stored record is used only when its account is non-empty and its country code
            // equals the China code string that both login paths write.
            if (lastLoginAccount != null
                    && !TextUtils.isEmpty(lastLoginAccount.getAccount())
                    && TextUtils.equals(lastLoginAccount.getCountryCode(), this.getString(R.string.module_biz_china_code))) {
                mobile = lastLoginAccount.getAccount();
            }
        }
    }

    private void initView() {
        mobileInput = findViewById(R.id.input_mobile);
        passwordInput = findViewById(R.id.input_password);
        passwordIndicator = findViewById(R.id.iv_password_indicator);
        loginButton = findViewById(R.id.btn_login);
        agreementText = findViewById(R.id.module_me_tv_agreement);
        loginCodeButton = findViewById(R.id.btn_login_code);
        forgetPasswordButton = findViewById(R.id.btn_forget_password);
        agreementTip = findViewById(R.id.module_me_password_login_agreement_tip);

        // The agreement text's selected state acts as the checkbox, and it starts unchecked on
        // every launch.
        agreementText.setSelected(false);
        // The link movement method makes the clickable spans in the agreement text respond; the
        // transparent highlight hides the tap colour on links.
        agreementText.setMovementMethod(LinkMovementMethodCompat.getInstance());
        agreementText.setHighlightColor(Color.TRANSPARENT);
        agreementText.setText(PrivacyUtil.buildAgreementText(this));

        if (!TextUtils.isEmpty(mobile)) {
            mobileInput.setText(mobile);

            // Focuses the password field after 100 ms when a number was prefilled, or the mobile
            // field otherwise.
            UIUtils.getHandler().postDelayed(this::showPasswordKeyboard, 100);
        } else {
            UIUtils.getHandler().postDelayed(this::showMobileKeyboard, 100);
        }

        mobileInput.addTextChangedListener(inputWatcher);
        passwordInput.addTextChangedListener(inputWatcher);

        // Starts masked, and the login button starts in its unselected look; both are then kept
        // current by clicks and by the watcher.
        setPasswordVisible(false);
        loginButton.setSelected(false);

        passwordIndicator.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        loginCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgetPasswordButton.setOnClickListener(this);
    }

    /**
     * Reports the agreement state and reveals the tip when it is unchecked; it does not change the
     * login button.
     */
    private boolean checkAgreement() {
        boolean isChecked = agreementText.isSelected();
        if (!isChecked) {
            agreementTip.setVisibility(View.VISIBLE);
        }
        return isChecked;
    }

    /**
     * The indicator's selected state records the current visibility, and onClick flips it from
     * there; after the transformation changes, the cursor is placed at the end of any text.
     */
    public final void setPasswordVisible(boolean visible) {
        passwordInput.setTransformationMethod(visible
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        passwordIndicator.setSelected(visible);
        String password = passwordInput.getText().toString();
        if (!TextUtils.isEmpty(password)) {
            passwordInput.setSelection(password.length());
        }
    }

    /**
     * Selected only when the agreement is checked, the trimmed mobile has at least 6 characters
     * and the trimmed password is non-empty; for example, "12345" with a password stays
     * unselected. This is a visual state only, since clicks reach attemptLogin either way.
     */
    public final void updateLoginButton() {
        loginButton.setSelected(agreementText.isSelected()
                && mobileInput.getText().toString().trim().length() > 5
                && !passwordInput.getText().toString().trim().isEmpty());
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are ignored for every button handled here.
        if (ClickTracker.isFastClick()) return;

        int id = v.getId();
        if (id == R.id.iv_password_indicator) {
            setPasswordVisible(!passwordIndicator.isSelected());
        } else if (id == R.id.btn_login) {
            attemptLogin();
        } else if (id == R.id.btn_login_code) {
            // Code login closes this screen rather than opening a new one.
            finish();

            Analytics.createBuilderWithPageAndTrack("700054", "登录注册页", false)
                    .build()
                    .report();
        } else if (id == R.id.btn_forget_password) {
            Nav.with(this).to(getString(R.string.router_path_password_reset));

            Analytics.createBuilderWithPageAndTrack("700055", "登录注册页", false)
                    .build()
                    .report();
        } else if (id == R.id.module_me_tv_agreement) {
            // Toggles the agreement; checking it hides the tip, while unchecking leaves the tip as
            // it is.
            if (agreementText.isSelected()) {
                agreementText.setSelected(false);
            } else {
                agreementText.setSelected(true);
                agreementTip.setVisibility(View.INVISIBLE);
            }
            updateLoginButton();
        }
    }

    private void showMobileKeyboard() {
        UIUtils.showKeyboard(mobileInput);
    }

    private void showPasswordKeyboard() {
        UIUtils.showKeyboard(passwordInput);
    }

    /**
     * Checks run in this order: empty account, account shorter than 6 characters, empty password,
     * then the agreement; the first failure shows a toast (or the tip, for the agreement) and
     * stops. For example, "12345" gives the too-short toast.
     */
    public final void attemptLogin() {
        String account = mobileInput.getText().toString();
        String password = passwordInput.getText().toString();

        /**
         * 校验账号密码
         */
        if (TextUtils.isEmpty(account)) {
            ZBToast.showShortTextToast(this, this.getString(R.string.me_error_username_empty));
            return;
        } else if (account.length() < 6) {
            ZBToast.showShortTextToast(this, this.getString(R.string.me_username_too_short));
            return;
        } else if (TextUtils.isEmpty(password)) {
            ZBToast.showShortTextToast(this, this.getString(R.string.me_error_password_empty));
            return;
        }

        if (!checkAgreement()) {
            return;
        }

        // Disabled while the request is pending; both listener callbacks re-enable it, but only if
        // the activity is still alive.
        loginButton.setEnabled(false);
        LoadingDialogUtils.newInstance().showLoading(this, "正在登录");

        ZbPassport.credentialAuth(account, password, "", new ZbAuthListener() {
            @Override
            public void onFailure(int errorCode, String msg) {
                if (!UIExtKt.isActivityAlive(PasswordLoginActivity.this)) return;

                loginButton.setEnabled(true);
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                // For error code 100014, a dialog with cancel and reset-password buttons is shown,
                // and its close listener opens the password-reset route; every other code shows
                // the server message as a toast.
                if (errorCode == 100014) {
                    new ZBDialog.Builder(PasswordLoginActivity.this)
                            .setMessage(msg)
                            .setLeftText("取消")
                            .setRightText("去重置密码")
                            .setMessageGravity(GravityCompat.START)
                            .setCloseClickListener(this::onForgetPasswordClick)
                            .create()
                            .show();
                } else {
                    ZBToast.showShortTextToast(PasswordLoginActivity.this, msg);
                }
            }

            // Referenced as this::onForgetPasswordClick, a method of the anonymous listener
            // itself.
            public final void onForgetPasswordClick(View v) {
                Nav.with(PasswordLoginActivity.this).to(getString(R.string.router_path_password_reset));
            }

            @Override
            public void onSuccess(AuthInfo mAuthInfo) {
                if (!UIExtKt.isActivityAlive(PasswordLoginActivity.this)) return;

                loginButton.setEnabled(true);

                // A null AuthInfo ends the flow with a failure message; a non-null one leaves the
                // loading dialog open for forwardValidateLogin to dismiss.
                if (mAuthInfo != null) {
                    forwardValidateLogin(account, mAuthInfo.getCode());
                } else {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog(false, getString(R.string.me_error_login_fail));
                }
            }
        });
    }

    private void forwardValidateLogin(final String account, final String authCode) {
        // Sends the typed account twice, the "user_pwd" type and the auth code from the first
        // step; whichever callback runs, it dismisses the loading dialog.
        new LoginValidateTask(new APIExpandCallBack<ZBLoginBean>() {
            @Override
            public void onSuccess(ZBLoginBean zbLoginBean) {
                if (!UIExtKt.isActivityAlive(PasswordLoginActivity.this)) return;

                if (zbLoginBean != null && zbLoginBean.getAccount() != null) {
                    // The session is stored before need_login_check is read, so the user is
                    // already logged in while any check dialog is open.
                    handleLoginSuccess(account, zbLoginBean);

                    // When a check is needed, a virtual account (virtual_type not 0) uses its
                    // emergency phone in customized mode, or gets the bind tip when it has none.
                    // Any other account uses its emergency phone, falling back to its phone
                    // number, in non-customized mode.
                    if (zbLoginBean.getAccount().getNeed_login_check() == 1) {
                        LoadingDialogUtils.newInstance().dismissLoadingDialog();
                        if (zbLoginBean.getAccount().getVirtual_type() != 0) {
                            if (!TextUtils.isEmpty(zbLoginBean.getAccount().getEmergency_phone())) {
                                showVerCodeDialog(zbLoginBean.getAccount().getEmergency_phone(), true);
                            } else {
                                showBindEmergencyTipDialog();
                            }
                        } else {
                            String phone = zbLoginBean.getAccount().getEmergency_phone();
                            if (TextUtils.isEmpty(phone)) {
                                phone = zbLoginBean.getAccount().getPhone_number();
                            }
                            showVerCodeDialog(phone, false);
                        }
                    } else {
                        // With no check needed, the success message is shown first, and then this
                        // screen and every open LoginActivity are closed.
                        LoadingDialogUtils.newInstance().dismissLoadingDialog(true, getString(R.string.me_error_login_success), () -> {
                            finish();
                            AppManager.getInstance().finishActivitiesByClass(LoginActivity.class);
                        });
                    }
                } else {
                    // A missing bean or account shows the failure message, and nothing is stored.
                    LoadingDialogUtils.newInstance().dismissLoadingDialog(false, getString(R.string.me_error_login_fail));
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (!UIExtKt.isActivityAlive(PasswordLoginActivity.this)) return;

                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                // Unlike LoginDispatchActivity, this dialog has no close listener, and the screen
                // stays open.
                if (errorCode == 52004) { //注销确认
                    new ZBDialog.Builder(PasswordLoginActivity.this)
                            .setMessage(msg)
                            .setLeftVisible(false)
                            .setRightText(getString(R.string.module_biz_login_cancellation_ok))
                            .create()
                            .show();
                } else {
                    ZBToast.showShortTextToast(PasswordLoginActivity.this, msg);
                }
            }
        }).exe(account, account, "user_pwd", authCode);
    }

    /**
     * Committed allowing state loss, so the dialog is still added if the activity's state has
     * already been saved.
     */
    public final void showBindEmergencyTipDialog() {
        BindEmergencyTipDialog dialog = new BindEmergencyTipDialog();
        getSupportFragmentManager().beginTransaction()
                .add(dialog, BindEmergencyTipDialog.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    public final void showVerCodeDialog(String mobile, boolean isCustomized) {
        // The country code is fixed to "86"; isCustomized is true only on the emergency-phone path
        // for virtual accounts.
        InputVerCodeWithGraphicCheckDialog dialog = InputVerCodeWithGraphicCheckDialog.newInstance("86", mobile, isCustomized);
        // Entering the code calls completeLoginCheck, which closes the login screens.
        dialog.setOnInputCodeListener(this::completeLoginCheck);
        getSupportFragmentManager().beginTransaction()
                .add(dialog, InputVerCodeWithGraphicCheckDialog.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    public final void handleLoginSuccess(String mobile, ZBLoginBean zbLoginBean) {
        UserBiz.get().setZBLoginBean(this, zbLoginBean);

        LastLoginInfoBean lastLoginInfoBean = new LastLoginInfoBean();
        lastLoginInfoBean.setCountryCode(getString(R.string.module_biz_china_code));
        lastLoginInfoBean.setCountryName(getString(R.string.module_biz_china_mainland));
        // The account stored is the typed input, so initData prefills exactly what the user
        // entered last time.
        lastLoginInfoBean.setAccount(mobile);

        // These values are read back from UserBiz, so this must come after setZBLoginBean above.
        String phoneNumber = UserBiz.get().getAccount().getPhone_number();
        int certType = UserBiz.get().getAccount().getCert_type();
        // The phone number is kept only when it is numeric and cert_type is not 2; otherwise an
        // empty string is stored.
        if (AppUtils.isNumeric(phoneNumber) && certType != 2) {
            lastLoginInfoBean.setPhoneNumber(phoneNumber);
        } else {
            lastLoginInfoBean.setPhoneNumber("");
        }
        SPHelper.getInstance().put("last_login_account", lastLoginInfoBean);

        UserBiz.get().setClientId(this, SPHelper.ofContextAndName(this, "sp_user_info").getString("key_client_id", ""));
        if (zbLoginBean.getAccount().isFirst_login()) {
            Nav.with(this).to(this.getString(R.string.router_path_native_center_score));
        }
        ScoreUtils.showLoginScoreToast(this, zbLoginBean);
        Analytics.createBuilderWithPageAndTrack("A0001", "登录注册页", false)
                .eventName("账号密码登录成功")
                .eventAction("账号")
                .build()
                .report();
    }

    /**
     * Starts UpdateNeedLoginTask with a success callback that does nothing, then finishes without
     * waiting for it.
     */
    public final void completeLoginCheck() {
        new UpdateNeedLoginTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(@Nullable Void aVoid) {
            }
        }).exe();
        finish();
        AppManager.getInstance().finishActivitiesByClass(LoginActivity.class);
    }

    /**
     * A field initializer, so it exists before onCreate runs initView; one instance serves both
     * fields, which is why onDestroy removes the same object from each.
     */
    public final AbsTextWatcher inputWatcher = new AbsTextWatcher() {
        @Override
        public void afterTextChanged(@Nullable Editable s) {
            super.afterTextChanged(s);
            updateLoginButton();
        }
    };

    @Override
    public void onDestroy() {
        // Clears the agreement spans and movement method and detaches the watcher before the base
        // class tears down.
        agreementText.setText("");
        agreementText.setMovementMethod(null);
        mobileInput.removeTextChangedListener(inputWatcher);
        passwordInput.removeTextChangedListener(inputWatcher);
        super.onDestroy();
    }
}
