/*
 * Builds the POST request that reports a CTID authentication result. The parameter map becomes the
 * JSON body, and headers are added once the request is built. Unlike the net-ID variant, the
 * account type header is derived from the logged-in user's type rather than from the map. The user
 * token is sent twice, as token and as guc-gsid.
 */
package com.alibaba.gov.android.facerecognition.service.ctid;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.facerecognition.util.EPFaceRecognitionApiUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class CtidNotifyAuthResultApi extends ZWBaseApi<String> {

    private Map<String, Object> mParam;

    public CtidNotifyAuthResultApi(Map<String, Object> params) {
        mParam = params;
    }

    private String getToken() {
        String token = "";
        IUserManagerService service = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (service != null) {
            UserInfo userInfo = service.getUserInfo();
            if (userInfo != null) {
                token = userInfo.getToken();
            }
        }
        return token;
    }

    private String getAccountSource() {
        if (null != mParam.get("guc-accountSource")) {
            return String.valueOf(mParam.get("guc-accountSource"));
        }
        return "";
    }

    /**
     * Maps the user type to a header value: 2 gives "legal", while 1 and every other value give
     * "person", as does a missing user manager service or user info. For example, userType 3
     * leaves the ternary as "person" and the later check leaves it unchanged.
     */
    private String getAccountType() {
        String type = "person";
        IUserManagerService service = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (service != null) {
            UserInfo userInfo = service.getUserInfo();
            if (userInfo != null) {
                String userType = userInfo.getUserType() == 2 ? "legal" : "person";
                if (userInfo.getUserType() == 1) {
                    userType = "person";
                }
                type = userType;
            }
        }
        return type;
    }

    private void initHeader(ZWRequest request) {
        Map<String, String> headers = request.getHeaders();
        // A request built without a header map gets a new one, which is stored back through
        // setHeaders so the added entries are not lost.
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put("guc-platform", "app");
        headers.put("guc-endpoint", "C");
        headers.put("guc-accountType", getAccountType());
        headers.put("guc-accountSource", getAccountSource());
        headers.put("token", getToken());
        headers.put("guc-gsid", getToken());
        request.setHeaders(headers);

    }

    @Override
    public ZWRequest request() {
        ZWRequest.Builder builder = new ZWRequest.Builder(EPFaceRecognitionApiUtil.getCtidNotifyAuthResultApiUrl());
        String content = JSON.toJSONString(mParam);
        builder.requestBody(new ZWJSONObjectRequestBody(content));
        ZWRequest request = builder.post().build();
        initHeader(request);
        return request;
    }
}
