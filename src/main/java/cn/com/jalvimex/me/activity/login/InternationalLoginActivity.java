/*
 * Runs the screen where a user signs in with a mobile number and a six-digit SMS code after
 * picking a country. A shared text watcher and the agreement toggle keep the send-code link, the
 * clear icon and the login button's selected look in step with the inputs, but submitLogin repeats
 * its own checks before calling the account SDK. Sending a code first checks the number with the
 * server, then asks the SDK for an SMS, switching to an image-captcha dialog when the SDK answers
 * 200004; each successful send starts a 60-second countdown. A successful SMS login returns an
 * auth code that validateLogin exchanges for login data, which is stored, broadcast locally and
 * followed by closing the screen. A local receiver, registered in onCreate and removed in
 * onDestroy, also closes the screen when a login broadcast with the same action arrives.
 */
package cn.com.jalvimex.me.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.model.BaseData;
import cn.com.jalvimex.biz.core.model.ZBLoginBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.network.task.LoginValidateTask;
import cn.com.jalvimex.biz.core.ui.dialog.ZBBindDialog;
import cn.com.jalvimex.biz.core.ui.dialog.ZbGraphicDialog;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.toolsbar.BIZTopBarFactory;
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.DailyWhiteTopBarHolder;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.LoginHelper;
import cn.com.jalvimex.biz.core.utils.ZBUtils;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.R2;
import cn.com.jalvimex.me.bean.CountryBean;
import cn.com.jalvimex.me.listener.CountDownCallback;
import cn.com.jalvimex.me.listener.InputTextWatcher;
import cn.com.jalvimex.me.network.task.PhoneCheckRequest;
import cn.com.jalvimex.me.util.SmsCountDown;
import cn.com.jalvimex.me.widget.AgreementPopup;
import cn.com.jalvimex.me.widget.dialog.SelectCountryDialog;
import cn.torvavel.news.analytics.Analytics;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.storage.SpHelper;
import com.selrovel.core.utils.ActivityStack;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.passport.Entity.AuthInfo;

import account.sdk.api.AccountApi;
import account.sdk.api.callback.CaptchaCallback;
import account.sdk.api.callback.LoginCallback;
import account.sdk.api.callback.SendCodeCallback;

/**
 * 描述：国际手机动态码登录
 */

public class InternationalLoginActivity extends DailyActivity {
    @BindView(R2.id.module_me_et_input_mobile)
    EditText mEtInputMobile;
    @BindView(R2.id.module_me_et_input_code)
    EditText mEtInputCode;
    @BindView(R2.id.module_me_iv_code_clear)
    ImageView mIvCodeClear;
    @BindView(R2.id.module_me_tv_agreement_international)
    TextView mTvAgreement;
    @BindView(R2.id.module_me_btn_login_international)
    Button mBtnLogin;
    @BindView(R2.id.module_me_tv_send_code)
    TextView mTvSendCode;
    @BindView(R2.id.module_me_tv_select_country)
    TextView mTvSelectCountry;
    @BindView(R2.id.module_me_rl_select_country)
    RelativeLayout mRlSelectCountry;

    /**
     * Created in registerLoginReceiver and unregistered in onDestroy, so both run once per
     * instance.
     */
    private BroadcastReceiver userLoginReceiver;
    private AgreementPopup agreementPopup;
    /**
     * Holds the most recent countdown so that notifyLoginSuccess and onDestroy can cancel it.
     */
    private SmsCountDown smsCountDown;
    /**
     * Created on the first tap and then reused, so the same dialog instance is shown each time.
     */
    private SelectCountryDialog countryDialog;
    /**
     * Stays null until the dialog reports a pick; while it is null, submitLogin and
     * sendValidationCode both stop with a toast.
     */
    private CountryBean selectedCountry;
    /**
     * -1 means nothing has been picked; any other value is pushed back into the dialog each time
     * it is shown.
     */
    private int selectedCountryIndex = -1;

    /**
     * Shared by both input fields, it recomputes all three states from the current text of both
     * fields, so it does not matter which field fired.
     */
    private InputTextWatcher inputTextWatcher = new InputTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mEtInputMobile.getText().length() == 0) {
                mTvSendCode.setSelected(false);
            } else {
                mTvSendCode.setSelected(true);
            }
            if (mEtInputCode.getText().length() == 0) {
                mIvCodeClear.setVisibility(View.INVISIBLE);
            } else {
                mIvCodeClear.setVisibility(View.VISIBLE);
            }
            // The login button looks selected only when both fields are non-empty and the
            // agreement is ticked, so a code typed with an empty mobile field leaves it
            // unselected. This is only a visual state; submitLogin never reads it.
            if ((mEtInputMobile.getText().length() != 0) && (mEtInputCode.getText().length() != 0) && mTvAgreement.isSelected()) {
                mBtnLogin.setSelected(true);
            } else {
                mBtnLogin.setSelected(false);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_login_international);
        // Binding has to come before initView, because the @BindView fields are null until bind
        // runs.
        ButterKnife.bind(this);
        initView();
        registerLoginReceiver();
    }

    private void initView() {
        mEtInputMobile.addTextChangedListener(inputTextWatcher);
        mEtInputCode.addTextChangedListener(inputTextWatcher);
        // These starting states match empty fields, since the watcher has not fired yet.
        mTvAgreement.setSelected(false);

        mBtnLogin.setSelected(false);
        mIvCodeClear.setVisibility(View.INVISIBLE);
        // LinkMovementMethod is what lets the clickable spans receive taps; the transparent
        // highlight stops a tapped link from flashing a background colour.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreement.setHighlightColor(Color.TRANSPARENT);
        mTvAgreement.setText(buildAgreementText());
    }

    private Spannable buildAgreementText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("已阅读并同意");
        // The prefix is 6 characters long, so the first link covers offsets 6 to 10 and, after the
        // one-character joiner, the second covers 11 to 15. SPAN_EXCLUSIVE_EXCLUSIVE stops text
        // appended right after a span from joining it.
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append("用户协议");
        int end = spannableStringBuilder.length();
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Nav.with(view.getContext()).to(APIManager.getAgreementUrl());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // This override does not call super, so the default underline is skipped and only
                // the colour changes.
                ds.setColor(getResources().getColor(R.color._1ab1c9));
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("和");
        start = spannableStringBuilder.length();
        spannableStringBuilder.append("隐私政策");
        end = spannableStringBuilder.length();
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Nav.with(view.getContext()).to(APIManager.getLicenseUrl());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color._1ab1c9));
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }


    @OnClick({R2.id.module_me_iv_code_clear, R2.id.module_me_tv_agreement_international, R2.id.module_me_btn_login_international, R2.id.module_me_tv_send_code, R2.id.module_me_rl_select_country})
    public void onClick(View v) {
        // Drops rapid repeat taps, in addition to the debouncing listeners the binding installs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.module_me_iv_code_clear) {
            mEtInputCode.setText("");
        } else if (id == R.id.module_me_tv_agreement_international) {
            // Ticking the box also dismisses the popup that checkAgreementSelected may have shown.
            if (mTvAgreement.isSelected()) {
                mTvAgreement.setSelected(false);
            } else {
                mTvAgreement.setSelected(true);
                dismissAgreementPopup();
            }
            // Applies the same rule as the watcher, because the watcher only runs on text changes
            // and not on agreement toggles.
            if (!mTvAgreement.isSelected() || mEtInputMobile.getText().length() == 0 || mEtInputCode.getText().length() == 0) {
                mBtnLogin.setSelected(false);
            } else {
                mBtnLogin.setSelected(true);
            }
        } else if (id == R.id.module_me_btn_login_international) {
            submitLogin();
        } else if (id == R.id.module_me_tv_send_code) {
            sendValidationCode();
        } else if (id == R.id.module_me_rl_select_country) {
            showCountrySelector();
        }
    }

    private void showGraphicCodeDialog() {
        // The number is read once, when the dialog is built, so later edits to the field do not
        // change the number used for the captcha send.
        final String mobile = mEtInputMobile.getText().toString();
        final ZbGraphicDialog graphicDialog = new ZbGraphicDialog(this);
        graphicDialog.setBuilder(new ZbGraphicDialog.Builder()
                .setMessage("请先验证图形验证码")
                .setOkText("确定")
                .setOnClickListener(new ZbGraphicDialog.OnDialogClickListener() {

                    @Override
                    public void onLeftClick() {
                        if (!isFinishing() && graphicDialog.isShowing()) {
                            graphicDialog.dismiss();
                        }
                        Analytics.create(getActivity(), "700060", "登录注册页", false).build().send();
                    }

                    @Override
                    public void onRefreshImage() {
                        AccountApi.getCaptcha(new CaptchaCallback() {
                            @Override
                            public void onSuccess(byte[] bytes) {
                                // Null bytes leave the current image in place. Disk caching is
                                // off, so fetched captcha images are not stored on disk.
                                if (bytes != null)
                                    GlideApp.with(getActivity())
                                            .load(bytes)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .into(graphicDialog.getIvGrahpic());
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                ZBToast.showShort(AppUtils.getContext(), s);
                            }
                        });
                    }

                    @Override
                    public void onRightClick() {
                        String code = graphicDialog.getEtGraphic().getText().toString();
                        // An empty captcha only shows a toast and leaves the dialog open; the
                        // analytics event below is sent in both branches.
                        if (TextUtils.isEmpty(code)) {
                            ZBToast.showShort(AppUtils.getContext(), "请先输入图形验证码");
                        } else {
                            AccountApi.sendSmsCode(mobile, code, new SendCodeCallback() {
                                @Override
                                public void onFailure(int i, String s) {
                                    ZBToast.showShort(AppUtils.getContext(), s);
                                }

                                @Override
                                public void onSuccess() {
                                    // The isFinishing guard matters because this callback can
                                    // arrive after the activity has started closing.
                                    if (!isFinishing() && graphicDialog.isShowing()) {
                                        graphicDialog.dismiss();
                                    }
                                    ZBToast.showShort(AppUtils.getContext(), "验证通过");
                                    startCountDown();
                                }
                            });
                        }
                        Analytics.create(getActivity(), "700059", "登录注册页", false).build().send();
                    }
                }));
        graphicDialog.show();
    }


    private void submitLogin() {
        // The checks run in order: country, mobile, empty code, code length, then agreement. For
        // example, "12345" fails the length check with the validation-code message.
        if (selectedCountry == null) {
            ZBToast.showShort(AppUtils.getContext(), AppUtils.getString(R.string.module_me_please_select_country));
            return;
        }
        final String mobile = mEtInputMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ZBToast.showShort(AppUtils.getContext(), AppUtils.getString(R.string.me_error_account_empty));
            return;
        }
        final String code = mEtInputCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ZBToast.showShort(AppUtils.getContext(), AppUtils.getString(R.string.me_error_validation_code_empty));
            return;
        }
        if (code.length() != 6) {
            ZBToast.showShort(AppUtils.getContext(), AppUtils.getString(R.string.me_error_validation_code));
            return;
        }
        // When the box is unticked this shows the popup and returns false, so login stops until
        // the user agrees.
        if (!checkAgreementSelected()) return;

        // The loading dialog shown here is dismissed on every callback path below and in
        // validateLogin.
        LoadingDialogUtils.newInstance().getLoginingDialog("正在登录");
        AccountApi.loginBySms(mobile, code, new LoginCallback() {
            @Override
            public void onSuccess(AuthInfo authInfo) {
                if (authInfo != null) {
                    // The auth code is passed on to validateLogin; a null authInfo counts as a
                    // login failure.
                    validateLogin(mobile, authInfo.getCode());
                } else {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog(false,
                            AppUtils.getString(R.string.me_error_login_fail));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                ZBToast.showShort(AppUtils.getContext(), message);
            }
        });
    }

    private void validateLogin(final String phone, String activationCode) {
        new LoginValidateTask(new APICallBack<ZBLoginBean>() {
            @Override
            public void onSuccess(ZBLoginBean bean) {
                if (bean != null) {
                    // An account with a phone number completes the login here. Otherwise the user
                    // is routed to the bind-mobile page, carrying the session id.
                    if (bean.getAccount() != null && !TextUtils.isEmpty(bean.getAccount().getPhone_number())) {
                        LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                        ZBToast.showShort(AppUtils.getContext(), AppUtils.getString(R.string.me_error_login_success));
                        UserBiz.get().setZBLoginBean(bean);
                        LoginHelper.get().setResult(true);
                        // Records a phone login and the number used in the default preferences,
                        // then copies the client id from the sp_user_info store.
                        SpHelper.get().put(
                                "isPhone", true).put(
                                "last_login", phone).commit();
                        UserBiz.get().setClientId(SpHelper.of("sp_user_info").getString("key_client_id", ""));
                        // On a first login the score page opens before this screen finishes.
                        if (bean.getAccount().isFirst_login()){
                            Nav.with(getActivity()).toPath("/user/center/score");
                        }
                        ZBUtils.showPointDialog(bean);
                        Analytics.setUserInfo(UserBiz.get().getAccountID(), UserBiz.get().getAccount().getNick_name());
                        Analytics.create(getActivity(), "A0001", "登录注册页", false).loginType("手机号").build().send();
                        // notifyLoginSuccess sets the activity result before finish, so the caller
                        // receives that result.
                        notifyLoginSuccess();
                        finish();
                    } else {
                        LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                        Bundle bundle = new Bundle();
                        bundle.putString("LoginSessionId", bean.getSession().getId());
                        Nav.with(getActivity()).setExtras(bundle).toPath("/login/bind/mobile");
                    }
                } else {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog(false,
                            AppUtils.getString(R.string.me_error_login_fail));
                }
            }

            @Override
            public void onError(String message, int errorCode) {
                // 52004 shows the server message in a centred dialog instead of a toast; both
                // branches dismiss the loading dialog.
                if (errorCode == 52004) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                    final ZBBindDialog zbBindDialog = new ZBBindDialog(getActivity());
                    zbBindDialog.setBuilder(new ZBBindDialog.Builder().setMessage(message)
                            .setMessageGravity(Gravity.CENTER)
                            .setOkText(getString(R.string.login_cancellation_ok)));
                    zbBindDialog.show();
                } else {
                    LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                    ZBToast.showShort(AppUtils.getContext(), message);
                }
            }
        }).setTag(this).exe(phone, phone, "phone_number", activationCode);
    }

    private void registerLoginReceiver() {
        userLoginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // This screen's own broadcast from notifyLoginSuccess also reaches this receiver.
                if (TextUtils.equals(intent.getAction(), "cn.zjol.action.USER_LOGIN")) {
                    finish();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.zjol.action.USER_LOGIN");
        LocalBroadcastManager.getInstance(this).registerReceiver(userLoginReceiver, filter);
    }

    public void notifyLoginSuccess() {
        // Cancelling stops countdown ticks from updating views after the screen closes.
        if (smsCountDown != null) {
            smsCountDown.cancel();
        }
        Intent intent = new Intent("cn.zjol.action.USER_LOGIN");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        // The result reuses the launching intent and adds whether the user is now logged in.
        Intent mIntent = getIntent();
        if (mIntent != null) {
            mIntent.putExtra("LoginMainIsLoginUser", UserBiz.get().isLoginUser());
            setResult(RESULT_OK, mIntent);
        }
    }

    @Override
    public void onBackPressed() {
        // This does not call super; the screen is closed through ActivityStack by its class
        // instead.
        ActivityStack.get().finishActivity(InternationalLoginActivity.class);
    }

    private void showCountrySelector() {
        if (countryDialog == null) {
            countryDialog = new SelectCountryDialog();
            countryDialog.setOnCountrySelectedListener(new SelectCountryDialog.OnCountrySelectedListener() {
                @Override
                public void onCountrySelected(int index, CountryBean countryBean) {
                    selectedCountryIndex = index;
                    selectedCountry = countryBean;
                    mTvSelectCountry.setText(countryBean.getCountryName());
                }
            });
        }
        countryDialog.show(getSupportFragmentManager());
        // The earlier choice is restored after show, so reopening the dialog keeps the previous
        // selection.
        if (selectedCountryIndex >= 0) {
            countryDialog.setSelectedIndex(selectedCountryIndex);
        }
    }


    private void sendValidationCode() {
        // The event is sent before validation, so taps that are then rejected are still counted.
        Analytics.create(getActivity(), "700052", "登录注册页", false).build().send();
        final String phoneNumber = mEtInputMobile.getText().toString();
        if (selectedCountry == null) {
            ZBToast.showShort(AppUtils.getContext(), AppUtils.getString(R.string.module_me_please_select_country));
            return;
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            ZBToast.showShort(AppUtils.getContext(), AppUtils.getString(R.string.me_error_account_empty));
            return;
        }

        // The number must pass this server check before any SMS is requested; a 52004 error shows
        // the same centred dialog as validateLogin.
        new PhoneCheckRequest(new APIExpandCallBack<BaseData>() {
            @Override
            public void onSuccess(BaseData data) {
                // The first attempt sends an empty captcha. The 200004 failure opens the
                // image-captcha dialog, which retries with the captcha the user types.
                AccountApi.sendSmsCode(phoneNumber, "", new SendCodeCallback() {
                    @Override
                    public void onFailure(int i, String s) {

                        if (i == 200004) {
                            showGraphicCodeDialog();
                        } else {
                            ZBToast.showShort(AppUtils.getContext(), s);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        ZBToast.showShort(AppUtils.getContext(), AppUtils.getString(R.string.me_sms_send));
                        mEtInputCode.requestFocus();
                        startCountDown();
                    }
                });
            }

            @Override
            public void onError(String message, int errorCode) {
                if (errorCode == 52004) {
                    final ZBBindDialog zbBindDialog = new ZBBindDialog(getActivity());
                    zbBindDialog.setBuilder(new ZBBindDialog.Builder().setMessage(message)
                            .setMessageGravity(Gravity.CENTER)
                            .setOkText(getString(R.string.login_cancellation_ok)));
                    zbBindDialog.show();
                } else {
                    ZBToast.showShort(AppUtils.getContext(), message);
                }
            }
        })
                .setTag(this)
                .exe(phoneNumber);
    }

    private boolean checkAgreementSelected() {
        if (!mTvAgreement.isSelected()) {
            showAgreementPopup(mTvAgreement);
        }
        return mTvAgreement.isSelected();
    }

    private void showAgreementPopup(View targetView) {
        if (agreementPopup == null) {
            agreementPopup = new AgreementPopup(this);
        }
        if (agreementPopup.isShowing()) return;
        agreementPopup.show(targetView);
    }

    private void dismissAgreementPopup() {
        if (agreementPopup != null) agreementPopup.dismiss();
    }

    private void startCountDown() {
        // The link stays disabled until onFinish, so it cannot be tapped to send again during the
        // countdown.
        mTvSendCode.setEnabled(false);
        final long time = 60;
        smsCountDown = new SmsCountDown((int) time, new CountDownCallback() {
            @Override
            public void onTick(int secondsLeft) {
                // The tick text is a format string filled with the seconds that remain.
                mTvSendCode.setText(String.format(AppUtils.getString(R.string.me_login_code_tick),
                        secondsLeft));
            }

            @Override
            public void onFinish() {
                mTvSendCode.setEnabled(true);
                mTvSendCode.setText(AppUtils.getString(R.string.me_login_send_code_retry));
            }
        });
        smsCountDown.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the registration made in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userLoginReceiver);
        if (smsCountDown != null) {
            smsCountDown.cancel();
        }
    }

    @Override
    protected View onCreateTopBar(ViewGroup mTopBarLayout) {
        // Uses a white top bar with no title and hides its divider.
        DailyWhiteTopBarHolder defaultWhiteTitleTopBarHolder = BIZTopBarFactory.createDefaultWhiteNoTitle(mTopBarLayout, this);
        defaultWhiteTitleTopBarHolder.setDividerVisiable(false);
        return defaultWhiteTitleTopBarHolder.getView();
    }
}
