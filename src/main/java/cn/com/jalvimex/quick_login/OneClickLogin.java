/*
 * Runs a phone-number one-tap login and reports every outcome through one OnLoginCallback. initSdk
 * sets up the QuickLogin singleton. onePassLogin styles its authorization page with UIConfig and
 * waits for an auth and verify token pair. loginWithZbPassport trades that pair through ZbPassport
 * for a code, which LoginValidateTask then validates. The caller hears back through
 * onLoginSuccess, onError, onCancel or onFallback. The class keeps no fields; all methods share
 * the SDK singleton, and prefetchAndLogin is documented to need initSdk first.
 */
package cn.com.jalvimex.quick_login;

import android.app.Activity;
import android.content.Context;

import cn.com.jalvimex.biz.core.model.ZBLoginBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.LoginValidateTask;
import cn.com.jalvimex.quick_login.callback.OnLoginCallback;
import cn.com.jalvimex.quick_login.config.UIConfig;

import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.passport.Entity.AuthInfo;
import com.selrovel.passport.ZbPassport;
import com.selrovel.passport.listener.ZbAuthListener;

import org.json.JSONObject;

public class OneClickLogin {
    /**
     * 一键登录
     *
     * @param activity  入口页面
     * @param onLoginCallback 登录回调
     */
    public static void login(Activity activity, OnLoginCallback onLoginCallback) {
        // Goes straight to the one-pass flow with no prefetch step; prefetchAndLogin is the entry
        // that prefetches first.
        onePassLogin(activity, onLoginCallback);
    }

    /**
     * 通过授权 token 登录
     *
     * @param activity  入口页面
     * @param authToken authToken
     * @param verifyToken verifyToken
     * @param onLoginCallback 登录回调
     */
    public static void loginWithAuthToken(Activity activity, String authToken, String verifyToken, OnLoginCallback onLoginCallback) {
        // Passes both tokens on unchanged, so callers that already hold a token pair skip the
        // authorization page.
        loginWithZbPassport(activity, authToken, verifyToken, onLoginCallback);
    }

    /**
     * 初始化一键登录
     *
     * @param context Context
     * @param appId appId
     */
    public static void initSdk(Context context, String appId) {
        // init binds the shared instance to the given context and appId; the other methods here
        // use that same instance through getInstance.
        QuickLogin quickLogin = QuickLogin.getInstance();
        //初始化一键登录
        quickLogin.init(context, appId);
    }

    /**
     * 只有初始化了SDK才能调用
     *
     * @param activity Activity
     * @param onLoginCallback OnLoginCallback
     */
    public static void  prefetchAndLogin(final Activity activity, final OnLoginCallback onLoginCallback) {
        //预取号
        QuickLogin.getInstance().prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String token, String mobileNumber) {
                // The prefetched token and number are dropped; success only triggers the full
                // one-pass flow, which opens the authorization page.
                login(activity, onLoginCallback);
            }

            @Override
            public void onGetMobileNumberError(String token, String msg) {
                if (onLoginCallback != null) {
                    // false means one-tap login is unavailable rather than that the user picked
                    // another method. Unlike the failures in onePassLogin, this call is not posted
                    // through UIUtils.getHandler().
                    onLoginCallback.onFallback(false);
                }
            }

            // Token results belong to onePass, so this prefetch listener ignores them.
            @Override
            public void onGetTokenSuccess(String token, String accessCode) {
            }

            @Override
            public void onGetTokenError(String token, int code, String msg) {
            }

            @Override
            public boolean onExtendMsg(JSONObject jsonObject) {
                return true;
            }
        });
    }

    /**
     * 一键登录
     *
     * @param activity Activity
     * @param onLoginCallback OnLoginCallback
     */
    public static void onePassLogin(final Activity activity, final OnLoginCallback onLoginCallback) {
        // Held in a final local so the anonymous listener can call quitActivity on it.
        final QuickLogin quickLogin = QuickLogin.getInstance();
        //统一设置UI界面
        quickLogin.setUnifyUiConfig(UIConfig.buildUnifyUiConfig(activity, onLoginCallback));
        // Debug output follows the app's own UIUtils.isDebug() flag, not BuildConfig.
        quickLogin.setDebugMode(UIUtils.isDebug());
        quickLogin.onePass(new QuickLoginTokenListener() {
            @Override
            public void onGetTokenSuccess(String authToken, String verifyToken) {
                // The page is closed first; the token exchange then runs on its own and reports
                // through loginWithZbPassport's callbacks.
                quickLogin.quitActivity();
                loginWithAuthToken(activity, authToken, verifyToken, onLoginCallback);
            }

            @Override
            public void onGetTokenError(String token, int code, String msg) {
                // Fallback is posted through UIUtils.getHandler() instead of being called inline,
                // and quitActivity is requested right after posting.
                UIUtils.getHandler().post(() -> notifyFallback(onLoginCallback));
                quickLogin.quitActivity();
            }

            @Override
            public void onGetMobileNumberSuccess(String token, String mobileNumber) {
                // 预取号回调
            }

            @Override
            public void onCancelGetToken() {
                // Cancel follows the same pattern as the token error: callback posted, page
                // closed.
                UIUtils.getHandler().post(() -> notifyCancel(onLoginCallback));
                quickLogin.quitActivity();
            }

            @Override
            public void onGetMobileNumberError(String token, String msg) {
                // 预取号回调 onGetMobileNumberError
            }


            @Override
            public boolean onExtendMsg(JSONObject jsonObject) {
                // 自定义数据回调，扩展使用
                return true;
            }
        });
    }

    /**
     * Null-safe helper so the posted lambdas need no checks of their own.
     */
    private static void notifyCancel(OnLoginCallback onLoginCallback) {
        if (onLoginCallback != null) {
            onLoginCallback.onCancel();
        }
    }

    private static void notifyFallback(OnLoginCallback onLoginCallback) {
        if (onLoginCallback != null) {
            onLoginCallback.onFallback(false);
        }
    }

    /**
     * Starts a number prefetch whose listener acts on no result, so the caller never learns
     * whether it succeeded.
     */
    public static void prefetchMobileNumber() {
        QuickLogin.getInstance().prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String token, String mobileNumber) {

            }

            @Override
            public void onGetMobileNumberError(String token, String msg) {

            }

            @Override
            public void onGetTokenSuccess(String token, String accessCode) {

            }

            @Override
            public void onGetTokenError(String token, int code, String msg) {

            }

            @Override
            public boolean onExtendMsg(JSONObject jsonObject) {
                return true;
            }
        });
    }

    /**
     * 用一键登录的 token 换取授权码并校验登录
     *
     * @param activity Activity
     * @param authToken authToken
     * @param verifyToken verifyToken
     * @param onLoginCallback 登录回调
     */
    public static void loginWithZbPassport(final Activity activity, String authToken, String verifyToken, final OnLoginCallback onLoginCallback) {
        // Outcomes take three paths: a null AuthInfo becomes error -1, a passport failure passes
        // its code through, and a valid AuthInfo goes on to backend validation.
        ZbPassport.oneClickLogin(authToken, verifyToken, new ZbAuthListener() {
            @Override
            public void onSuccess(AuthInfo authInfo) {
                if (authInfo == null) {
                    if (onLoginCallback != null) {
                        // -1 with the localized login-failed string marks a failure from this
                        // class rather than one from a server.
                        onLoginCallback.onError(-1, activity.getString(R.string.module_core_zb_login_dialog_failed));
                    }
                    return;
                }

                String code = authInfo.getCode();
                // Success needs both a non-null bean and a non-null account. For example, a bean
                // whose getAccount() is null becomes error -1, not onLoginSuccess. The same code
                // is passed as the first, second and fourth argument to exe, with "one_click" as
                // the third.
                new LoginValidateTask(new APIExpandCallBack<ZBLoginBean>() {
                    @Override
                    public void onSuccess(ZBLoginBean zbLoginBean) {
                        if (zbLoginBean != null && zbLoginBean.getAccount() != null) {
                            if (onLoginCallback != null) {
                                onLoginCallback.onLoginSuccess(zbLoginBean);
                            }
                        } else {
                            if (onLoginCallback != null) {
                                onLoginCallback.onError(-1, activity.getString(R.string.module_core_zb_login_dialog_failed));
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        if (onLoginCallback != null) {
                            // The validation server's code and message are forwarded unchanged.
                            onLoginCallback.onError(errorCode, message);
                        }
                    }
                }).exe(code, code, "one_click", code);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // Passport failures are forwarded unchanged too, so onError can carry codes from
                // either ZbPassport or LoginValidateTask.
                if (onLoginCallback != null) {
                    onLoginCallback.onError(errorCode, message);
                }
            }
        });
    }
}
