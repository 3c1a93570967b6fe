/*
 * Runs a phone-number login screen where the user picks a country, enters a number, accepts the
 * agreement, requests an SMS code and types it into a dialog. The login button calls sendCode,
 * which validates the input, runs IsLogOffTask, then sends the SMS behind a captcha. On success
 * onSmsSent opens InputVerCodeDialog, and an entered code goes through loginWithCode to
 * ZbPassport.securityCodeAuth and then to validateLogin, which stores the user and the last-login
 * record and finishes. Captcha error 200004 switches to a graphic captcha dialog that sends the
 * SMS itself. The country field and the agreement's selected state are shared by every path, and
 * the third-party buttons also require the agreement.
 */
package cn.com.jalvimex.me.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.text.method.LinkMovementMethodCompat;

import cn.com.jalvimex.biz.core.model.LastLoginInfoBean;
import cn.com.jalvimex.biz.core.model.ZBLoginBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.LoginValidateTask;
import cn.com.jalvimex.biz.core.ui.dialog.ZbGraphicDialog;
import cn.com.jalvimex.biz.core.umeng.UmengAuthUtils;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.ScoreUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.CountryBean;
import cn.com.jalvimex.me.callback.AbsTextWatcher;
import cn.com.jalvimex.me.task.IsLogOffTask;
import cn.com.jalvimex.me.util.PrivacyUtil;
import cn.com.jalvimex.me.util.ZbCaptchaExtKt;
import cn.com.jalvimex.me.widget.AgreementTip;
import cn.com.jalvimex.me.widget.TipPopup;
import cn.com.jalvimex.me.widget.dialog.InputVerCodeDialog;
import cn.com.jalvimex.me.widget.dialog.SelectCountryDialog;
import cn.torvavel.news.analytics.Analytics;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.glide.GlideApp;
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
import com.selrovel.passport.listener.ZbGraphicListener;
import com.selrovel.passport.listener.ZbResultListener;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * The activity is its own click listener: initView registers every clickable view here, and
 * onClick dispatches by view id.
 */
public class LoginActivity extends LifecycleActivity implements View.OnClickListener {
    public EditText phoneInput;
    public TextView loginButton;
    public ImageView weixinButton;
    public ImageView weiboButton;
    public ImageView qqButton;
    public TextView countryText;
    public TextView passwordLoginButton;
    public TextView agreementCheck;
    public RelativeLayout countryLayout;
    public TipPopup tipPopup;
    /**
     * Read from preferences under "last_login_account" in initData and may be null; it prefills
     * the phone and country and picks the button for the tip in onWindowFocusChanged.
     */
    public LastLoginInfoBean lastLoginInfo;
    /**
     * Set only by a third-party button click that passes the agreement check; each new click
     * replaces the earlier helper, and onActivityResult forwards results to the current one.
     */
    public UmengAuthUtils authUtils;
    /**
     * isAgreementChecked makes it visible when the agreement is not selected, and selecting the
     * agreement in onClick hides it again.
     */
    public AgreementTip agreementTip;
    //当前用户正在选择的国家信息
    public CountryBean country;

    /**
     * Keeps the login button's selected look in sync: it is selected only when the agreement is
     * selected and the trimmed input is non-empty, so "   " gives unselected. The state is only
     * visual, because onClick still calls sendCode, which does its own checks.
     */
    public final AbsTextWatcher textWatcher = new AbsTextWatcher() {
        @Override
        public void afterTextChanged(@Nullable Editable editable) {
            super.afterTextChanged(editable);
            loginButton.setSelected(agreementCheck.isSelected() && editable != null && !editable.toString().trim().isEmpty());
        }
    };

    /**
     * Gate used before every code request, code login and third-party login. It returns the
     * agreement's selected state and reveals the tip when that state is false, so callers only
     * need to return on false.
     */
    private boolean isAgreementChecked() {
        boolean selected = agreementCheck.isSelected();
        if (!selected) agreementTip.setVisibility(View.VISIBLE);
        return selected;
    }

    private void initData() {
        // A missing entry yields null, which takes the default-country branch below.
        lastLoginInfo = (LastLoginInfoBean) SPHelper.getInstance().getObject("last_login_account");
        country = new CountryBean();
        //最后一次登录信息，填充手机号和国家信息
        if (lastLoginInfo != null && !TextUtils.isEmpty(lastLoginInfo.getPhoneNumber())) {
            country.setCountryCode(lastLoginInfo.getCountryCode());
            country.setCountryName(lastLoginInfo.getCountryName());

            phoneInput.setText(lastLoginInfo.getPhoneNumber());
            // Puts the caret after the prefilled number so that typing appends to it.
            phoneInput.setSelection(phoneInput.getText().length());
        } else {
            //默认弹出手机登陆界面弹出键盘
            country.setCountryCode(getString(R.string.module_biz_china_code));
            country.setCountryName(getString(R.string.module_biz_china_mainland));
            // Posted through the handler with a 100 ms delay, so the keyboard request runs after
            // onCreate has returned.
            UIUtils.getHandler().postDelayed((Runnable) () -> UIUtils.showKeyboard(phoneInput), 100);
        }
        // The label is the name followed by the code in brackets, so a name "Name" with code "44"
        // shows "Name(+44)".
        countryText.setText(country.getCountryName() + "(+" + country.getCountryCode() + ")");
    }

    /**
     * Last step of phone login, where the server validates the code that the passport returned.
     * The phone is passed as two arguments with the type "phone_number", and the country code is
     * sent only for a non-default country, null otherwise.
     */
    private void validateLogin(String phone, String code) {
        new LoginValidateTask(new APIExpandCallBack<ZBLoginBean>() {
            @Override
            public void onSuccess(ZBLoginBean data) {
                // The loading dialog was opened by loginWithCode, so it is dismissed even when the
                // activity is gone, and nothing else touches views.
                if (!UIExtKt.isAlive(LoginActivity.this)) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    return;
                }
                // Missing data or a missing account counts as a failure and dismisses the loading
                // dialog with the failure message.
                if (data != null && data.getAccount() != null) {
                    //登录成功后保存用户信息和登录信息
                    UserBiz.get().setZBLoginBean(LoginActivity.this, data);
                    // Overwrites the stored last-login record so that initData can prefill this
                    // country and number next time.
                    LastLoginInfoBean infoBean = new LastLoginInfoBean();
                    //国家区号
                    infoBean.setCountryCode(country.getCountryCode());
                    //国家名
                    infoBean.setCountryName(country.getCountryName());
                    //账号为手机号
                    infoBean.setAccount(phone);
                    infoBean.setPhoneNumber(phone);
                    SPHelper.getInstance().put("last_login_account", infoBean);
                    // Copies the client id from the "sp_user_info" preferences into the user
                    // state, using an empty string when none is stored.
                    UserBiz.get().setClientId(LoginActivity.this, SPHelper.ofContextAndName(LoginActivity.this, "sp_user_info").getString("key_client_id", ""));
                    // On a first login the score page is opened before this activity finishes.
                    if (data.getAccount().isFirst_login()) {
                        Nav.with(LoginActivity.this).to(getString(R.string.router_path_native_center_score));
                    }
                    ScoreUtils.showLoginScoreToast(LoginActivity.this, data);

                    Analytics.createBuilderWithPageAndTrack("A0001", "登录注册页", false)
                            .eventName("手机号登录注册成功").eventAction("手机号").build().report();

                    // The activity finishes only through the callback that runs after the success
                    // dialog is dismissed, and finish() also closes LoginDispatchActivity.
                    LoadingDialogUtils.newInstance().dismissLoadingDialog(true, getString(R.string.me_error_login_success), this::finishLogin);
                } else {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog(false, getString(R.string.me_error_login_fail));
                }
            }

            // Named so it can be passed as a method reference to the dismiss callback.
            private void finishLogin() {
                LoginActivity.this.finish();
            }

            @Override
            public void onError(int code, String message) {
                if (!UIExtKt.isAlive(LoginActivity.this)) return;
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                // Code 52004 shows the server message in a dialog that cannot be cancelled and has
                // a single confirm button, while any other code shows a toast.
                if (code == 52004) {
                    new ZBDialog.Builder(LoginActivity.this)
                            .setMessage(message)
                            .setCancelable2(false)
                            .setRightText(getString(R.string.module_biz_login_cancellation_ok))
                            .create()
                            .show();
                } else {
                    ZBToast.showShortTextToast(LoginActivity.this, message);
                }
            }
        }).exe(phone, phone, "phone_number", code,
                TextUtils.equals(country.getCountryCode(), this.getString(R.string.module_biz_china_code))
                        ? null : country.getCountryCode());
    }

    /**
     * Error callback for the captcha-protected SMS send, returning Unit to fit the Kotlin function
     * type. Code 200004 moves to the graphic captcha dialog, and any other code only shows the
     * message.
     */
    private Unit onCaptchaError(int code, String message) {
        if (!UIExtKt.isAlive(this))
            return Unit.INSTANCE;
        if (code == 200004) {
            showGraphicDialog();
        } else {
            ZBToast.showShortTextToast(LoginActivity.this, message);
        }
        return Unit.INSTANCE;
    }

    /**
     * Success callback for the SMS send: it shows a toast, then opens the code-entry dialog.
     */
    private Unit onSmsSent() {
        if (!UIExtKt.isAlive(this))
            return Unit.INSTANCE;
        ZBToast.showShortTextToast(this, getString(R.string.me_sms_send));
        showInputCodeDialog();
        return Unit.INSTANCE;
    }

    /**
     * Entry point of the phone flow, reached from the login button and from the resend action in
     * the code dialog. The checks run in a fixed order (country, non-empty number, format,
     * agreement), and each failure shows a toast and returns before any network call. The
     * agreement check comes last, so its tip appears only once the number is valid.
     */
    private void sendCode() {
        if (country == null) {
            ZBToast.showShortTextToast(LoginActivity.this, getString(R.string.module_me_please_select_country));
            return;
        }

        if (phoneInput == null) return;
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ZBToast.showShortTextToast(LoginActivity.this, getString(R.string.me_error_account_empty));
            return;
        } else {
            //如果选择的中国手机号
            if (TextUtils.equals(country.getCountryCode(), this.getString(R.string.module_biz_china_code))) {
                // The default country uses the mobile-number rule, and every other country needs
                // digits only.
                if (!AppUtils.isMobileNumber(phone)) {
                    ZBToast.showShortTextToast(LoginActivity.this, getString(R.string.me_error_phone_format));
                    return;
                }
            } else {
                if (!AppUtils.isNumeric(phone)) {
                    ZBToast.showShortTextToast(LoginActivity.this, getString(R.string.me_error_phone_format));
                    return;
                }
            }
        }
        //没勾选用户协议
        if (!isAgreementChecked()) return;

        // Disabled while the check is in flight to block repeat taps, and re-enabled in both
        // onSuccess and onError.
        loginButton.setEnabled(false);
        new IsLogOffTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (!UIExtKt.isAlive(LoginActivity.this)) {
                    return;
                }
                loginButton.setEnabled(true);
                // An empty string stands for the default country here, whereas validateLogin
                // passes null for it.
                ZbCaptchaExtKt.sendSmsCodeWithCaptcha(
                        LoginActivity.this,
                        phone,
                        TextUtils.equals(country.getCountryCode(), LoginActivity.this.getString(R.string.module_biz_china_code)) ? "" : country.getCountryCode(),
                        this::onSendCodeRequested,
                        this::onCaptchaFailed
                );
            }

            // Adapters that wrap the outer handlers so they match the Kotlin callback signatures
            // as method references.
            private Unit onSendCodeRequested() {
                return onSmsSent();
            }

            private Unit onCaptchaFailed(Integer errorType, String errorMsg) {
                return onCaptchaError(errorType, errorMsg);
            }

            @Override
            public void onError(int code, String message) {
                if (!UIExtKt.isAlive(LoginActivity.this)) return;
                loginButton.setEnabled(true);
                // Same split as in validateLogin: 52004 shows a confirm-only dialog that cannot be
                // cancelled, and other codes show a toast.
                if (code == 52004) {
                    new ZBDialog.Builder(LoginActivity.this)
                            .setMessage(message)
                            .setCancelable2(false)
                            .setRightText(getString(R.string.module_biz_login_cancellation_ok))
                            .create()
                            .show();
                } else {
                    ZBToast.showShortTextToast(LoginActivity.this, message);
                }
            }
        }).exe(phone);
        // Reported as soon as the task starts, whatever its result. ext holds a JSON object with
        // the country name, and if building it throws, ext stays null and the report is still
        // sent.
        String ext = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("country", country.getCountryName());
            ext = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Analytics.createBuilderWithPageAndTrack("340004", "登录注册页", false)
                .eventName("点击获取验证码").eventAction(phone).ext(ext).build().report();
    }

    /**
     * Binds the views and registers the listeners. It must run before initData, which writes into
     * phoneInput and countryText, and both the agreement and the login button start unselected.
     */
    private void initView() {
        countryText = this.findViewById(R.id.module_me_tv_current_country);
        countryLayout = this.findViewById(R.id.module_me_rl_select_country);
        phoneInput = this.findViewById(R.id.input_mobile);
        phoneInput.addTextChangedListener(textWatcher);

        loginButton = this.findViewById(R.id.btn_login);
        weixinButton = this.findViewById(R.id.btn_login_weixin);
        weiboButton = this.findViewById(R.id.btn_login_weibo);
        qqButton = this.findViewById(R.id.btn_login_qq);
        agreementCheck = this.findViewById(R.id.module_me_tv_allow_agreement);
        passwordLoginButton = this.findViewById(R.id.btn_login_password);
        agreementTip = this.findViewById(R.id.module_me_sms_login_agreement_tip);
        agreementCheck.setSelected(false);
        loginButton.setSelected(false);
        // The link movement method makes the spans in the agreement text clickable, and the
        // transparent highlight removes the tap highlight.
        agreementCheck.setMovementMethod(LinkMovementMethodCompat.getInstance());
        agreementCheck.setHighlightColor(Color.TRANSPARENT);
        agreementCheck.setText(PrivacyUtil.getAgreementText(this));
        agreementCheck.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        passwordLoginButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        countryLayout.setOnClickListener(this);
    }

    /**
     * Listener for SelectCountryDialog; it replaces the whole country object and refreshes the
     * label in the same format as initData.
     */
    public final void updateCountry(CountryBean countryBean) {
        country = countryBean;
        countryText.setText(country.getCountryName() + "(+" + country.getCountryCode() + ")");
    }

    /**
     * Called with the code typed into the code dialog. It repeats the phone checks of sendCode,
     * then accepts any code of exactly six characters, so "12345" is rejected and "123456" passes
     * on length alone.
     */
    public final void loginWithCode(String code) {
        if (country == null) {
            ZBToast.showShortTextToast(this, getString(R.string.module_me_please_select_country));
            return;
        }
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ZBToast.showShortTextToast(LoginActivity.this, getString(R.string.me_error_account_empty));
            return;
        } else {
            if (TextUtils.equals(country.getCountryCode(), this.getString(R.string.module_biz_china_code))) {
                if (!AppUtils.isMobileNumber(phone)) {
                    ZBToast.showShortTextToast(LoginActivity.this, getString(R.string.me_error_phone_format));
                    return;
                }
            } else {
                if (!AppUtils.isNumeric(phone)) {
                    ZBToast.showShortTextToast(LoginActivity.this, getString(R.string.me_error_phone_format));
                    return;
                }
            }

        }
        if (TextUtils.isEmpty(code)) {
            ZBToast.showShortTextToast(LoginActivity.this, getString(R.string.me_error_validation_code_empty));
            return;
        } else if (code.length() != 6) {
            ZBToast.showShortTextToast(LoginActivity.this, getString(R.string.me_error_validation_code));
            return;
        }

        //没勾选用户协议
        if (!isAgreementChecked()) return;

        // This loading dialog stays up across the passport call and validateLogin, and each of
        // their outcomes dismisses it.
        LoadingDialogUtils.newInstance().showLoading(this, "正在登录");

        // The passport turns the phone number and SMS code into an AuthInfo, whose code is then
        // passed to validateLogin; a null AuthInfo ends as a login failure.
        ZbPassport.securityCodeAuth(phone, code, new ZbAuthListener() {
            @Override
            public void onFailure(int code, final String message) {
                if (!UIExtKt.isAlive(LoginActivity.this)) {
                    return;
                }
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                ZBToast.showShortTextToast(LoginActivity.this, message);
            }

            @Override
            public void onSuccess(AuthInfo authInfo) {
                if (!UIExtKt.isAlive(LoginActivity.this)) {
                    return;
                }
                if (authInfo != null) {
                    validateLogin(phone, authInfo.getCode());
                } else {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog(false, getString(R.string.me_error_login_fail));
                }
            }
        });
    }

    /**
     * 显示图形验证码弹窗
     */
    private void showGraphicDialog() {
        if (!UIExtKt.isAlive(LoginActivity.this)) {
            return;
        }
        // Read once when the dialog opens, so the send inside the dialog uses this number even if
        // the field changes later.
        String phone = phoneInput.getText().toString();
        final ZbGraphicDialog graphicDialog = new ZbGraphicDialog(this);
        graphicDialog.setBuilder(new ZbGraphicDialog.Builder()
                .setMessage("请先验证图形验证码")
                .setOkText("确定")
                .setOnClickListener(new ZbGraphicDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {
                        if (UIExtKt.isAlive(LoginActivity.this) && graphicDialog.isShowing())
                            graphicDialog.dismiss();
                        Analytics.createBuilderWithPageAndTrack("700060", "登录注册页", false).build().report();
                    }

                    @Override
                    public void onRefreshImage() {
                        // Loads the captcha bytes into the dialog's image with the disk cache
                        // turned off, so each refresh shows the new bytes; a failure only shows a
                        // toast.
                        ZbPassport.getCaptchaImage(new ZbGraphicListener() {
                            @Override
                            public void onSuccess(byte[] bytes) {
                                if (!UIExtKt.isAlive(LoginActivity.this)) {
                                    return;
                                }

                                if (bytes != null) {
                                    GlideApp.with(LoginActivity.this)
                                            .load(bytes)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .into(graphicDialog.getIvGrahpic());
                                }
                            }

                            @Override
                            public void onFailure(int errorType, String errorMsg) {
                                if (!UIExtKt.isAlive(LoginActivity.this)) {
                                    return;
                                }

                                ZBToast.showShortTextToast(LoginActivity.this, errorMsg);
                            }
                        });
                    }

                    @Override
                    public void onRightClick() {
                        // An empty graphic code shows a toast and sends nothing, and the 700059
                        // event is reported in both cases.
                        final String graphicCode = graphicDialog.getEtGraphic().getText().toString();
                        if (TextUtils.isEmpty(graphicCode)) {
                            ZBToast.showShortTextToast(LoginActivity.this, "请先输入图形验证码");
                        } else {
                            // Applies the same country-code rule as sendCode, with an empty third
                            // argument. On success it closes this dialog and opens the code
                            // dialog, just as onSmsSent does.
                            ZbPassport.sendSecurityCode(phone, graphicCode,
                                    "",
                                    TextUtils.equals(country.getCountryCode(), LoginActivity.this.getString(R.string.module_biz_china_code))
                                            ? "" : country.getCountryCode(), new ZbResultListener() {
                                @Override
                                public void onFailure(int code, final String message) {
                                    if (!UIExtKt.isAlive(LoginActivity.this)) {
                                        return;
                                    }
                                    ZBToast.showShortTextToast(LoginActivity.this, message);
                                }

                                @Override
                                public void onSuccess() {
                                    if (!UIExtKt.isAlive(LoginActivity.this)) {
                                        return;
                                    }
                                    if (graphicDialog.isShowing())
                                        graphicDialog.dismiss();
                                    ZBToast.showShortTextToast(LoginActivity.this, getString(R.string.me_sms_send));
                                    showInputCodeDialog();
                                }
                            });
                        }
                        Analytics.createBuilderWithPageAndTrack("700059", "登录注册页", false).build().report();
                    }
                }));
        // The dialog is shown only after its builder and listeners are set.
        graphicDialog.show();

    }

    public final void showSelectCountryDialog() {
        // Passes the current country code, or null when no country is set, and selecting a country
        // calls updateCountry.
        SelectCountryDialog selectCountryDialog = SelectCountryDialog.newInstance(this.country != null ? this.country.getCountryCode() : null);
        selectCountryDialog.setOnSelectCountryListener(this::updateCountry);
        // commitAllowingStateLoss lets the dialog be added even after the activity state was
        // saved, at the cost of that transaction not surviving a restore.
        getSupportFragmentManager().beginTransaction().add(selectCountryDialog, SelectCountryDialog.class.getSimpleName()).commitAllowingStateLoss();

        Analytics.createBuilderWithPageAndTrack("340002", "登录注册页", false).eventName("点击去选择半弹窗").build().report();
    }

    public final void showInputCodeDialog() {

        // The dialog receives the current code and number. Its resend action calls sendCode, and
        // an entered code goes to loginWithCode.
        InputVerCodeDialog codeDialog = InputVerCodeDialog.newInstance(country.getCountryCode(), phoneInput.getText().toString());
        codeDialog.setOnInputCodeListener(new InputVerCodeDialog.OnInputCodeListener() {
            @Override
            public void onSendCodeClick() {
                sendCode();
            }

            @Override
            public void onCodeEntered(String code) {
                loginWithCode(code);
            }
        });
        getSupportFragmentManager().beginTransaction().add(codeDialog, InputVerCodeDialog.class.getSimpleName()).commitAllowingStateLoss();

    }

    /**
     * Keeps at most one tip popup: any showing popup is dismissed before a new one is anchored
     * above the given button.
     */
    public final void showTip(ImageView button) {
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
        tipPopup = new TipPopup(this);
        tipPopup.showAbove(button);
    }

    /**
     * Finishing also closes every LoginDispatchActivity through AppManager, so the whole login
     * stack closes together.
     */
    @Override
    public void finish() {
        super.finish();
        AppManager.getInstance().finishActivitiesByClass(LoginDispatchActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (authUtils != null) {
            authUtils.onResult(requestCode, resultCode, data);
        }
    }

    /**
     * The fast-click guard drops any tap inside the ClickTracker window, whichever view was
     * tapped.
     */
    @Override
    public void onClick(View view) {
        //防止快速重复点击
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.btn_login_password) {
            Nav.with(this).to(getString(R.string.router_path_login_password));
            Analytics.createBuilderWithPageAndTrack("700053", "登录注册页", false).eventName("点击通过账号密码登录").build().report();
        } else if (view.getId() == R.id.btn_login) {
            sendCode();
        } else if (view.getId() == R.id.btn_login_weixin) {
            //没勾选用户协议
            if (!isAgreementChecked()) return;
            // Creating the helper is the click's only action, and it is kept so that
            // onActivityResult can reach it.
            authUtils = new UmengAuthUtils(this, SHARE_MEDIA.WEIXIN);
        } else if (view.getId() == R.id.btn_login_weibo) {
            //没勾选用户协议
            if (!isAgreementChecked()) return;
            authUtils = new UmengAuthUtils(this, SHARE_MEDIA.SINA);
        } else if (view.getId() == R.id.btn_login_qq) {
            //没勾选用户协议
            if (!isAgreementChecked()) return;
            authUtils = new UmengAuthUtils(this, SHARE_MEDIA.QQ);
        } else if (view.getId() == R.id.module_me_tv_allow_agreement) {
            // Toggles the agreement, and selecting it hides the tip with INVISIBLE, which keeps
            // its layout space.
            if (agreementCheck.isSelected()) {
                agreementCheck.setSelected(false);
            } else {
                agreementCheck.setSelected(true);
                agreementTip.setVisibility(View.INVISIBLE);
            }
            // Same rule as textWatcher but without trimming, so a number of only spaces counts as
            // filled here.
            loginButton.setSelected(agreementCheck.isSelected() && phoneInput.getText().length() != 0);

        } else if (view.getId() == R.id.module_me_rl_select_country) {
            showSelectCountryDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must come before initData, which reads and writes the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_login);
        initView();
        initData();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Dismissed and cleared on pause, and onWindowFocusChanged recreates the tip when focus
        // returns.
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
            tipPopup = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every gain of focus, which is why showTip first dismisses any earlier popup.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            //提示上次使用的第三方登录方式
            if (lastLoginInfo != null && !TextUtils.isEmpty(lastLoginInfo.getPlatform())) {
                // Only "wei_xin", "wei_bo" and "qq" map to a button, and any other platform value
                // shows no tip.
                if (TextUtils.equals(lastLoginInfo.getPlatform(), "wei_xin")) {
                    showTip(weixinButton);
                } else if (TextUtils.equals(lastLoginInfo.getPlatform(), "wei_bo")) {
                    showTip(weiboButton);
                } else if (TextUtils.equals(lastLoginInfo.getPlatform(), "qq")) {
                    showTip(qqButton);
                }
            }
        }
    }
}
