/*
 * Runs a login entry point behind a transparent window. If a user is already logged in, it closes
 * at once. Otherwise it shows a loading dialog and then takes one of two paths, chosen by a
 * settings switch: one-click login, or a jump to the verification-code route. The one-click
 * callbacks save the session and the last-login record on success, close on error or cancel, and
 * fall back to code login on request. The overridden finish sets the activity result from the
 * login state at the moment of closing, so every exit path reports it the same way.
 */
package cn.com.jalvimex.me.activity.login;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import cn.com.jalvimex.biz.core.model.LastLoginInfoBean;
import cn.com.jalvimex.biz.core.model.ZBLoginBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.LoginHelper;
import cn.com.jalvimex.biz.core.utils.ScoreUtils;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.quick_login.OneClickLogin;
import cn.com.jalvimex.quick_login.callback.OnLoginCallback;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.base.TransparentActivity;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

public class LoginDispatchActivity extends TransparentActivity {

    /**
     * Set to true when one-click login falls back to code login, and never reset here; onCancel
     * reads it so that a cancel arriving after the fallback leaves the activity open.
     */
    public boolean switchingAccount;

    /**
     * Called once from onCreate. The early return still goes through the overridden finish, which
     * reports RESULT_OK because a user is logged in.
     */
    public final void startLoginFlow() {
        if (UserBiz.get().isLoginUser()) {
            finish();
            return;
        }

        // The dialog opened here is dismissed later by navigateToValidateCode or by the one-click
        // callbacks (success, error, or a cancel without fallback).
        LoadingDialogUtils.newInstance().showLoading(this);

        if (SettingBiz.get().isOneKeyLoginSwitchEnable()) {
            startOneClickLogin();
        } else {
            navigateToValidateCode();
        }
    }

    public final void startOneClickLogin() {
        OneClickLogin.prefetchAndLogin(this, new OnLoginCallback() {
            @Override
            public void onLoginSuccess(ZBLoginBean zbLoginBean) {
                UserBiz.get().setZBLoginBean(LoginDispatchActivity.this, zbLoginBean);

                LastLoginInfoBean lastLoginInfoBean = new LastLoginInfoBean();
                // The record is always tagged with the China code and region name, and the phone
                // number also serves as the account; PasswordLoginActivity.initData prefills only
                // from records whose country code matches this string.
                lastLoginInfoBean.setCountryCode(getString(R.string.module_biz_china_code));
                lastLoginInfoBean.setCountryName(getString(R.string.module_biz_china_mainland));
                lastLoginInfoBean.setAccount(UserBiz.get().getPhoneNumber());
                lastLoginInfoBean.setPhoneNumber(UserBiz.get().getPhoneNumber());
                SPHelper.getInstance().put("last_login_account", lastLoginInfoBean);

                // Copies the client id stored under "key_client_id" in the "sp_user_info"
                // preferences, or an empty string when none is stored.
                UserBiz.get().setClientId(LoginDispatchActivity.this, SPHelper.ofContextAndName(LoginDispatchActivity.this, "sp_user_info").getString("key_client_id", ""));
                if (zbLoginBean.getAccount().isFirst_login()) {
                    Nav.with(LoginDispatchActivity.this).to(getString(R.string.router_path_native_center_score));
                }
                ScoreUtils.showLoginScoreToast(LoginDispatchActivity.this, zbLoginBean);
                Analytics.createBuilderWithPageAndTrack("A0001", "登录注册页", false)
                        .eventAction("一键登录")
                        .build()
                        .report();

                // Here `this` is the anonymous callback, so the reference points to its
                // finishActivity helper, which closes the activity after the success message has
                // been shown.
                LoadingDialogUtils.newInstance().dismissLoadingDialog(true, getString(R.string.me_error_login_success), this::finishActivity);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // The callback can arrive after the activity is gone, so it returns before
                // touching dialogs or finishing.
                if (!UIExtKt.isActivityAlive(LoginDispatchActivity.this)) return;

                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                if (errorCode == 52004) { //注销确认
                    // The dialog cannot be cancelled by back or by an outside touch, and its left
                    // button is hidden; the close listener is the way out, and it finishes the
                    // activity.
                    new ZBDialog.Builder(LoginDispatchActivity.this)
                            .setMessage(msg)
                            .setLeftVisible(false)
                            .setRightText(getString(R.string.module_biz_login_cancellation_ok))
                            .setCancelable2(false)
                            .setCanceledOnTouchOutside2(false)
                            .setCloseClickListener(this::onCancellationConfirmed)
                            .create()
                            .show();
                } else {
                    ZBToast.showShortTextToast(LoginDispatchActivity.this, msg);
                    finish();
                }
            }

            @Override
            public void onFallback(boolean isCheckedAnotherWay) {
                if (isCheckedAnotherWay) {
                    Analytics.createBuilderWithPageAndTrack("700109", "登录注册页", false)
                            .eventName("点击切换账号")
                            .build()
                            .report();
                }

                // The flag is set before navigating so that a later onCancel does not close this
                // activity underneath the code-login screen.
                switchingAccount = true;
                navigateToValidateCode();
            }

            @Override
            public void onCancel() {
                // Cancel closes the activity only when no fallback has happened; after a fallback,
                // navigateToValidateCode has already dismissed the loading dialog.
                if (!switchingAccount) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    finish();
                }
            }

            public final void onCancellationConfirmed(View v) {
                finish();
            }

            public final void finishActivity() {
                finish();
            }
        });
    }

    /**
     * Dismisses the loading dialog before routing; this activity stays open below the new screen.
     */
    public final void navigateToValidateCode() {
        LoadingDialogUtils.newInstance().dismissLoadingDialog();
        Nav.with(this).to(getString(R.string.router_path_login_validate_code));
    }

    @Override
    public void finish() {
        // The result is computed at close time. For example, an error path that ends with no user
        // logged in returns RESULT_CANCELED, while a successful one-click login returns RESULT_OK.
        setResult(UserBiz.get().isLoginUser() ? RESULT_OK : RESULT_CANCELED);
        super.finish();
        LoginHelper.get().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        startLoginFlow();
    }
}
