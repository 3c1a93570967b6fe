package com.alibaba.jupiter.extension.tool;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * The logged-in gov user as IUserManagerService holds it.
 */
public class UserTools {

    private static UserInfo getUserInfo() {
        IUserManagerService userService = (IUserManagerService) ServiceManager.getInstance()
                .getService(IUserManagerService.class.getName());
        return userService == null ? null : userService.getUserInfo();
    }

    /**
     * A user counts as logged in once a token is stored.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public static String getToken() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getToken();
    }

    public static String getUserId() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getUserId();
    }

    /**
     * Stores the user of an SSO authorization answer: its gsid becomes the token; userId and
     * accountLevel are taken when the answer carries them.
     */
    public static void saveUserInfo(JSONObject result, int accountType) {
        IUserManagerService userService = (IUserManagerService) ServiceManager.getInstance()
                .getService(IUserManagerService.class.getName());
        if (userService == null || result == null) {
            return;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setToken(result.getString("gsid"));
        userInfo.setUserId(result.getString("userId"));
        userInfo.setAuthLevel(result.getString("accountLevel"));
        userInfo.setUserType(accountType);
        userService.injectUserInfo(userInfo);
    }
}
