/*
 * Request definition for the legal-person prepare step: the caller's parameter map becomes the
 * JSON body posted to /uc/login/prepare.
 */
package com.alibaba.jupiter.extension.sso.legal.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.jupiter.extension.tool.HeaderTools;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the unified login which legal-person accounts the given identifier may use.
 */
public class LoginPrepareApi extends ZWBaseApi<String> {

    /**
     * Whatever keys the caller puts in are sent to the server as they stand; this class adds none.
     */
    private final Map<String, Object> params;

    public LoginPrepareApi(Map<String, Object> params) {
        this.params = params;
    }

    @Override
    public ZWRequest request() {
        // baseHost comes from AppConfig, and the path is appended to it as is.
        String url = AppConfig.getString("baseHost") + "/uc/login/prepare";
        HashMap<String, String> headers = HeaderTools.getCommonHeader();
        // Overrides the "person" account type that getCommonHeader sets.
        headers.put("guc-accountType", "legal");
        JSONObject body = new JSONObject(params);
        return new ZWRequest.Builder(url).header(headers)
                .requestBody(new ZWJSONObjectRequestBody(body.toJSONString()))
                .post().build();
    }
}
