/*
 * Binds a mobile number to the current user by SMS verification code, in one of three modes chosen
 * at confirm time. A not-logged-in user with third-party auth data from the intent goes through
 * bindAuthAccount and then validateLogin. A logged-in user goes through bindThirdPartyAccount, or
 * through bindEmergencyPhone when the emergency_phone_number extra is set. Sending a code first
 * runs IsLogOffTask and then the captcha-aware SMS helper; error 200004 switches to a
 * graphic-captcha dialog that sends the code itself, and each successful send starts the shared
 * countdown timer. bindSuccess is set by the two login/bind success paths and reported to
 * RealNameAuthHelper in onDestroy, while finish() derives the activity result from the cached
 * account.
 */
package cn.com.jalvimex.me.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.model.AccessTokenBean;
import cn.com.jalvimex.biz.core.model.AccountBean;
import cn.com.jalvimex.biz.core.model.LastLoginInfoBean;
import cn.com.jalvimex.biz.core.model.ZBLoginBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.GetAccessTokenTask;
import cn.com.jalvimex.biz.core.network.task.LoginValidateTask;
import cn.com.jalvimex.biz.core.ui.dialog.ZbGraphicDialog;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.RealNameAuthHelper;
import cn.com.jalvimex.biz.core.utils.ScoreUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.callback.AbsTextWatcher;
import cn.com.jalvimex.me.callback.OnTimerTickCallback;
import cn.com.jalvimex.me.task.IsLogOffTask;
import cn.com.jalvimex.me.task.UpdateEmergencyPhoneTask;
import cn.com.jalvimex.me.util.ValidationCodeTimer;
import cn.com.jalvimex.me.util.ZbCaptchaExtKt;
import cn.torvavel.news.analytics.Analytics;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.ui.widget.CommonToolbar;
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

/**
 * 描述: 手机号绑定
 */
public class BindMobileActivity extends LifecycleActivity implements View.OnClickListener {
    /**
     * View fields are assigned in initView, so they are null until onCreate has run it.
     */
    public CommonToolbar toolbar;
    public EditText mobileInput;
    public EditText codeInput;
    public TextView confirmButton;
    public TextView hintText;
    public TextView sendCodeButton;

    /**
     * Non-null only while a countdown is running; cancelCodeTimer nulls it so later cancels are
     * no-ops.
     */
    public ValidationCodeTimer codeTimer;

    public ImageView clearCodeButton;

    /**
     * Filled from the launching intent; only bindAuthAccount reads type, token and uid, and only
     * validateLogin reads name and icon. Missing extras leave 0 or null.
     */
    public int authType;
    public String authAccessToken;
    public String authUid;
    public String authName;
    public String authIcon;

    /**
     * Changes the title and hint text, and for a logged-in user routes confirm to
     * bindEmergencyPhone instead of bindThirdPartyAccount.
     */
    public boolean emergencyPhone;
    /**
     * Set true only after alterPhoneNumber succeeds or validateLogin returns an account; the
     * emergency path never sets it.
     */
    public boolean bindSuccess = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must precede initView's findViewById calls, and initArgs must precede
        // initView because initView reads emergencyPhone.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_bind_mobile);
        initArgs();
        initView();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its callbacks no longer write to sendCodeButton after the
        // activity is gone.
        cancelCodeTimer();
        // Runs on every destroy, including a back press, where bindSuccess is still false.
        RealNameAuthHelper.get().finishAuth(bindSuccess);
        super.onDestroy();
    }

    /**
     * Shared by both inputs; it recomputes all three states from both fields on every change,
     * whichever field changed. Send and confirm use trimmed text, but the clear button uses
     * untrimmed text, so a code of "  " shows the clear button while confirm stays unselected.
     * Selection is only a visual state; onClick still runs full validation.
     */
    public final AbsTextWatcher textWatcher = new AbsTextWatcher() {
        @Override
        public void afterTextChanged(@Nullable Editable s) {
            super.afterTextChanged(s);
            sendCodeButton.setSelected(!mobileInput.getText().toString().trim().isEmpty());
            clearCodeButton.setVisibility(codeInput.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
            confirmButton.setSelected(!mobileInput.getText().toString().trim().isEmpty() && !codeInput.getText().toString().trim().isEmpty());
        }
    };

    /**
     * Idempotent: a second call finds codeTimer null and does nothing.
     */
    private void cancelCodeTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    /**
     * Absent extras fall back to false, 0 or null.
     */
    private void initArgs() {
        Intent intent = getIntent();
        emergencyPhone = intent.getBooleanExtra("emergency_phone_number", false);
        authType = intent.getIntExtra("auth_type", 0);
        authUid = intent.getStringExtra("auth_uid");
        authAccessToken = intent.getStringExtra("auth_access_token");
        authName = intent.getStringExtra("auth_name");
        authIcon = intent.getStringExtra("auth_icon");
    }

    private void initView() {
        toolbar = findViewById(R.id.tool_bar);
        mobileInput = findViewById(R.id.input_mobile);
        codeInput = findViewById(R.id.input_code);
        clearCodeButton = findViewById(R.id.btn_code_clear);
        sendCodeButton = findViewById(R.id.btn_send_code);
        // The watcher dereferences confirmButton and clearCodeButton, which are assigned below; no
        // text change happens in between, but any code that sets input text must run after
        // initView completes.
        mobileInput.addTextChangedListener(textWatcher);
        codeInput.addTextChangedListener(textWatcher);
        confirmButton = findViewById(R.id.btn_confirm);
        hintText = findViewById(R.id.tv_hint);

        // Initial states match two empty inputs, the same result the watcher would compute.
        confirmButton.setSelected(false);
        clearCodeButton.setVisibility(View.GONE);
        sendCodeButton.setOnClickListener(this);
        clearCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        UIUtils.getHandler().postDelayed(this::focusMobileInput, 100);

        // Only the visible texts depend on emergencyPhone here; the request routing happens in
        // bindMobile.
        if (emergencyPhone) {
            toolbar.setTitle(getString(R.string.me_login_emergency_bind_title));
            hintText.setText(getString(R.string.me_login_emergency_bind_des));
        } else {
            toolbar.setTitle(getString(R.string.me_login_bind_title));
            hintText.setText(getString(R.string.me_login_bind_des));
        }
    }

    /**
     * 显示图形验证码弹窗
     */
    private void showGraphicCaptcha() {
        // The number is captured when the dialog is built, so edits to the input while the dialog
        // is open do not change the number sent from it.
        final String phoneNumber = mobileInput.getText().toString();
        ZbGraphicDialog dialog = new ZbGraphicDialog(this);
        dialog.setBuilder(new ZbGraphicDialog.Builder()
                .setMessage("请先验证图形验证码").setOkText("确定")
                .setOnClickListener(new ZbGraphicDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {
                        // The dismiss is skipped when the activity is no longer alive, but the
                        // analytics event is reported in either case.
                        if (UIExtKt.isActivityAlive(BindMobileActivity.this)) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        Analytics.createBuilderWithPageAndTrack("700060", "登录注册页", false)
                                .build().report();
                    }

                    @Override
                    public void onRefreshImage() {
                        // Fetches fresh captcha image bytes; they are loaded with
                        // DiskCacheStrategy.NONE so no image is kept in Glide's disk cache. Null
                        // data leaves the current image in place.
                        ZbPassport.getCaptchaImage(new ZbGraphicListener() {
                            @Override
                            public void onSuccess(byte[] data) {
                                if (!UIExtKt.isActivityAlive(BindMobileActivity.this)) {
                                    return;
                                }
                                if (data != null) {
                                    GlideApp.with(BindMobileActivity.this)
                                            .load(data).diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .into(dialog.getIvGrahpic());
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {
                                if (!UIExtKt.isActivityAlive(BindMobileActivity.this)) {
                                    return;
                                }
                                ZBToast.showShortTextToast(BindMobileActivity.this, msg);
                            }
                        });
                    }

                    @Override
                    public void onRightClick() {
                        // An empty captcha shows a toast and keeps the dialog open; the analytics
                        // event below is reported in both branches.
                        String captcha = dialog.getEtGraphic().getText().toString();
                        if (TextUtils.isEmpty(captcha)) {
                            ZBToast.showShortTextToast(BindMobileActivity.this, "请先输入图形验证码");
                        } else {
                            ZbPassport.sendSecurityCode(phoneNumber, captcha, "", "", new ZbResultListener() {
                                @Override
                                public void onFailure(int errorCode, String msg) {
                                    if (!UIExtKt.isActivityAlive(BindMobileActivity.this)) {
                                        return;
                                    }
                                    ZBToast.showShortTextToast(BindMobileActivity.this, msg);
                                }

                                @Override
                                public void onSuccess() {
                                    if (!UIExtKt.isActivityAlive(BindMobileActivity.this)) {
                                        return;
                                    }
                                    // This path dismisses the dialog and starts the countdown but,
                                    // unlike onSendCodeSuccess, does not move focus to the code
                                    // input.
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    ZBToast.showShortTextToast(BindMobileActivity.this, getString(R.string.me_sms_send));
                                    startCountdown();
                                }
                            });
                        }
                        Analytics.createBuilderWithPageAndTrack("700059", "登录注册页", false)
                                .build().report();
                    }
                }));
        dialog.show();
    }

    private void focusMobileInput() {
        UIUtils.showKeyboard(mobileInput);
    }

    /**
     * 发送验证码失败回调处理，需要图形验证码时弹出图形验证码弹窗
     */
    private Unit onSendCodeFailure(int errorCode, String msg) {
        if (!UIExtKt.isActivityAlive(BindMobileActivity.this)) {
            return Unit.INSTANCE;
        }
        // Only error code 200004 opens the graphic-captcha dialog; any other code shows the
        // message the server returned.
        if (errorCode == 200004) {
            showGraphicCaptcha();
        } else {
            ZBToast.showShortTextToast(this, msg);
        }
        return Unit.INSTANCE;
    }

    /**
     * Called from the Kotlin success callback; it moves focus to the code field before starting
     * the countdown.
     */
    private Unit onSendCodeSuccess(){
        if (!UIExtKt.isActivityAlive(BindMobileActivity.this)) {
            return Unit.INSTANCE;
        }
        ZBToast.showShortTextToast(BindMobileActivity.this, getString(R.string.me_sms_send));
        codeInput.requestFocus();
        startCountdown();
        return Unit.INSTANCE;
    }

    private void sendVerifyCode() {
        // Reported before validation, so every tap that passes the fast-click filter is counted,
        // even when the number is then rejected.
        Analytics.createBuilderWithPageAndTrack("700052", "手机号绑定页", false)
                .build().report();
        // The raw text is validated and sent untrimmed, unlike the trimmed check in textWatcher
        // that selects the send button.
        String phoneNumber = mobileInput.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ZBToast.showShortTextToast(this, getString(R.string.me_error_account_empty));
            return;
        }
        if (!AppUtils.isMobileNumber(phoneNumber)) {
            ZBToast.showShortTextToast(this, getString(R.string.me_error_phone_format));
            return;
        }

        // The account check runs before any SMS is requested; only its success continues to
        // sendSmsCodeWithCaptcha with the same number.
        new IsLogOffTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (!UIExtKt.isActivityAlive(BindMobileActivity.this)) {
                    return;
                }
                // Method references are wrapped in lambdas to fit the Kotlin function types the
                // helper takes; the empty string is passed through as given.
                ZbCaptchaExtKt.sendSmsCodeWithCaptcha(BindMobileActivity.this, phoneNumber, "", () -> onSendCodeSuccess(), (code, msg) -> onSendCodeFailure(code, msg));
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (!UIExtKt.isActivityAlive(BindMobileActivity.this)) {
                    return;
                }
                // Error 52004 shows the server message in a dialog with a single confirm button;
                // other errors only show a toast.
                if (errorCode == 52004) {
                    new ZBDialog.Builder(BindMobileActivity.this)
                            .setMessage(msg)
                            .setLeftVisible(false)
                            .setRightText(getString(R.string.module_biz_login_cancellation_ok))
                            .create().show();
                } else {
                    ZBToast.showShortTextToast(BindMobileActivity.this, msg);
                }
            }
        }).exe(phoneNumber);
    }

    /**
     * Cancels any running timer first so two timers never write to sendCodeButton at once. The
     * button stays disabled until onFinish, which relabels it for a retry. A length of 60 is
     * passed, and each tick's count is formatted into me_login_code_tick.
     */
    private void startCountdown() {
        cancelCodeTimer();
        sendCodeButton.setEnabled(false);
        codeTimer = new ValidationCodeTimer(60, new OnTimerTickCallback() {
            @Override
            public void onTick(int second) {
                sendCodeButton.setText(String.format(getString(R.string.me_login_code_tick), second));
            }

            @Override
            public void onFinish() {
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText(getString(R.string.me_login_send_code_retry));
            }
        });
        codeTimer.start();
    }

    @Override
    public void onClick(View v) {
        // The fast-click filter applies to all three buttons; a filtered click is dropped without
        // feedback.
        if (ClickTracker.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_send_code) {
            sendVerifyCode();
        } else if (id == R.id.btn_code_clear) {
            // Clearing the field fires textWatcher, which hides the clear button and deselects
            // confirm.
            codeInput.setText("");
        } else if (id == R.id.btn_confirm) {
            bindMobile();
        }
    }

    /**
     * Validates in order: empty phone, then phone format, then empty code, then a code length of
     * exactly 6. For example, "12345" gets me_error_validation_code and "123456" passes. The first
     * failing check shows its toast and stops.
     */
    public final void bindMobile() {
        String phoneNumber = mobileInput.getText().toString();
        String verifyNumber = codeInput.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ZBToast.showShortTextToast(this, getString(R.string.me_error_account_empty));
            return;
        }
        if (!AppUtils.isMobileNumber(phoneNumber)) {
            ZBToast.showShortTextToast(this, getString(R.string.me_error_phone_format));
            return;
        }
        if (TextUtils.isEmpty(verifyNumber)) {
            ZBToast.showShortTextToast(this, getString(R.string.me_error_validation_code_empty));
            return;
        }
        if (verifyNumber.length() != 6) {
            ZBToast.showShortTextToast(this, getString(R.string.me_error_validation_code));
            return;
        }

        // Confirm is disabled and the loading dialog is shown before any request, so repeated taps
        // cannot start parallel binds. The callbacks re-enable confirm once the first request
        // answers, but only while the activity is alive.
        confirmButton.setEnabled(false);
        LoadingDialogUtils.newInstance().showLoading(this, "正在绑定");
        // Login state decides the flow; emergencyPhone is only consulted for a logged-in user.
        if (!UserBiz.get().isLoginUser()) {// 未登录 先授权登录  再绑定手机号
            bindAuthAccount(phoneNumber, verifyNumber);
        } else {// 已经登录
            if (!emergencyPhone) { // 绑定手机号
                bindThirdPartyAccount(phoneNumber, verifyNumber);
            } else { // 修改紧急手机号
                bindEmergencyPhone(phoneNumber, verifyNumber);
            }
        }
    }

    /**
     * Two steps: checkSecurityCode verifies the code, then UpdateEmergencyPhoneTask saves the
     * number. Each failure resets the code input and the send button so the user can request a new
     * code. Success publishes the number over a local broadcast and closes the activity.
     */
    public final void bindEmergencyPhone(String phoneNumber, String verifyNumber) {
        ZbPassport.checkSecurityCode(phoneNumber, verifyNumber, new ZbResultListener() {
            @Override
            public void onFailure(int errorCode, String msg) {
                // The loading dialog is dismissed before the liveness check, so it is not left
                // showing when the activity has gone.
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                if (!UIExtKt.isActivityAlive(BindMobileActivity.this)) {
                    return;
                }
                confirmButton.setEnabled(true);
                cancelCodeTimer();
                codeInput.setText("");
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText(getString(R.string.me_login_send_code));
                ZBToast.showShortTextToast(BindMobileActivity.this, msg);
            }

            @Override
            public void onSuccess() {
                if (!UIExtKt.isActivityAlive(BindMobileActivity.this)) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    return;
                }
                // Confirm is re-enabled here while the loading dialog stays up for the second
                // request.
                confirmButton.setEnabled(true);
                new UpdateEmergencyPhoneTask(new APIExpandCallBack<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        LoadingDialogUtils.newInstance().dismissLoadingDialog();
                        if (!UIExtKt.isActivityAlive(BindMobileActivity.this)) {
                            return;
                        }
                        // Sent through LocalBroadcastManager, so only receivers registered with it
                        // in this process get the number; the data extra is always true.
                        Intent intent = new Intent("update_emergency_phone");
                        intent.putExtra("data", true);
                        intent.putExtra("mobile", phoneNumber);
                        LocalBroadcastManager.getInstance(BindMobileActivity.this).sendBroadcast(intent);

                        // The result comes from the finish() override, which checks the account's
                        // main phone number, not this emergency number.
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, @Nullable String msg) {
                        LoadingDialogUtils.newInstance().dismissLoadingDialog();
                        if (!UIExtKt.isActivityAlive(BindMobileActivity.this)) {
                            return;
                        }
                        confirmButton.setEnabled(true);
                        ZBToast.showShortTextToast(BindMobileActivity.this, msg);
                        cancelCodeTimer();
                        codeInput.setText("");
                        sendCodeButton.setEnabled(true);
                        sendCodeButton.setText(getString(R.string.me_login_send_code));
                    }
                }).exe(phoneNumber);
            }
        });
    }

    /**
     * Fetches an access token for the current session, then calls alterPhoneNumber with it. Null
     * token data ends the flow with me_error_bind_fail. On success, the cached account is updated
     * and a bind_mobile_successful local broadcast is sent. A dialog then finishes the activity
     * when its button is clicked.
     */
    public final void bindThirdPartyAccount(String phoneNumber, String verifyNumber) {
        new GetAccessTokenTask(new APIExpandCallBack<AccessTokenBean>() {
            @Override
            public void onSuccess(AccessTokenBean data) {
                if (!UIExtKt.isActivityAlive(BindMobileActivity.this)) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog(true);
                    return;
                }
                confirmButton.setEnabled(true);
                if (data != null) {
                    ZbPassport.alterPhoneNumber(phoneNumber, verifyNumber, data.getAccess_token(), new ZbResultListener() {
                        @Override
                        public void onFailure(int errorCode, String msg) {
                            LoadingDialogUtils.newInstance().dismissLoadingDialog();
                            if (!UIExtKt.isActivityAlive(BindMobileActivity.this)) {
                                return;
                            }
                            // Error 100006 gets a left-aligned dialog with fixed text; 100012 gets
                            // a fixed toast; every other code shows the server message.
                            if (errorCode == 100006) {
                                new ZBDialog.Builder(BindMobileActivity.this).setTitle("绑定失败")
                                        .setMessage("该手机号已注册，且绑定有同种类型的第三方账号。建议登录原账号，在个人中心账号管理页面进行解绑后，再重新进行绑定")
                                        .setLeftVisible(false)
                                        .setMessageGravity(Gravity.LEFT | Gravity.START)
                                        .setRightText(getString(R.string.module_biz_login_cancellation_ok))
                                        .create().show();
                            } else if (errorCode == 100012) {
                                ZBToast.showShortTextToast(BindMobileActivity.this, "绑定失败");
                            } else {
                                ZBToast.showShortTextToast(BindMobileActivity.this, msg);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            LoadingDialogUtils.newInstance().dismissLoadingDialog(true);
                            if (!UIExtKt.isActivityAlive(BindMobileActivity.this)) {
                                return;
                            }
                            bindSuccess = true;
                            // The in-memory account is changed in place, so finish() later sees a
                            // non-empty phone number and returns RESULT_OK.
                            AccountBean accountBean = UserBiz.get().getAccount();
                            if (accountBean != null) {
                                accountBean.setPhone_number(phoneNumber);
                                accountBean.setVirtual_type(0);
                            }
                            LocalBroadcastManager.getInstance(BindMobileActivity.this)
                                    .sendBroadcast(new Intent("bind_mobile_successful"));
                            new ZBDialog.Builder(BindMobileActivity.this)
                                    .setTitle("绑定成功!")
                                    .setMessage("下次可使用第三方账号或手机号登录")
                                    .setLeftVisible(false)
                                    .setRightText(getString(R.string.module_biz_login_cancellation_ok))
                                    .setRightClickListener(v -> finish())
                                    .create().show();
                        }
                    });
                } else {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    ZBToast.showShortTextToast(BindMobileActivity.this, getString(R.string.me_error_bind_fail));
                }

            }

            @Override
            public void onError(int errorCode, String msg) {
                if (!UIExtKt.isActivityAlive(BindMobileActivity.this)) {
                    return;
                }
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                confirmButton.setEnabled(true);
                ZBToast.showShortTextToast(BindMobileActivity.this, msg);
            }
        }).exe(UserBiz.get().getSessionId());
    }

    public final void bindAuthAccount(String phoneNumber, String verifyNumber) {
        // Sends the third-party auth data from the intent along with the phone and code. The
        // loading dialog is left showing on success because validateLogin continues with the
        // returned auth code.
        ZbPassport.bindPhoneNumberAuth(authUid, authType, authAccessToken, phoneNumber, verifyNumber, new ZbAuthListener() {
            @Override
            public void onFailure(int errorCode, String msg) {
                if (!UIExtKt.isActivityAlive(BindMobileActivity.this)) {
                    return;
                }
                confirmButton.setEnabled(true);
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                ZBToast.showShortTextToast(BindMobileActivity.this, msg);
            }

            @Override
            public void onSuccess(AuthInfo authInfo) {
                if (!UIExtKt.isActivityAlive(BindMobileActivity.this)) {
                    return;
                }
                // Confirm is re-enabled at once, while the loading dialog stays up until
                // validateLogin answers.
                confirmButton.setEnabled(true);
                if (authInfo != null) {
                    validateLogin(phoneNumber, authInfo.getCode());
                } else {
                    // A null AuthInfo is treated as a failed bind.
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    ZBToast.showShortTextToast(BindMobileActivity.this, "绑定失败");
                }

            }
        });
    }

    /**
     * Completes the login with the auth code. Success needs both a non-null response and a
     * non-null account; the login data is then stored, the last-login info is saved, and
     * first-time users are sent to the score centre page. Finally, the loading dialog shows a
     * success message whose callback closes this screen and the login screen. Any other response
     * shows me_error_login_fail and leaves bindSuccess false.
     */
    public final void validateLogin(String phoneNumber, String code) {
        LoginValidateTask task = new LoginValidateTask(new APIExpandCallBack<ZBLoginBean>() {
            @Override
            public void onSuccess(ZBLoginBean data) {
                if (!UIExtKt.isActivityAlive(BindMobileActivity.this)) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    return;
                }
                if (data != null && data.getAccount() != null) {
                    bindSuccess = true;
                    UserBiz.get().setZBLoginBean(BindMobileActivity.this, data);
                    // The saved entry uses phoneNumber as both account and phone, with the country
                    // code and name taken from string resources, and is stored under
                    // "last_login_account".
                    LastLoginInfoBean phoneLastLoginInfo = new LastLoginInfoBean();
                    phoneLastLoginInfo.setCountryCode(getString(R.string.module_biz_china_code));
                    phoneLastLoginInfo.setCountryName(getString(R.string.module_biz_china_mainland));
                    phoneLastLoginInfo.setAccount(phoneNumber);
                    phoneLastLoginInfo.setPhoneNumber(phoneNumber);
                    SPHelper.getInstance().put("last_login_account", phoneLastLoginInfo);

                    // Navigation is started before this activity finishes, so the score page opens
                    // on top of it.
                    if (data.getAccount().isFirst_login()) {
                        Nav.with(BindMobileActivity.this).to(getString(R.string.router_path_native_center_score));
                    }
                    ScoreUtils.showLoginScoreToast(BindMobileActivity.this, data);
                    // 登录注册成功
                    Analytics.createBuilderWithPageAndTrack("A0001", "登录注册页", false)
                            .eventName("手机号登录注册成功")
                            .eventAction("手机号")
                            .build().report();

                    LoadingDialogUtils.newInstance().dismissLoadingDialog(true, "绑定成功!下次可使用第三方账号或手机号登录", () -> {
                        finish();
                        // Every open LoginActivity is also closed, so the user returns past the
                        // whole login flow.
                        AppManager.getInstance().finishActivitiesByClass(LoginActivity.class);
                    });
                } else {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog(false, getString(R.string.me_error_login_fail));
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (!UIExtKt.isActivityAlive(BindMobileActivity.this)) {
                    return;
                }
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                // Same 52004 handling as in sendVerifyCode: the server message in a single-button
                // dialog.
                if (errorCode == 52004) {
                    new ZBDialog.Builder(BindMobileActivity.this)
                            .setMessage(msg)
                            .setLeftVisible(false)
                            .setRightText(getString(R.string.module_biz_login_cancellation_ok))
                            .create().show();
                } else {
                    ZBToast.showShortTextToast(BindMobileActivity.this, msg);
                }
            }
        });
        // The phone number fills the first two arguments next to the literal "phone_number";
        // authName and authIcon are null when the intent lacked them.
        task.exe(phoneNumber, phoneNumber, "phone_number", code, null, authName, authIcon);
    }

    @Override
    public void finish() {
        // Every finish() on this activity, including the back key's default, reports RESULT_OK
        // only when the cached account has a non-empty phone number. A null account, or an empty
        // phone number, gives RESULT_CANCELED.
        setResult(UserBiz.get().getAccount() != null && !TextUtils.isEmpty(UserBiz.get().getAccount().getPhone_number()) ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        super.finish();
    }
}
