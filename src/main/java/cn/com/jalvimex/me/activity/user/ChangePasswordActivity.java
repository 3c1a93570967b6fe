/*
 * Changes the signed-in user's password from an old and a new entry, each with an icon that
 * switches it between masked and plain text. The watcher marks the confirm button as selected only
 * when both fields hold non-blank text. A confirm click goes through submitPasswordChange, which
 * checks for empty fields, fetches an access token for the session and then calls
 * ZbPassport.alterPassword, closing the screen on success. A loading dialog and a disabled button
 * cover the token request.
 */
package cn.com.jalvimex.me.activity.user;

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

import cn.com.jalvimex.biz.core.model.AccessTokenBean;
import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.GetAccessTokenTask;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.callback.AbsTextWatcher;

import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.passport.ZbPassport;
import com.selrovel.passport.listener.ZbResultListener;

public class ChangePasswordActivity extends LifecycleActivity implements View.OnClickListener, MakeLogin {
    public EditText oldPasswordInput;
    public EditText newPasswordInput;
    public ImageView oldToggleIcon;
    public ImageView newToggleIcon;
    public TextView confirmButton;
    public TextView titleView;

    /**
     * Selection only styles the button. onClick submits whatever the selection, and
     * submitPasswordChange does its own checks.
     */
    public final AbsTextWatcher inputWatcher = new AbsTextWatcher() {
        @Override
        public void afterTextChanged(@Nullable Editable s) {
            super.afterTextChanged(s);
            confirmButton.setSelected(!oldPasswordInput.getText().toString().trim().isEmpty() && !newPasswordInput.getText().toString().trim().isEmpty());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_change_password);

        initViews();
    }

    private void initViews() {
        oldPasswordInput = findViewById(R.id.input_old);
        newPasswordInput = findViewById(R.id.input_new);
        oldPasswordInput.addTextChangedListener(inputWatcher);
        newPasswordInput.addTextChangedListener(inputWatcher);
        oldToggleIcon = findViewById(R.id.iv_indicator_old);
        newToggleIcon = findViewById(R.id.iv_indicator_new);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setSelected(false);
        // Both fields start masked with unselected icons, and onClick later reads each icon's
        // selected state as the current visibility. These calls need the field and icon lookups
        // above to have run first.
        setOldPasswordVisible(false);
        setNewPasswordVisible(false);
        titleView = findViewById(R.id.title);
        // The title is the format string filled with the app name.
        titleView.setText(String.format(getString(R.string.organization_password_change), getString(R.string.app_name)));

        oldToggleIcon.setOnClickListener(this);
        newToggleIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * HideReturnsTransformationMethod shows the text plainly and PasswordTransformationMethod
     * masks it. The icon's selected state is kept equal to the visibility. For non-empty text the
     * cursor is then placed after the last character, so with "abc" it goes to index 3.
     */
    public final void setNewPasswordVisible(boolean visible) {
        newPasswordInput.setTransformationMethod(
                visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        newToggleIcon.setSelected(visible);
        final String currentText = newPasswordInput.getText().toString();
        if (!android.text.TextUtils.isEmpty(currentText)) {
            newPasswordInput.setSelection(currentText.length());
        }
    }

    /**
     * Works the same way as setNewPasswordVisible, but for the old-password field and its icon.
     */
    public final void setOldPasswordVisible(boolean visible) {
        oldPasswordInput.setTransformationMethod(
                visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        oldToggleIcon.setSelected(visible);
        final String currentText = oldPasswordInput.getText().toString();
        if (!android.text.TextUtils.isEmpty(currentText)) {
            oldPasswordInput.setSelection(currentText.length());
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) return;
        final int id = v.getId();
        if (id == R.id.iv_indicator_old) {
            // Toggles by inverting the icon's selected state, which the setters keep equal to the
            // current visibility.
            setOldPasswordVisible(!oldToggleIcon.isSelected());
        } else if (id == R.id.iv_indicator_new) {
            setNewPasswordVisible(!newToggleIcon.isSelected());
        } else if (id == R.id.btn_confirm) {
            submitPasswordChange();
        }
    }

    public final void submitPasswordChange() {
        String newPassword = newPasswordInput.getText().toString();
        String oldPassword = oldPasswordInput.getText().toString();
        // Only empty strings are rejected here; text made of spaces passes and is sent as typed.
        if (TextUtils.isEmpty(oldPassword)) {
            ZBToast.showShortTextToast(this, getString(R.string.organization_password_hint_old));
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            ZBToast.showShortTextToast(this, getString(R.string.organization_password_hint_new));
            return;
        }
        confirmButton.setEnabled(false);
        LoadingDialogUtils.newInstance().showLoading(ChangePasswordActivity.this, "正在修改");
        // The token request uses the session id. Its callbacks restore the button and close the
        // loading dialog only when the activity is still alive.
        new GetAccessTokenTask(new APIExpandCallBack<AccessTokenBean>() {
            @Override
            public void onSuccess(AccessTokenBean data) {
                if (!UIExtKt.isActivityAlive(ChangePasswordActivity.this))
                    return;
                // Loading is dismissed as soon as the token arrives, before alterPassword replies,
                // so no dialog shows while the password call runs.
                confirmButton.setEnabled(true);
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                if (data != null && !TextUtils.isEmpty(data.getAccess_token())) {
                    // The arguments go in this order: new password, then old password, then the
                    // token.
                    ZbPassport.alterPassword(newPassword, oldPassword, data.getAccess_token(), new ZbResultListener() {
                        @Override
                        public void onSuccess() {
                            if (!UIExtKt.isActivityAlive(ChangePasswordActivity.this)) return;
                            ZBToast.showShortTextToast(ChangePasswordActivity.this, "修改成功");
                            finish();
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            // The dismiss runs before the alive check, so it happens even if the
                            // activity is gone.
                            LoadingDialogUtils.newInstance().dismissLoadingDialog();
                            if (!UIExtKt.isActivityAlive(ChangePasswordActivity.this)) return;
                            ZBToast.showShortTextToast(ChangePasswordActivity.this, s);
                        }
                    });
                } else {
                    // A null reply or an empty token stops here with a generic failure toast and
                    // no password call.
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    ZBToast.showShortTextToast(ChangePasswordActivity.this, "修改失败");
                }
            }

            @Override
            public void onError(int code, String message) {
                if (!UIExtKt.isActivityAlive(ChangePasswordActivity.this))
                    return;
                // A failed token request shows the server's message and re-enables the button so
                // the user can try again.
                confirmButton.setEnabled(true);
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                ZBToast.showShortTextToast(ChangePasswordActivity.this, message);
            }
        }).exe(UserBiz.get().getSessionId());
    }
}
