/*
 * Second step of the password reset: it takes the phone number and SMS code passed in the intent
 * extras, collects a new password and submits all three with ZbPassport.resetPassword. On success
 * it closes any open PasswordResetActivity and PasswordLoginActivity, opens password login with
 * the number for users who are not logged in, and finishes. Back presses go through a confirmation
 * dialog, whose confirm button calls the superclass back handling directly.
 */
package cn.com.jalvimex.me.activity.login;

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

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.callback.AbsTextWatcher;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.utils.AppManager;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.passport.ZbPassport;
import com.selrovel.passport.listener.ZbResultListener;

public class PasswordResetNewActivity extends LifecycleActivity implements View.OnClickListener {

    /**
     * mobile and smsCode stay null when the intent has no extras, and they are passed to
     * resetPassword as they are.
     */
    private String mobile;
    private String smsCode;
    private EditText passwordInput;
    private TextView confirmButton;
    private ImageView passwordToggle;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_password_reset_new);
        initData();
        initView();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mobile = bundle.getString("mobile");
            smsCode = bundle.getString("sms_code");
        }
    }

    /**
     * The screen is left only through the right button. The left button's listener only reports
     * analytics.
     */
    @Override
    public void onBackPressed() {
        new ZBDialog.Builder(this)
                .setMessage("确认返回将重新验证手机")
                .setRightText("确认")
                .setLeftClickListener(v -> { trackBackDialogCancel(v); })
                .setRightClickListener(v -> { onLeaveConfirm(v); })
                .create()
                .show();
    }

    public static void trackBackDialogCancel(View v) {
        Analytics.createBuilderWithPageAndTrack("700060", "重置密码页", false).build().report();
    }

    /**
     * Calling super.onBackPressed skips the override above; going through it would open the
     * confirmation dialog again.
     */
    public final void onLeaveConfirm(View v) {
        super.onBackPressed();
        Analytics.createBuilderWithPageAndTrack("700059", "重置密码页", false).build().report();
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick())
            return;

        int id = v.getId();
        if (id == R.id.iv_password_indicator) {
            // The toggle's selected state mirrors the current visibility, because
            // setPasswordVisible sets both, so inverting it flips the mode.
            setPasswordVisible(!passwordToggle.isSelected());
        } else if (id == R.id.btn_confirm) {
            submitNewPassword();
        }
    }

    private void submitNewPassword() {
        String newPassword = passwordInput.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            ZBToast.showShortTextToast(this, getString(R.string.me_error_password_empty));
            return;
        }

        // Only emptiness is checked, not trimmed, so a password of spaces is submitted. Disabling
        // the button and showing the loading dialog prevents a second submit. Both callbacks
        // re-enable the button.
        confirmButton.setEnabled(false);
        LoadingDialogUtils.newInstance().showLoading(this, "正在重置");
        ZbPassport.resetPassword(mobile, smsCode, newPassword, new ZbResultListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (!UIExtKt.isActivityAlive(PasswordResetNewActivity.this)) {
                    return;
                }
                confirmButton.setEnabled(true);
                LoadingDialogUtils.newInstance().dismissLoadingDialog(false, msg);
            }

            @Override
            public void onSuccess() {
                if (!UIExtKt.isActivityAlive(PasswordResetNewActivity.this)) {
                    return;
                }
                confirmButton.setEnabled(true);
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                ZBToast.showShortTextToast(PasswordResetNewActivity.this, getString(R.string.me_reset_password_success));
                // Closing both earlier screens keeps back navigation from returning to an already
                // used code. A logged-in user is not sent to the login screen.
                AppManager.getInstance().finishActivitiesByClass(PasswordResetActivity.class);
                AppManager.getInstance().finishActivitiesByClass(PasswordLoginActivity.class);
                if (!UserBiz.get().isLoginUser()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mobile", mobile);
                    Nav.with(PasswordResetNewActivity.this).setExtras(bundle).to(getString(R.string.router_path_login_password));
                }
                Analytics.createBuilderWithPageAndTrack("700057", "重置密码页", false).build().report();
                finish();
            }
        });
    }

    /**
     * 初始化 View
     */
    private void initView() {
        passwordInput = findViewById(R.id.input_password);
        passwordInput.addTextChangedListener(textWatcher);
        passwordToggle = findViewById(R.id.iv_password_indicator);
        confirmButton = findViewById(R.id.btn_confirm);
        setPasswordVisible(false);
        confirmButton.setSelected(false);
        passwordToggle.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        UIUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UIUtils.showKeyboard(passwordInput);
            }
        }, 100);
    }

    private final AbsTextWatcher textWatcher = new AbsTextWatcher() {
        @Override
        public void afterTextChanged(@Nullable Editable s) {
            super.afterTextChanged(s);
            // s is this single field's own text, so unlike the first step's watcher it is read
            // directly.
            confirmButton.setSelected(s != null && !s.toString().trim().isEmpty());
        }
    };

    private void setPasswordVisible(boolean isVisible) {
        // Changing the transformation method can move the cursor, so for non-empty text the cursor
        // is put back at the end.
        passwordInput.setTransformationMethod(isVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        passwordToggle.setSelected(isVisible);
        String content = passwordInput.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            passwordInput.setSelection(content.length());
        }
    }
}
