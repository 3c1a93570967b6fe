/*
 * Lets a signed-in user prove control of the phone number passed in the launching Intent by
 * requesting and entering an SMS code before the number is changed. Clicks route through onClick
 * to sendCode, the clear action or submitCode. sendCode falls back to showGraphicCaptcha when the
 * server asks for an image captcha, and both send paths start the same resend countdown held in
 * codeTimer. submitCode checks the code either against the account's old number using an access
 * token or, when the emergency flag is set, directly against the passed number, then opens the
 * confirm screen. finish reports RESULT_OK only when the shown number differs from the account's
 * stored one.
 */
package cn.com.jalvimex.me.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.method.LinkMovementMethodCompat;

import cn.com.jalvimex.biz.core.model.AccessTokenBean;
import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.GetAccessTokenTask;
import cn.com.jalvimex.biz.core.ui.dialog.ZbGraphicDialog;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.callback.AbsTextWatcher;
import cn.com.jalvimex.me.callback.OnTimerTickCallback;
import cn.com.jalvimex.me.util.ValidationCodeTimer;
import cn.com.jalvimex.me.util.ZbCaptchaExtKt;
import cn.torvavel.news.analytics.Analytics;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.passport.ZbPassport;
import com.selrovel.passport.listener.ZbGraphicListener;
import com.selrovel.passport.listener.ZbResultListener;

import kotlin.Unit;

public class ChangeMobileVerifyOriginActivity extends LifecycleActivity implements View.OnClickListener, MakeLogin {
    /**
     * Filled from the launching Intent in initArgs; they stay false, null and null when the Intent
     * is missing.
     */
    public boolean isEmergencyPhone;
    public String mobile;
    public String tipText;

    public TextView mobileText;
    public ImageView clearCodeButton;
    public EditText codeInput;
    public TextView sendCodeButton;
    public TextView confirmButton;
    public TextView tipView;
    public TextView errorText;

    /**
     * The current resend countdown, or null when none is running. Only startCountdownTimer and
     * cancelTimer write it, so at most one timer updates sendCodeButton.
     */
    public ValidationCodeTimer codeTimer;

    /**
     * Both fields share this watcher, so any edit recomputes every button state from the current
     * text. Selection only changes how the buttons look, and onClick does not read it. Confirm
     * needs both the number and the code to be non-blank after trimming, while the clear button
     * shows for any code text. A code of only spaces therefore shows the clear button but leaves
     * confirm unselected.
     */
    public final AbsTextWatcher inputWatcher = new AbsTextWatcher() {
        @Override
        public void afterTextChanged(@Nullable Editable s) {
            super.afterTextChanged(s);
            sendCodeButton.setSelected(!mobileText.getText().toString().trim().isEmpty());
            clearCodeButton.setVisibility(codeInput.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
            confirmButton.setSelected(!mobileText.getText().toString().trim().isEmpty() && !codeInput.getText().toString().trim().isEmpty());
        }
    };

    /**
     * Cancels any running countdown first, so a second successful send cannot leave two timers
     * writing to the same button. The send button stays disabled until onFinish re-enables it and
     * switches its label to the retry text. Each tick formats the remaining count into the tick
     * string.
     */
    private void startCountdownTimer() {
        cancelTimer();
        sendCodeButton.setEnabled(false);
        codeTimer = new ValidationCodeTimer(60, new OnTimerTickCallback() {
            @Override
            public void onTick(int mills) {
                sendCodeButton.setText(String.format(getString(R.string.me_login_code_tick), mills));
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
     * Does nothing when no timer exists. Nulling the field lets startCountdownTimer and onDestroy
     * both call this without checking first.
     */
    private void cancelTimer() {
        if (codeTimer != null) {
            codeTimer.stop();
            codeTimer = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_change_mobile_verify_origin);
        // initArgs must run before initView, because initView copies mobile and tipText into the
        // views.
        initArgs();
        initView();
    }

    @Override
    public void finish() {
        // Compares the shown number with the account's stored number using TextUtils.equals, which
        // accepts nulls. For example, a passed mobile "A" and a stored "B" give RESULT_OK, and
        // equal values give RESULT_CANCELED. mobileText is only filled from the Intent, so the
        // result depends on what the caller passed, not on the code check.
        boolean isMobileChanged = !TextUtils.equals(mobileText.getText().toString(), UserBiz.get().getAccount().getPhone_number());
        setResult(isMobileChanged ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        super.finish();
    }

    private void initArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            isEmergencyPhone = intent.getBooleanExtra("emergency_phone_number", false);
            mobile = intent.getStringExtra("mobile");
            tipText = intent.getStringExtra("tip");
        }
    }

    private void initView() {
        tipView = findViewById(R.id.module_me_change_phone_tip);
        mobileText = findViewById(R.id.input_mobile);
        mobileText.setText(mobile);
        codeInput = findViewById(R.id.input_code);
        clearCodeButton = findViewById(R.id.btn_code_clear);
        sendCodeButton = findViewById(R.id.btn_send_code);
        // The number's text was set before the watcher was attached, so the watcher never ran for
        // it. That is why the send button's first selected state is derived from mobile here.
        sendCodeButton.setSelected(!TextUtils.isEmpty(mobile));
        mobileText.addTextChangedListener(inputWatcher);
        codeInput.addTextChangedListener(inputWatcher);
        confirmButton = findViewById(R.id.btn_confirm);
        // Confirm starts unselected and clear starts hidden because the code field begins empty
        // and the watcher only reacts to later edits.
        confirmButton.setSelected(false);
        clearCodeButton.setVisibility(View.GONE);
        errorText = findViewById(R.id.tv_error);

        confirmButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        clearCodeButton.setOnClickListener(this);

        setupErrorLink();
    }

    private void setupErrorLink() {
        tipView.setText(tipText);
        // The clickable span runs from character index 30 to the end of the string, so the
        // resource text must have at least 30 characters or setSpan throws. Tapping that part
        // opens the feedback list route.
        SpannableString ss = new SpannableString(getString(R.string.me_account_mobile_change_error));
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Nav.with(ChangeMobileVerifyOriginActivity.this).to(getString(R.string.router_path_native_user_feedback_list));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in a fixed color with no underline, replacing the default link
                // style.
                ds.setColor(Color.parseColor("#183081"));
                ds.setUnderlineText(false);
            }
        }, 30, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A ClickableSpan only receives taps when its TextView has a link movement method. The
        // transparent highlight removes the tint shown while the span is pressed.
        errorText.setMovementMethod(LinkMovementMethodCompat.getInstance());
        errorText.setHighlightColor(Color.TRANSPARENT);
        errorText.setText(ss);
    }

    private void sendCode() {
        // The code is sent to whatever number the view shows, which is the one passed in the
        // Intent.
        String phone = mobileText.getText().toString();

        // 外部图形验证弹窗回调
        ZbCaptchaExtKt.sendSmsCodeWithCaptcha(
                this,
                phone,
                "",
                () -> {
                    // Each callback returns early when the activity is no longer alive, so late
                    // replies never touch destroyed views. On success, focus moves to the code
                    // field and the countdown starts.
                    if (!UIExtKt.isActivityAlive(this)) return Unit.INSTANCE;
                    ZBToast.showShortTextToast(this, getString(R.string.me_sms_send));
                    codeInput.requestFocus();
                    startCountdownTimer();
                    return Unit.INSTANCE;
                },
                (code, message) -> {
                    if (!UIExtKt.isActivityAlive(this)) return Unit.INSTANCE;
                    // 200004：需要先验证图形验证码
                    if (code == 200004) {
                        showGraphicCaptcha();
                    } else {
                        ZBToast.showShortTextToast(ChangeMobileVerifyOriginActivity.this, message);
                    }
                    return Unit.INSTANCE;
                });
        // Reported once per send attempt, right after the request is started and before any reply,
        // whatever the outcome.
        Analytics.createBuilderWithPageAndTrack("700052", "手机号更改页", Boolean.FALSE).build().report();
    }

    private void showGraphicCaptcha() {
        // The number is captured once, when the dialog is built, and every submit from this dialog
        // uses it.
        String phone = mobileText.getText().toString();
        ZbGraphicDialog dialog = new ZbGraphicDialog(ChangeMobileVerifyOriginActivity.this);
        dialog.setBuilder(new ZbGraphicDialog.Builder()
                .setMessage("请先验证图形验证码")
                .setOkText("确定")
                .setOnClickListener(new ZbGraphicDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {
                        // The dialog is dismissed only while the activity is alive and the dialog
                        // is still showing. The analytics event is reported either way.
                        if (UIExtKt.isActivityAlive(ChangeMobileVerifyOriginActivity.this) && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Analytics.createBuilderWithPageAndTrack("700060", "登录注册页", Boolean.FALSE).build().report();
                    }

                    @Override
                    public void onRefreshImage() {
                        // Each refresh fetches a new image and loads it with disk caching turned
                        // off. Null bytes leave the current image unchanged.
                        ZbPassport.getCaptchaImage(new ZbGraphicListener() {
                            @Override
                            public void onSuccess(byte[] bytes) {
                                if (!UIExtKt.isActivityAlive(ChangeMobileVerifyOriginActivity.this)) return;
                                if (bytes != null) {
                                    GlideApp.with(ChangeMobileVerifyOriginActivity.this)
                                            .load(bytes)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .into(dialog.getIvGrahpic());
                                }
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                if (!UIExtKt.isActivityAlive(ChangeMobileVerifyOriginActivity.this)) return;
                                ZBToast.showShortTextToast(ChangeMobileVerifyOriginActivity.this, message);
                            }
                        });
                    }

                    @Override
                    public void onRightClick() {
                        //发送验证码
                        String code = dialog.getEtGraphic().getText().toString();
                        // An empty captcha entry only shows a toast and keeps the dialog open.
                        // Otherwise the captcha code goes along with the SMS request, with the two
                        // empty strings passed as they are.
                        if (TextUtils.isEmpty(code)) {
                            ZBToast.showShortTextToast(ChangeMobileVerifyOriginActivity.this, "请先输入图形验证码");
                        } else {
                            ZbPassport.sendSecurityCode(phone, code, "", "", new ZbResultListener() {
                                @Override
                                public void onFailure(int code, String message) {
                                    if (!UIExtKt.isActivityAlive(ChangeMobileVerifyOriginActivity.this)) return;
                                    ZBToast.showShortTextToast(ChangeMobileVerifyOriginActivity.this, message);
                                }

                                @Override
                                public void onSuccess() {
                                    // On success the dialog closes and the same countdown as the
                                    // direct send path starts.
                                    if (!UIExtKt.isActivityAlive(ChangeMobileVerifyOriginActivity.this)) return;
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    ZBToast.showShortTextToast(ChangeMobileVerifyOriginActivity.this, getString(R.string.me_sms_send));
                                    startCountdownTimer();
                                }
                            });
                        }
                        // Reported on every confirm click, including the empty-captcha case.
                        Analytics.createBuilderWithPageAndTrack("700059", "登录注册页", Boolean.FALSE).build().report();
                    }
                })
        );
        dialog.show();
    }

    private void submitCode() {
        // The event is reported before validation, so rejected entries are counted too.
        Analytics.createBuilderWithPageAndTrack("700209", "手机号更改页", Boolean.FALSE).build().report();
        final String code = codeInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ZBToast.showShortTextToast(this, getString(R.string.me_error_validation_code_empty));
            return;
        }
        // Only the length is checked here. "12345" or "1234567" is rejected locally, while any six
        // characters are sent to the server.
        if (code.length() != 6) {
            ZBToast.showShortTextToast(this, getString(R.string.me_error_validation_code));
            return;
        }

        // Disabled to stop repeated submits while a request runs. Each callback that re-enables it
        // first checks that the activity is alive.
        confirmButton.setEnabled(false);
        if (!isEmergencyPhone) {
            // Non-emergency path: an access token for the current session is fetched first, and
            // the code is then validated as the old number's code using that token.
            new GetAccessTokenTask(new APIExpandCallBack<AccessTokenBean>() {
                @Override
                public void onSuccess(AccessTokenBean data) {
                    if (!UIExtKt.isActivityAlive(ChangeMobileVerifyOriginActivity.this))
                        return;
                    // The button comes back as soon as the token arrives, before the code check
                    // finishes. A null token ends the flow with no message.
                    confirmButton.setEnabled(true);
                    if (data != null) {
                        ZbPassport.validateOldSecurityCode(code, data.getAccess_token(), new ZbResultListener() {
                            @Override
                            public void onSuccess() {
                                if (!UIExtKt.isActivityAlive(ChangeMobileVerifyOriginActivity.this))
                                    return;
                                Nav.with(ChangeMobileVerifyOriginActivity.this)
                                        .to(getString(R.string.router_path_user_account_mobile_change_confirm));
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                if (!UIExtKt.isActivityAlive(ChangeMobileVerifyOriginActivity.this))
                                    return;
                                ZBToast.showShortTextToast(ChangeMobileVerifyOriginActivity.this, s);
                            }
                        });
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (!UIExtKt.isActivityAlive(ChangeMobileVerifyOriginActivity.this))
                        return;
                    confirmButton.setEnabled(true);
                    ZBToast.showShortTextToast(ChangeMobileVerifyOriginActivity.this, message);
                }
            }).exe(UserBiz.get().getSessionId());
        } else {
            // Emergency path: the code is checked directly against the number passed in the
            // Intent, without fetching a token.
            ZbPassport.checkSecurityCode(mobile, code, new ZbResultListener() {
                @Override
                public void onSuccess() {
                    if (!UIExtKt.isActivityAlive(ChangeMobileVerifyOriginActivity.this))
                        return;
                    confirmButton.setEnabled(true);
                    final Bundle bundle = new Bundle();
                    // The confirm screen gets "emergency_phone_number" = true only on this emergency path.
                    bundle.putBoolean("emergency_phone_number", true);
                    Nav.with(ChangeMobileVerifyOriginActivity.this)
                            .setExtras(bundle)
                            .to(getString(R.string.router_path_user_account_mobile_change_confirm));
                }

                @Override
                public void onFailure(int i, String s) {
                    if (!UIExtKt.isActivityAlive(ChangeMobileVerifyOriginActivity.this))
                        return;
                    confirmButton.setEnabled(true);
                    ZBToast.showShortTextToast(ChangeMobileVerifyOriginActivity.this, s);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Returns early when ClickTracker.isFastClick reports a fast click, before any handler
        // runs.
        if (ClickTracker.isFastClick()) return;
        final int id = v.getId();
        if (id == R.id.btn_send_code) {
            sendCode();
        } else if (id == R.id.btn_code_clear) {
            codeInput.setText("");
        } else if (id == R.id.btn_confirm) {
            submitCode();
        }
    }

    @Override
    public void onDestroy() {
        // Stops and drops the countdown so it does not keep running after the activity is
        // destroyed.
        cancelTimer();
        super.onDestroy();
    }
}
