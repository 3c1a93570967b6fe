/*
 * Decides, as a post-stage router interceptor, whether a route must wait for login, an account
 * switch or identity-level verification before it opens. onIntercept hands the route to
 * needIntercept, which first runs levelCheck and then honours a "_needLogin_" query flag.
 * levelCheck takes the level from the bundle "level" key or the URL "_level_" parameter, and also
 * looks at a bundle "target" that carries an action. Returning true stops the chain. When login or
 * a switch is started, its callback later calls RouterInterceptorManager.continueNextInterceptors
 * to resume the route after this interceptor. Services are fetched from ServiceManager on every
 * call.
 */
package com.alibaba.gov.android.router.interceptor.internal.post;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.login.ILoginCallback;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.api.switchaccount.ISwitchAccountCallback;
import com.alibaba.gov.android.api.switchaccount.ISwitchAccountService;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.router.interceptor.manager.RouterInterceptorManager;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class UserStatusInterceptor implements IRouterInterceptor {

    /**
     * Returns true to hold the route. A bundle "target" takes priority over the level: if the user
     * is logged out it starts login, otherwise doSwitchAccount decides. After that, levels are
     * compared as strings. "3" starts level authentication only when authLevel is "1", and "4"
     * only when authLevel is "1" or "2". Example: level "4" with authLevel "2" starts
     * authentication and returns true, while authLevel "3" falls through to false.
     */
    private boolean doLevelCheck(final Context context, final String url, final Bundle bundle, final int requestCode, String targetLevel) {

        ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
        IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());

        // Without either the login or the user service, or without user info, the route is let
        // through.
        if (loginService == null || userManagerService == null)
            return false;

        UserInfo userInfo = userManagerService.getUserInfo();
        if (userInfo == null)
            return false;

        String authLevel = userInfo.getAuthLevel();

        String targetUri = this.getTargetUriFormBundle(bundle);
        if (!TextUtils.isEmpty(targetUri)) {
            if (!loginService.isLogin()) {
                // The login callback checks this route again and resumes it after logging in.
                doLogin(context, url, bundle, requestCode);
                return true;
            } else {
                // True when a switch or level authentication was started; false when the target
                // carries no usable action.
                return doSwitchAccount(context, url, bundle, requestCode);
            }
        }

        // Level "1" enters this branch even when logged out, so it never triggers login here.
        // Every other level needs login first.
        if ("1".equals(targetLevel) || loginService.isLogin()) {

            // 登录级验证
            if ("1".equals(targetLevel)) {
                return false;
            } else if (userInfo.getUserType() == 2 && !"5".equals(targetLevel) && !"1".equals(targetLevel)) {// 法人用户且目标级别不是法人时不拦截
                return false;
            } else {
                // 实名级验证
                if ("3".equals(targetLevel) && "1".equals(authLevel)) {
                    ISwitchAccountService switchAccountService = (ISwitchAccountService) ServiceManager.getInstance().getService(ISwitchAccountService.class.getName());
                    if (switchAccountService != null) {
                        switchAccountService.startLevelAuth(context);
                    }
                    return true;
                } else if ("4".equals(targetLevel) && ("1".equals(authLevel) || "2".equals(authLevel))) {
                    // 实人认证级验证
                    ISwitchAccountService switchAccountService = (ISwitchAccountService) ServiceManager.getInstance().getService(ISwitchAccountService.class.getName());
                    if (switchAccountService != null) {
                        switchAccountService.startLevelAuth(context);
                    }
                    return true;
                } else if("5".equals(targetLevel)){
                    userInfo.getUserType();
                }
            }
        } else {
            doLogin(context, url, bundle, requestCode);
            return true;
        }
        return false;
    }

    /**
     * Returns "" for a null bundle but null when the key is absent. Callers test the result with
     * TextUtils.isEmpty, which treats both alike.
     */
    private String getTargetUriFormBundle(Bundle bundle) {
        if (bundle == null)
            return "";

        return bundle.getString("target");
    }

    /**
     * Starts login asynchronously and returns nothing, so callers return true themselves to hold
     * the route. On success the callback reruns only levelCheck, not the _needLogin_ check, and a
     * false result resumes the chain after this interceptor. On error the message is only logged
     * and the route is not resumed.
     */
    private void doLogin(final Context context, final String url, final Bundle bundle, final int requestCode) {

        ILoginService service = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
        if (service != null) {
            service.login(context, new ILoginCallback() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    boolean result = levelCheck(context, url, bundle, requestCode);
                    if (!result) {
                        RouterInterceptorManager.getInstance().continueNextInterceptors(context, url, bundle, requestCode, UserStatusInterceptor.this);
                    }
                }

                @Override
                public void onError(String s, String errorMsg) {
                    GLog.e("Gov-Router", errorMsg);
                }
            });
        }
    }

    // return true if need to intercept, return false to continue
    private boolean doSwitchAccount(final Context context, final String url, final Bundle bundle, final int requestCode) {

        // Maps the target's action to a switch type. -1 lets the route through. 13 starts level
        // authentication and holds the route without resuming it. Any other type starts an account
        // switch, whose callback resumes the chain only when the switch reports success.
        IUserManagerService service = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (service == null)
            return false;

        UserInfo userInfo = service.getUserInfo();
        if (userInfo == null)
            return false;

        ISwitchAccountService switchAccountService = (ISwitchAccountService) ServiceManager.getInstance().getService(ISwitchAccountService.class.getName());
        if (switchAccountService == null)
            return false;

        String targetUri = getTargetUriFormBundle(bundle);
        // Only reached with a non-empty target, so getSwitchType never parses a null string.
        int switchType = getSwitchType(targetUri);

        if (switchType == 13) {
            switchAccountService.startLevelAuth(context);
            return true;
        } else if (switchType == -1) {
            return false;
        } else {
            // Returns true right after starting the switch. A false result in the callback leaves
            // the route stopped.
            switchAccountService.start(context, switchType, new ISwitchAccountCallback() {
                @Override
                public void onSwitchCallback(boolean b) {
                    if (b) {
                        RouterInterceptorManager.getInstance().continueNextInterceptors(context, url, bundle, requestCode, UserStatusInterceptor.this);
                    }
                }
            });
        }
        return true;
    }

    /**
     * Reads the target's "action" query parameter. Example: "?action=switchToLegal" gives 0,
     * "switchToPerson" gives 1, "certAndSwitchToLegal" gives 13, and a missing or unknown action
     * gives -1.
     */
    private int getSwitchType(String url) {
        String action = Uri.parse(url).getQueryParameter("action");
        if (TextUtils.isEmpty(action))
            return -1;

        if ("switchToPerson".equals(action))
            return 1;
        else if ("switchToLegal".equals(action))
            return 0;
        else if ("certAndSwitchToLegal".equals(action))
            return 13;
        else
            return -1;
    }

    /**
     * Level and target checks run before the _needLogin_ flag, so a route already held for login
     * or switching is not sent to login a second time.
     */
    private boolean needIntercept(Context context, String url, Bundle bundle, int requestCode) {

        // 已经处理了登录、切换或级别验证，直接拦截
        boolean check = levelCheck(context, url, bundle, requestCode);
        if (check)
            return true;

        // URL中是否有_needLogin_标识
        Uri uri = Uri.parse(url);
        // getBooleanQueryParameter reads a present value as true unless it is "false" or "0" (case
        // ignored). It uses the false default when the key is absent.
        boolean needLogin = uri.getBooleanQueryParameter("_needLogin_", false);
        if (needLogin) {
            // 是否需要登录
            ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
            // A missing login service lets the route through instead of holding it.
            if (loginService != null && !loginService.isLogin()) {
                doLogin(context, url, bundle, requestCode);
                return true;
            }
        }
        return false;
    }

    private boolean levelCheck(Context context, String url, Bundle bundle, int requestCode){
        // Bundle中传入了需要的级别，以Bundle传入的为准
        String targetLevelFromBundle = getLevelFromBundle(bundle);

        //判断使用bundle中存放的目标级别
        String targetLevel = TextUtils.isEmpty(targetLevelFromBundle) ? getLevelFromUrl(url) : targetLevelFromBundle;
        /**
         * 没有级别信息时不做级别检查；
         * 若bundle中有 target 字段，未登录则走登录，已登录则判断是否跳到可切账号页面。
         * */
        if (TextUtils.isEmpty(targetLevel)){
            String targetUri = this.getTargetUriFormBundle(bundle);
            if(!TextUtils.isEmpty(targetUri)){
                ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
                if (loginService != null && !loginService.isLogin()){
                    doLogin(context, url, bundle, requestCode);
                    return true;
                }
                // When the login service is missing, the target goes straight to the
                // switch-account check.
                return doSwitchAccount(context, url, bundle, requestCode);
            }
            return false;
        }

        return doLevelCheck(context, url, bundle, requestCode, targetLevel);
    }

    /**
     * Like getTargetUriFormBundle, this may return null for a bundle without the key.
     */
    private String getLevelFromBundle(Bundle bundle) {
        if (bundle == null)
            return "";

        return bundle.getString("level");
    }

    /**
     * Returns "" for an empty url, and null when the "_level_" parameter is absent.
     */
    private String getLevelFromUrl(String url) {

        if (TextUtils.isEmpty(url))
            return "";

        Uri uri = Uri.parse(url);
        if (uri == null)
            return "";

        return uri.getQueryParameter("_level_");
    }

    /**
     * A true result here ends the current interceptor chain.
     */
    @Override
    public boolean onIntercept(Context context, String url, Bundle bundle, int requestCode) {
        return needIntercept(context, url, bundle, requestCode);
    }
}
