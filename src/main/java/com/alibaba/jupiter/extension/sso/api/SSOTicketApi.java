/*
 * Builds a POST request for an SSO ticket for the app id given at construction. The logged-in
 * user's token goes into a header only when the user manager service, its user info and a
 * non-empty token are all present. Otherwise the request is sent without it. The app id is sent
 * both as the X-App-Id header and as the appId field of the JSON body.
 */
package com.alibaba.jupiter.extension.sso.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;

public class SSOTicketApi extends ZWBaseApi<String> {

    private String appId;

    public SSOTicketApi(String appId) {
        this.appId = appId;
    }

    @Override
    public ZWRequest request() {
        String url = AppConfig.getString("baseHost") + "/uc/sso/ticket";
        // This starts from an empty map rather than the HeaderTools common header set used by the
        // other APIs in this package.
        HashMap<String, String> header = new HashMap<>();
        IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userManagerService != null) {
            UserInfo userInfo = userManagerService.getUserInfo();
            if (userInfo != null) {
                String token = userInfo.getToken();
                if (!TextUtils.isEmpty(token)) {
                    header.put("token", token);
                }
            }
        }
        // The app id header is set whether or not a token was found.
        header.put("X-App-Id", appId);

        JSONObject params = new JSONObject();
        params.put("appId", appId);

        return new ZWRequest.Builder(url).header(header)
                .post()
                .requestBody(new ZWJSONObjectRequestBody(params.toJSONString())).build();
    }
}
