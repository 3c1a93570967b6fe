/*
 * Builds the POST request that reports a real-name authentication result over the net-ID channel.
 * The caller's parameter map is serialized whole into the JSON body. Once the request is built,
 * its headers are filled from the same map plus the logged-in user's token. The map is therefore
 * read in two places within request(): once for the body and again while the headers are set.
 */
package com.alibaba.gov.android.facerecognition.service;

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

public class NetIdCardAuthNotifyResultApi extends ZWBaseApi<String> {

    private Map<String, Object> mParam;

    public NetIdCardAuthNotifyResultApi(Map<String, Object> params) {
        mParam = params;
    }

    /**
     * Returns the current user's token, or an empty string when no user manager service or no user
     * info is available.
     */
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

    /**
     * Both account headers come from the caller's map. Source defaults to an empty string and
     * type, below, to "person", so a map without those keys still yields both headers.
     */
    private String getAccountSource() {
        if (null != mParam.get("guc-accountSource")) {
            return String.valueOf(mParam.get("guc-accountSource"));
        }
        return "";
    }

    private String getAccountType() {
        if (null != mParam.get("guc-accountType")) {
            return String.valueOf(mParam.get("guc-accountType"));
        }
        return "person";
    }

    private void initHeader(ZWRequest request) {
        Map<String, String> headers = request.getHeaders();
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put("guc-platform", "app");
        headers.put("guc-endpoint", "C");
        headers.put("guc-accountType", getAccountType());
        headers.put("guc-accountSource", getAccountSource());
        headers.put("token", getToken());
        request.setHeaders(headers);
    }

    @Override
    public ZWRequest request() {
        ZWRequest.Builder builder = new ZWRequest.Builder(EPFaceRecognitionApiUtil.getNetIdCardAuth());
        String content = JSON.toJSONString(mParam);
        builder.requestBody(new ZWJSONObjectRequestBody(content));
        ZWRequest request = builder.post().build();
        initHeader(request);
        return request;
    }
}
