/*
 * Verifies a phone number by SMS code as the first step of a password reset, then opens the
 * new-password screen with the number and code. The send-code tap checks the number and runs
 * IsLogOffTask. Only if that succeeds does it call sendSmsCodeWithCaptcha. If the captcha fails
 * with code 200004, a graphic captcha dialog sends the SMS itself. Either send path ends in
 * startCountdown. The confirm tap checks the code with ZbPassport.checkSecurityCode before
 * navigating. The one shared piece of mutable state is codeTimer, which cancelTimer stops whenever
 * the screen closes, a new countdown starts or verification succeeds.
 */
package cn.com.jalvimex.me.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.ui.dialog.ZbGraphicDialog;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.callback.AbsTextWatcher;
import cn.com.jalvimex.me.callback.OnTimerTickCallback;
import cn.com.jalvimex.me.task.IsLogOffTask;
import cn.com.jalvimex.me.util.ValidationCodeTimer;
import cn.com.jalvimex.me.util.ZbCaptchaExtKt;
import cn.torvavel.news.analytics.Analytics;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.passport.ZbPassport;
import com.selrovel.passport.listener.ZbGraphicListener;
import com.selrovel.passport.listener.ZbResultListener;

import kotlin.Unit;

/**
 * Description:修改密码第一页
 */
public class PasswordResetActivity extends LifecycleActivity implements View.OnClickListener {

    /**
     * Holds the running countdown or null. There is at most one, because startCountdown cancels
     * any previous timer before creating a new one.
     */
    private ValidationCodeTimer codeTimer;
    private TextView sendCodeButton;
    private EditText mobileInput;
    private EditText codeInput;
    private TextView confirmButton;
    private ImageView clearCodeButton;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_password_reset);
        initView();
    }

    /**
     * The countdown callbacks write to sendCodeButton, so the timer is stopped here and again in
     * onDestroy. That covers leaving through finish as well as destruction without it.
     */
    @Override
    public void finish() {
        cancelTimer();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        cancelTimer();
        super.onDestroy();
    }

    /**
     * Nulling the field makes a second call a no-op, so running it from both finish and onDestroy
     * is harmless.
     */
    private void cancelTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    /**
     * Both inputs share this watcher, so every edit recomputes all three states from the current
     * text of both fields rather than from s. The buttons use trimmed text, so a mobile of " "
     * leaves send unselected. The clear icon uses untrimmed text, so a code of only spaces still
     * shows it.
     */
    private final AbsTextWatcher textWatcher = new AbsTextWatcher() {
        @Override
        public void afterTextChanged(@Nullable Editable s) {
            super.afterTextChanged(s);
            sendCodeButton.setSelected(!mobileInput.getText().toString().trim().isEmpty());
            clearCodeButton.setVisibility(codeInput.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
            confirmButton.setSelected(!mobileInput.getText().toString().trim().isEmpty() && !codeInput.getText().toString().trim().isEmpty());
        }
    };

    /**
     * isFastClick drops rapid repeat taps on all three buttons. The send-code analytics event is
     * reported after sendValidationCode returns, including when it returned early on bad input.
     */
    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick())
            return;

        int id = v.getId();
        if (id == R.id.btn_send_code) {
            sendValidationCode();
            Analytics.createBuilderWithPageAndTrack("700052", "重置密码页", false).build().report();
        } else if (id == R.id.btn_code_clear) {
            codeInput.setText("");
        } else if (id == R.id.btn_confirm) {
            verifyValidationCode();
        }
    }

    /**
     * 发送验证码
     */
    private void sendValidationCode() {
        // The number is not trimmed here, so leading or trailing spaces reach isMobileNumber as
        // typed.
        String mobile = mobileInput.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            ZBToast.showShortTextToast(this, getString(R.string.me_error_account_empty));
            return;
        }

        if (!AppUtils.isMobileNumber(mobile)) {
            ZBToast.showShortTextToast(this, getString(R.string.me_error_phone_format));
            return;
        }

        // 先检查注销状态,再发送验证码
        new IsLogOffTask(new APIExpandCallBack<Void>() {
            // The SMS is requested only after IsLogOffTask succeeds for this number.
            @Override
            public void onSuccess(@Nullable Void aVoid) {
                // This result arrives asynchronously and may come after the activity has finished.
                // Returning here keeps it from showing dialogs or toasts on a dead screen.
                if (!UIExtKt.isActivityAlive(PasswordResetActivity.this)) {
                    return;
                }
                ZbCaptchaExtKt.sendSmsCodeWithCaptcha(PasswordResetActivity.this, mobile, "", () -> onCaptchaPassed(), (code, msg) -> onCaptchaFailed(code, msg));
            }

            // These wrappers return Unit so the lambdas given to sendSmsCodeWithCaptcha produce
            // the value a Kotlin function type expects. They route success to onSendCodeSuccess
            // and failure to handleSendCodeError.
            private Unit onCaptchaPassed() {
                return onSendCodeSuccess();
            }

            private Unit onCaptchaFailed(Integer code, String msg) {
                return handleSendCodeError(code, msg);
            }

            @Override
            public void onError(int code, String msg) {
                if (!UIExtKt.isActivityAlive(PasswordResetActivity.this)) {
                    return;
                }
                // 处理注销相关错误码，显示注销弹框
                if (code == 52004) {
                    new ZBDialog.Builder(PasswordResetActivity.this)
                            .setMessage(msg)
                            .setLeftVisible(false)
                            .setRightText(getString(R.string.module_biz_login_cancellation_ok))
                            .create()
                            .show();
                } else {
                    ZBToast.showShortTextToast(PasswordResetActivity.this, msg);
                }
            }
        }).exe(mobile);

    }

    /**
     * 初始化 View
     */
    private void initView() {
        // Order matters here: confirmButton must be assigned before the setText for logged-in
        // users. That setText triggers the watcher, which reads all three views, and it then marks
        // the send button selected for the prefilled number.
        mobileInput = findViewById(R.id.input_mobile);
        sendCodeButton = findViewById(R.id.btn_send_code);
        codeInput = findViewById(R.id.input_code);
        clearCodeButton = findViewById(R.id.btn_code_clear);
        mobileInput.addTextChangedListener(textWatcher);
        codeInput.addTextChangedListener(textWatcher);
        confirmButton = findViewById(R.id.btn_confirm);
        clearCodeButton.setVisibility(View.GONE);
        // A logged-in user can only reset the password of the account's own phone number, so the
        // field is filled and locked. Guests type the number.
        if (UserBiz.get().isLoginUser()) {
            mobileInput.setClickable(false);
            mobileInput.setEnabled(false);
            mobileInput.setText(UserBiz.get().getAccount().getPhone_number());
        } else {
            mobileInput.setClickable(true);
            mobileInput.setEnabled(true);
        }
        // Readiness is shown through the selected state, not the enabled state, so taps still
        // reach verifyValidationCode. That method repeats every check itself.
        confirmButton.setSelected(false);
        sendCodeButton.setOnClickListener(this);
        clearCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // The keyboard is requested on the main handler 100 ms later rather than immediately in
        // onCreate.
        UIUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UIUtils.showKeyboard(mobileInput);
            }
        }, 100);
    }

    /**
     * 提交验证码
     */
    private void verifyValidationCode() {
        // The phone checks are repeated because the confirm button's selected state does not block
        // taps.
        String mobile = mobileInput.getText().toString();
        String code = codeInput.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            ZBToast.showShortTextToast(this, getString(R.string.me_error_account_empty));
            return;
        }

        if (!AppUtils.isMobileNumber(mobile)) {
            ZBToast.showShortTextToast(this, getString(R.string.me_error_phone_format));
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ZBToast.showShortTextToast(this, getString(R.string.me_error_validation_code_empty));
            return;
        }

        // The code must be exactly 6 characters, untrimmed. "12345" shows the error, while "
        // 12345" passes this check and is sent as is.
        if (code.length() != 6) {
            ZBToast.showShortTextToast(this, getString(R.string.me_error_validation_code));
            return;
        }
        //防止多次点击发多次请求
        confirmButton.setEnabled(false);

        // On failure the button is re-enabled so the user can retry. If the activity is gone by
        // the time the callback runs, nothing is touched.
        ZbPassport.checkSecurityCode(mobile, code, new ZbResultListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (!UIExtKt.isActivityAlive(PasswordResetActivity.this)) {
                    return;
                }
                confirmButton.setEnabled(true);
                ZBToast.showShortTextToast(PasswordResetActivity.this, msg);
            }

            @Override
            public void onSuccess() {
                if (!UIExtKt.isActivityAlive(PasswordResetActivity.this)) {
                    return;
                }
                confirmButton.setEnabled(true);
                // The keys "mobile" and "sms_code" are the ones PasswordResetNewActivity reads.
                // After navigating, this screen stops the countdown, clears the code and restores
                // the send button. Coming back here therefore means typing a code again.
                Bundle bundle = new Bundle();
                bundle.putString("mobile", mobile);
                bundle.putString("sms_code", code);
                Nav.with(PasswordResetActivity.this).setExtras(bundle).to(getString(R.string.router_path_password_reset_new));
                cancelTimer();
                codeInput.setText("");
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText(getString(R.string.me_login_send_code));
            }
        });
    }

    /**
     * Cancelling first keeps two timers from writing to the button at once. The button stays
     * disabled until onFinish re-enables it with the retry text.
     */
    private void startCountdown() {
        cancelTimer();
        sendCodeButton.setEnabled(false);
        codeTimer = new ValidationCodeTimer(60, new OnTimerTickCallback() {
            @Override
            public void onTick(int timeSecond) {
                // timeSecond from the timer is substituted into the me_login_code_tick format
                // string on each tick.
                sendCodeButton.setText(String.format(getString(R.string.me_login_code_tick), timeSecond));
            }

            @Override
            public void onFinish() {
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText(getString(R.string.me_login_send_code_retry));
            }
        });
        codeTimer.start();
    }

    /**
     * Reached only through onCaptchaPassed. Besides starting the countdown, it moves focus to the
     * code input, which the graphic-dialog path does not do.
     */
    private Unit onSendCodeSuccess() {
        if (!UIExtKt.isActivityAlive(PasswordResetActivity.this)) {
            return Unit.INSTANCE;
        }
        ZBToast.showShortTextToast(PasswordResetActivity.this, getString(R.string.me_sms_send));
        codeInput.requestFocus();
        startCountdown();
        return Unit.INSTANCE;
    }

    private Unit handleSendCodeError(Integer code, String msg) {
        if (!UIExtKt.isActivityAlive(PasswordResetActivity.this)) {
            return Unit.INSTANCE;
        }
        // Any code other than 200004 only shows msg in a toast, and the countdown does not start.
        if (code == 200004) { // 图形验证码错误，显示图形验证码弹窗
            showGraphicCaptcha();
        } else {
            ZBToast.showShortTextToast(PasswordResetActivity.this, msg);
        }
        return Unit.INSTANCE;
    }

    /**
     * 显示图形验证码弹窗
     */
    private void showGraphicCaptcha() {
        // The number is read once, when the dialog opens, and every send from this dialog uses
        // that value.
        String mobile = mobileInput.getText().toString();
        ZbGraphicDialog dialog = new ZbGraphicDialog(PasswordResetActivity.this);
        dialog.setBuilder(new ZbGraphicDialog.Builder().setMessage("请先验证图形验证码").setOkText("确定").setOnClickListener(new ZbGraphicDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
                // The left button only dismisses the dialog and reports analytics; no SMS is sent.
                if (UIExtKt.isActivityAlive(PasswordResetActivity.this) && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Analytics.createBuilderWithPageAndTrack("700060", "登录注册页", false).build().report();
            }

            @Override
            public void onRefreshImage() {
                // The captcha image is fetched in this callback, and each refresh replaces the
                // image shown in the dialog.
                ZbPassport.getCaptchaImage(new ZbGraphicListener() {
                    @Override
                    public void onSuccess(byte[] bytes) {
                        if (!UIExtKt.isActivityAlive(PasswordResetActivity.this)) {
                            return;
                        }
                        if (bytes != null) {
                            // DiskCacheStrategy.NONE keeps the fetched bytes out of Glide's disk
                            // cache. If the bytes are null, the previous image stays.
                            GlideApp.with(PasswordResetActivity.this).load(bytes).diskCacheStrategy(DiskCacheStrategy.NONE).into(dialog.getIvGrahpic());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!UIExtKt.isActivityAlive(PasswordResetActivity.this)) {
                            return;
                        }
                        ZBToast.showShortTextToast(PasswordResetActivity.this, msg);
                    }
                });
            }

            @Override
            public void onRightClick() {
                // With an empty entry, only a toast is shown and no request is made. The analytics
                // event after this if/else is reported in both cases.
                String validationCode = dialog.getEtGraphic().getText().toString();
                if (TextUtils.isEmpty(validationCode)) {
                    ZBToast.showShortTextToast(PasswordResetActivity.this, "请先输入图形验证码");
                } else {
                    // This sends the SMS directly with the typed graphic code, skipping
                    // IsLogOffTask and sendSmsCodeWithCaptcha. On failure the dialog stays open so
                    // the user can try another code.
                    ZbPassport.sendSecurityCode(mobile, validationCode, "", "", new ZbResultListener() {
                        @Override
                        public void onFailure(int code, String msg) {
                            if (!UIExtKt.isActivityAlive(PasswordResetActivity.this)) {
                                return;
                            }
                            ZBToast.showShortTextToast(PasswordResetActivity.this, msg);
                        }

                        @Override
                        public void onSuccess() {
                            if (!UIExtKt.isActivityAlive(PasswordResetActivity.this)) {
                                return;
                            }
                            // The dialog is dismissed only on success, and then the countdown
                            // starts just as in onSendCodeSuccess.
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            ZBToast.showShortTextToast(PasswordResetActivity.this, getString(R.string.me_sms_send));
                            startCountdown();
                        }
                    });
                }
                Analytics.createBuilderWithPageAndTrack("700059", "登录注册页", false).build().report();
            }
        }));
        dialog.show();
    }
}
