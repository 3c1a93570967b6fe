/*
 * Full-screen dialog fragment that sends an SMS verification code to one phone number and checks
 * the code the user types. A tap on the send or resend button goes through requestSendCode. For a
 * non-emergency number, an IsLogOffTask check runs first, then the captcha-backed SMS send.
 * Success switches the layout into input mode and restarts the countdown. Failure code 200004
 * opens an image-captcha dialog that sends the code itself. A completed input goes to verifyCode,
 * which notifies the listener and dismisses. The back button runs a logout request, and a local
 * "user_logout" broadcast also closes the dialog; network and passport callbacks first check that
 * the fragment is still alive.
 */
package cn.com.jalvimex.me.widget.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.model.ZBLoginBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.ui.dialog.ZbGraphicDialog;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.callback.OnTimerTickCallback;
import cn.com.jalvimex.me.task.IsLogOffTask;
import cn.com.jalvimex.me.task.LogoutTask;
import cn.com.jalvimex.me.util.ValidationCodeTimer;
import cn.com.jalvimex.me.util.ZbCaptchaExtKt;
import cn.com.jalvimex.me.widget.VerCodeInputView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.bridge.util.WebViewUtils;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.PhoneNumEncryptUtil;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.passport.ZbPassport;
import com.selrovel.passport.listener.ZbGraphicListener;
import com.selrovel.passport.listener.ZbResultListener;

import cn.torvavel.news.analytics.Analytics;

import kotlin.Unit;

/**
 * Cannot be closed by the back key or an outside touch. It closes only after a successful logout,
 * a logout broadcast or a verified code.
 */
public class InputVerCodeWithGraphicCheckDialog extends DialogFragment implements View.OnClickListener {
    private VerCodeInputView codeInputView;
    private TextView sendCodeView;
    private TextView resendCodeView;
    private ImageView backView;
    private TextView tipView;
    private TextView phoneNumberView;

    /**
     * Filled from the arguments bundle in initArgs. They stay null or false when no arguments were
     * set.
     */
    private String countryCode;
    private String phoneNumber;
    private boolean emergencyPhoneNumber;

    /**
     * At most one timer is kept. startCountdown cancels and replaces it, and onDestroyView cancels
     * it.
     */
    private ValidationCodeTimer codeTimer;
    /**
     * May be null. verifyCode checks it before calling onVerified.
     */
    private OnInputCodeListener inputCodeListener;
    /**
     * Registered in onViewCreated and unregistered and cleared in onDestroyView, so it lives
     * exactly as long as the view.
     */
    private BroadcastReceiver logoutReceiver;

    /**
     * Values go into the fragment arguments rather than fields, so they survive fragment
     * recreation. The keys must match the ones read back in initArgs. A true emergency flag makes
     * requestSendCode skip the log-off check.
     */
    public static InputVerCodeWithGraphicCheckDialog newInstance(String countryCode, String phoneNumber, boolean emergencyPhoneNumber) {
        Bundle args = new Bundle();
        args.putString("country_code", countryCode);
        args.putString("phone_number", phoneNumber);
        args.putBoolean("emergency_phone_number", emergencyPhoneNumber);

        InputVerCodeWithGraphicCheckDialog fragment = new InputVerCodeWithGraphicCheckDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnInputCodeListener(OnInputCodeListener inputCodeListener) {
        this.inputCodeListener = inputCodeListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run here, before the dialog is created, for the frameless style and theme to apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ZBCommonDialog);

        initArgs();
    }

    private void initArgs() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        // Returns null for a missing key. An empty phone number later makes requestSendCode return
        // without doing anything.
        countryCode = arguments.getString("country_code");
        phoneNumber = arguments.getString("phone_number");
        emergencyPhoneNumber = arguments.getBoolean("emergency_phone_number");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_me_dialog_input_ver_code_with_graphic_check, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);

        registerLogoutReceiver();
    }

    private void initView(@NonNull View rootView) {
        codeInputView = rootView.findViewById(R.id.module_me_ver_code_view);
        sendCodeView = rootView.findViewById(R.id.module_me_tv_send_ver_code);
        resendCodeView = rootView.findViewById(R.id.module_me_tv_resend_ver_code);
        backView = rootView.findViewById(R.id.module_me_iv_ver_code_back);
        tipView = rootView.findViewById(R.id.module_me_ver_code_tip);
        phoneNumberView = rootView.findViewById(R.id.module_me_tv_login_phone_number);

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // onStart turns off system-window fitting, so content draws under the status bar.
                // This listener pushes the back button down by the status bar height.
                ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), this::onApplyWindowInsets);
            }
        }

        // verifyCode receives the full code as soon as the input view reports it complete.
        codeInputView.setOnCompleteListener(this::verifyCode);
        // Shown only when both parts exist. For example, country code "86" gives "+86 " followed
        // by the masked number; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(phoneNumber)) {
            tipView.setText(String.format("验证码将发送至：+%s %s", countryCode, PhoneNumEncryptUtil.maskPhoneNum(phoneNumber)));
        }

        sendCodeView.setOnClickListener(this);
        resendCodeView.setOnClickListener(this);
        backView.setOnClickListener(this);

        // The countdown starts as soon as the view is built, so the resend button begins disabled.
        startCountdown();
    }

    /**
     * Copies the status bar's top inset onto the back button's top margin, for example an inset of
     * 72 px gives a 72 px margin. It returns the insets unconsumed.
     */
    private WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        UIExtKt.setMarginTop(backView, top);

        return insets;
    }

    private void registerLogoutReceiver() {
        // Uses dismissAllowingStateLoss because the broadcast can arrive after the fragment's
        // state has been saved.
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dismissAllowingStateLoss();
            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(logoutReceiver, new IntentFilter("user_logout"));
    }

    public void startCountdown() {
        // Cancelling first ensures two timers never write to resendCodeView at the same time.
        cancelCountdown();

        resendCodeView.setEnabled(false);
        // The remaining count passed to onTick is formatted into the me_login_code_tick string.
        // The callbacks touch the view directly, which is why the timer must be cancelled when the
        // view is destroyed.
        codeTimer = new ValidationCodeTimer(60, new OnTimerTickCallback() {
            @Override
            public void onTick(int timer) {
                resendCodeView.setText(String.format(getString(R.string.me_login_code_tick), timer));
            }

            @Override
            public void onFinish() {

                // Only the timer's finish re-enables resending, so a resend is blocked until the
                // count runs out.
                resendCodeView.setEnabled(true);
                resendCodeView.setText(getString(R.string.me_login_send_code_retry));
            }
        });
        codeTimer.start();
    }

    private void cancelCountdown() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps so that one burst of clicks cannot fire several send or logout
        // requests.
        if (ClickTracker.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.module_me_tv_send_ver_code) {
            requestSendCode(false);
        } else if (id == R.id.module_me_tv_resend_ver_code) {
            requestSendCode(true);
        } else if (id == R.id.module_me_iv_ver_code_back) {
            logout();
        }
    }

    /**
     * The back button does not simply close the dialog. It is dismissed only when the response
     * carries an account and the activity exists; otherwise it stays open.
     */
    private void logout() {
        new LogoutTask(new APIExpandCallBack<ZBLoginBean>() {
            @Override
            public void onSuccess(ZBLoginBean zbLoginBean) {
                if (!UIExtKt.isFragmentAlive(InputVerCodeWithGraphicCheckDialog.this)) {
                    return;
                }
                if (zbLoginBean != null && zbLoginBean.getAccount() != null && getActivity() != null) {
                    //清除cookie信息
                    WebViewUtils.getInstance().clearCookies();
                    UserBiz.get().setZBLoginBean(getActivity(), zbLoginBean);
                    UserBiz.get().setClientId(getActivity(), SPHelper.ofContextAndName(getActivity(), "sp_user_info").getString("key_client_id", ""));
                    dismissAllowingStateLoss();
                }
            }
        }).exe();
    }

    /**
     * isResend is carried through every callback path so that only a first successful send changes
     * the layout, while a resend just toasts and restarts the countdown.
     */
    private void requestSendCode(boolean isResend) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        if (UIExtKt.isFragmentAlive(this)){
        // For an ordinary number, the log-off check must succeed before any SMS is requested. If
        // it fails, no code is sent.
        if (!emergencyPhoneNumber) {
            new IsLogOffTask(new APIExpandCallBack<Void>() {
                @Override
                public void onSuccess(Void emptyBean) {
                    if (!UIExtKt.isFragmentAlive(InputVerCodeWithGraphicCheckDialog.this)) {
                        return;
                    }

                    // The empty third argument is passed as is. Success and failure are routed to
                    // the shared handlers with the original isResend.
                    ZbCaptchaExtKt.sendSmsCodeWithCaptcha(
                            getActivity(),
                            phoneNumber,
                            "",
                            () -> onCaptchaSuccess(isResend),
                            (code, msg) -> onCaptchaFailure(isResend, code, msg)
                    );
                }

                // Kotlin-callable adapters. The lambdas passed to sendSmsCodeWithCaptcha must
                // return Unit.
                private kotlin.Unit onCaptchaSuccess(boolean isResend) {
                    return onSendCodeSucceeded(isResend);
                }

                private kotlin.Unit onCaptchaFailure(boolean isResend, Integer code, String msg) {
                    return onSendCodeFailed(code, msg, isResend);
                }

                @Override
                public void onError(int errorCode, String message) {
                    if (!UIExtKt.isFragmentAlive(InputVerCodeWithGraphicCheckDialog.this)) {
                        return;
                    }
                    // Error 52004 shows the server message in a dialog with only the right-hand
                    // button. Every other error becomes a short toast.
                    if (errorCode == 52004) {
                        ZBDialog dialog = new ZBDialog.Builder(getActivity())
                                .setMessage(message)
                                .setLeftVisible(false)
                                .setRightText(getString(R.string.module_biz_login_cancellation_ok))
                                .create();
                        dialog.show();
                    } else {
                        ZBToast.showShortTextToast(getActivity(), message);
                    }
                }
            }).exe(phoneNumber);
        } else {
            // An emergency number skips the log-off check and goes straight to the captcha-backed
            // send.
            ZbCaptchaExtKt.sendSmsCodeWithCaptcha(
                    getActivity(),
                    phoneNumber,
                    "",
                    () -> onCaptchaPassed(isResend),
                    (code, msg) -> onCaptchaFailed(isResend, code, msg));
            }
          }
    }

    /**
     * Same Unit-returning adapters as inside the log-off callback, used by the emergency path.
     */
    private kotlin.Unit onCaptchaPassed(boolean isResend) {
        return onSendCodeSucceeded(isResend);
    }

    private kotlin.Unit onCaptchaFailed(boolean isResend, Integer code, String msg) {
        return onSendCodeFailed(code, msg, isResend);
    }

    /**
     * On a first send, hides the send button and shows the code input, resend button and number
     * label. Both cases then toast and restart the 60-count countdown.
     */
    private Unit onSendCodeSucceeded(boolean isResend) {
        if (!UIExtKt.isFragmentAlive(this)) {
            return Unit.INSTANCE;
        }
        if (!isResend) {
            sendCodeView.setVisibility(View.GONE);

            codeInputView.setVisibility(View.VISIBLE);
            resendCodeView.setVisibility(View.VISIBLE);
            phoneNumberView.setVisibility(View.VISIBLE);

            tipView.setText("请输入验证码");
            phoneNumberView.setText(String.format("已发送至+%s %s", countryCode, PhoneNumEncryptUtil.maskPhoneNum(phoneNumber)));
        }
        ZBToast.showShortTextToast(getActivity(), getString(R.string.me_sms_send));
        startCountdown();
        return Unit.INSTANCE;
    }

    /**
     * Error 200004 means an image captcha is required and opens it, keeping isResend. Any other
     * failure is shown as a toast.
     */
    private Unit onSendCodeFailed(int errorCode, String message, boolean isResend) {
        if (!UIExtKt.isFragmentAlive(this)) {
            return Unit.INSTANCE;
        }
        if (errorCode == 200004) {
            showGraphicCheck(isResend);
        } else {
            ZBToast.showShortTextToast(getActivity(), message);
        }
        return Unit.INSTANCE;
    }

    /**
     * The image-captcha dialog: the left button cancels it, the right button submits the typed
     * text, and refresh loads a new image.
     */
    private void showGraphicCheck(boolean isResend) {
        if (!UIExtKt.isFragmentAlive(this)) {
            return;
        }
        ZbGraphicDialog dialog = new ZbGraphicDialog(getActivity());
        dialog.setBuilder(new ZbGraphicDialog.Builder()
                .setMessage("请先验证图形验证码").setOkText("确定")
                .setOnClickListener(new ZbGraphicDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {
                        if (!UIExtKt.isFragmentAlive(InputVerCodeWithGraphicCheckDialog.this)) {
                            return;
                        }
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        // Reports the cancel event after the dialog closes.
                        Analytics.createBuilderWithPageAndTrack("700060", "登录注册页", Boolean.FALSE).build().report();
                    }

                    @Override
                    public void onRightClick() {
                        // An empty entry only shows a toast and leaves the dialog open. Otherwise
                        // the code is requested with the typed captcha, and the dialog closes only
                        // on success.
                        String etGraphic = dialog.getEtGraphic().getText().toString();

                        if (TextUtils.isEmpty(etGraphic)) {
                            ZBToast.showShortTextToast(getActivity(), "请先输入图形验证码");
                        } else {
                            ZbPassport.sendSecurityCode(phoneNumber, etGraphic, "", "", new ZbResultListener() {
                                @Override
                                public void onSuccess() {
                                    if (!UIExtKt.isFragmentAlive(InputVerCodeWithGraphicCheckDialog.this)) {
                                        return;
                                    }
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    // Reuses the normal success path, so the layout switch and
                                    // countdown behave the same as a direct send.
                                    onSendCodeSucceeded(isResend);
                                }

                                @Override
                                public void onFailure(int errorCode, String message) {
                                    if (!UIExtKt.isFragmentAlive(InputVerCodeWithGraphicCheckDialog.this)) {
                                        return;
                                    }
                                    ZBToast.showShortTextToast(getActivity(), message);
                                }
                            });
                        }
                        // Reported on every right-button tap, including taps with an empty entry.
                        Analytics.createBuilderWithPageAndTrack("700059", "登录注册页", Boolean.FALSE).build().report();
                    }

                    @Override
                    public void onRefreshImage() {
                        ZbPassport.getCaptchaImage(new ZbGraphicListener() {
                            @Override
                            public void onSuccess(byte[] data) {
                                if (!UIExtKt.isFragmentAlive(InputVerCodeWithGraphicCheckDialog.this)) {
                                    return;
                                }
                                // Null image data is ignored, leaving the previous image in place.
                                if (data != null) {
                                    GlideApp.with(getActivity())
                                            .load(data)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .into(dialog.getIvGrahpic());
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String message) {
                                if (!UIExtKt.isFragmentAlive(InputVerCodeWithGraphicCheckDialog.this)) {
                                    return;
                                }
                                ZBToast.showShortTextToast(getActivity(), message);
                            }
                        });
                    }
                }));
        dialog.show();
    }

    /**
     * A wrong code only shows the server message and leaves the dialog open for another try. A
     * correct code notifies the listener before dismissing.
     */
    private void verifyCode(String code) {
        ZbPassport.checkSecurityCode(phoneNumber, code, new ZbResultListener() {
            @Override
            public void onSuccess() {
                if (!UIExtKt.isFragmentAlive(InputVerCodeWithGraphicCheckDialog.this)) {
                    return;
                }
                if (inputCodeListener != null) {
                    inputCodeListener.onVerified();
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (!UIExtKt.isFragmentAlive(InputVerCodeWithGraphicCheckDialog.this)) {
                    return;
                }
                ZBToast.showShortTextToast(getActivity(), message);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops the timer before the view goes away, because its callbacks write into
        // resendCodeView and call getString.
        cancelCountdown();

        if (logoutReceiver != null) {
            // Unregisters the same instance registered in registerLogoutReceiver, then clears the
            // field so it is not unregistered twice.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(logoutReceiver);
            logoutReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start. Without a dialog window there is nothing to configure.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        // With both turned off, only the code paths that call dismiss can close this dialog.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Fills the whole screen. Turning off system-window fitting lets the insets listener in
        // initView position the back button.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // Light mode for both bars, so their icons stay readable over the light content drawn
        // behind the transparent background.
        SystemBarUtils.setStatusBarLightMode(window, true);
        SystemBarUtils.setNavigationBarLightMode(window, true);
    }

    /**
     * Receives a single call after the server accepts the entered code, just before the dialog
     * dismisses itself.
     */
    public interface OnInputCodeListener {
        void onVerified();
    }

}
