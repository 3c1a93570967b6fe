/*
 * Shows a full-screen dialog where the user types a verification code sent to a phone number.
 * newInstance packs the country code and number into arguments, and onCreate unpacks them.
 * onViewCreated binds the views, shows the masked number and starts a 60-second resend countdown
 * that keeps the resend button disabled. The host receives the finished code and resend taps
 * through OnInputCodeListener. The countdown is cancelled when the view is destroyed, and onStart
 * makes the window edge-to-edge and focuses the code field after a short delay.
 */
package cn.com.jalvimex.me.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.callback.OnTimerTickCallback;
import cn.com.jalvimex.me.util.ValidationCodeTimer;
import cn.com.jalvimex.me.widget.VerCodeInputView;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.PhoneNumEncryptUtil;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

/**
 * 输入验证码弹出框
 */
public class InputVerCodeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * View fields are assigned in initView and stay null until onViewCreated has run.
     */
    public VerCodeInputView codeInputView;
    public TextView phoneNumberText;
    public ImageView backButton;
    public TextView sendCodeView;

    /**
     * Set by the host through setOnInputCodeListener. While it is null, completed codes and resend
     * taps are dropped.
     */
    public OnInputCodeListener inputCodeListener;
    /**
     * Holds at most one running timer, because startCountdown and onDestroyView both cancel and
     * clear the previous one first.
     */
    public ValidationCodeTimer codeTimer;

    /**
     * Filled from arguments in onCreate. The phone line is shown only when both values are
     * non-empty.
     */
    public String countryCode;
    public String phoneNumber;

    /**
     * 取消掉计划任务
     */
    private void cancelTimer() {
        // Clearing the field after cancelling makes repeated calls harmless no-ops.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    public static InputVerCodeDialog newInstance(String countryCode, String phoneNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("country_code", countryCode);
        bundle.putString("phone_number", phoneNumber);
        InputVerCodeDialog captchaDialog = new InputVerCodeDialog();
        captchaDialog.setArguments(bundle);
        return captchaDialog;
    }

    private void initArgs() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // Either value is null if its key was absent from the bundle.
        countryCode = args.getString("country_code");
        phoneNumber = args.getString("phone_number");
    }

    //初始化控件
    private void initView(@NonNull View viewRoot) {
        codeInputView = viewRoot.findViewById(R.id.module_me_ver_code_view);
        sendCodeView = viewRoot.findViewById(R.id.module_me_tv_send_ver_code);
        backButton = viewRoot.findViewById(R.id.module_me_iv_ver_code_back);
        phoneNumberText = viewRoot.findViewById(R.id.module_me_tv_login_phone_number);
        // 适配刘海屏
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                // The window is drawn under the system bars (see onStart), so each inset pass
                // moves the back button down by the status bar's top inset.
                ViewCompat.setOnApplyWindowInsetsListener(decorView, (v, insets) -> {
                    UIExtKt.setMarginTop(backButton, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top);
                    return insets;
                });
            }
        }

        codeInputView.setOnCompleteListener(this::onCodeComplete);

        // For example, country code 86 produces "已发送至+86 " followed by the number as masked by
        // PhoneNumEncryptUtil; the raw number is never displayed.
        if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(phoneNumber)) {
            phoneNumberText.setText(String.format("已发送至+%s %s", countryCode, PhoneNumEncryptUtil.maskPhoneNum(phoneNumber)));
        }

        sendCodeView.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Every new view starts with resend disabled until the countdown finishes.
        startCountdown();
    }

    private void onCodeComplete(String verCode) {
        if (inputCodeListener != null) {
            inputCodeListener.onCodeEntered(verCode);
        }
    }

    private void requestCodeFocus() {
        // Runs 100 ms after onStart, by which point the fragment may already be gone, so it bails
        // out unless UIExtKt reports it still alive.
        if (!UIExtKt.isFragmentAlive(this)) {
            return;
        }
        if (codeInputView != null) {
            codeInputView.requestInputFocus();
        }
    }

    /**
     * Public so the host can restart the countdown, for example after handling a resend. Call it
     * only after initView has bound sendCodeView. The timer starts from 60; each tick writes the
     * received seconds into the me_login_code_tick format, and on finish the button is re-enabled
     * with the retry text.
     */
    public void startCountdown() {
        cancelTimer();
        sendCodeView.setEnabled(false);
        codeTimer = new ValidationCodeTimer(60, new OnTimerTickCallback() {
            @Override
            public void onTick(int seconds) {
                sendCodeView.setText(String.format(getString(R.string.me_login_code_tick), seconds));
            }

            @Override
            public void onFinish() {
                sendCodeView.setEnabled(true);
                sendCodeView.setText(getString(R.string.me_login_send_code_retry));
            }
        });
        codeTimer.start();
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickTracker counts as too fast are ignored.
        if (ClickTracker.isFastClick()) {
            return;
        }
        int id = v.getId();
        // A resend tap does not restart the countdown here; the listener decides whether to call
        // startCountdown.
        if (id == R.id.module_me_tv_send_ver_code) {
            if (inputCodeListener != null) {
                inputCodeListener.onSendCodeClick();
            }
        } else if (id == R.id.module_me_iv_ver_code_back) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ZBCommonDialog);
        // Arguments are unpacked in onCreate, so countryCode and phoneNumber are ready before
        // initView uses them.
        initArgs();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_me_dialog_input_ver_code, container, false);
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the view is torn down, so its callbacks cannot update
        // sendCodeView after the view has been destroyed.
        cancelTimer();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window setup runs in onStart because the dialog window exists by then. Afterwards, focus
        // on the code field is requested 100 ms later on the UIUtils handler rather than
        // immediately.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 内容延伸到系统栏区域
            WindowCompat.setDecorFitsSystemWindows(window, false);
            // 状态栏浅色模式
            SystemBarUtils.setStatusBarLightMode(window, true);
            // 导航栏浅色模式
            SystemBarUtils.setNavigationBarLightMode(window, true);
        }

        // 延迟请求验证码输入框焦点
        UIUtils.getHandler().postDelayed(this::requestCodeFocus, 100);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Callbacks through which the host receives the finished code and resend taps.
     */
    public interface OnInputCodeListener {
        /**
         * 输入完毕
         *
         * @param verCode 输入的验证码
         */
        void onCodeEntered(String verCode);

        /**
         * Called when the resend view is tapped and the tap passes the fast-click filter.
         */
        void onSendCodeClick();
    }

    public void setOnInputCodeListener(OnInputCodeListener listener) {
        this.inputCodeListener = listener;
    }

}
