/*
 * Assembles the header map sent with RPC requests: three fixed values plus the account type and
 * session token, both read from the user service found through ServiceManager. getToken and
 * getUserType each look the service up again and fall back to an empty string when it is absent,
 * so the map still holds all five keys when no user service is registered.
 */
package com.alibaba.gov.android.facerecognition.util;

import android.text.TextUtils;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;

/**
 * 设置 RPC 请求 headers
 */
public class HeaderTools {
    public static HashMap<String, String> getCommonHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("guc-platform", "app");
        headers.put("guc-endpoint", "C");
        headers.put("x-gov-tenant", "zj");
        headers.put("guc-accountType", getUserType());
        headers.put("guc-gsid", getToken());
        return headers;
    }

    public static String getToken() {
        IUserManagerService userService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userService != null) {
            // The token is read twice, once for the emptiness check and once to return it; an
            // empty or null token yields "".
            if (!TextUtils.isEmpty(userService.getUserInfo().getToken())) {
                return userService.getUserInfo().getToken();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    public static String getUserType() {
        String userType = "";
        IUserManagerService userService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userService != null) {
            int type = userService.getUserInfo().getUserType();
            // Codes 1 and 4 both map to "person" and 2 maps to "legal"; any other code, for
            // example 3, gives "".
            switch (type) {
                case 1:
                    userType = "person";
                    break;
                case 2:
                    userType = "legal";
                    break;

                case 4:
                    userType = "person";
                    break;
                default:
                    userType = "";
            }
            return userType;
        } else {
            return "";
        }
    }

}
