/*
 * Builds the POST request whose response, as read by AuthConfirmActivity.authDefault, carries a
 * data array of login types. That array then goes to the verify service.
 */
package com.alibaba.jupiter.extension.sso.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.jupiter.extension.tool.HeaderTools;

import java.util.HashMap;

public class AuthCheckApi extends ZWBaseApi<String> {

    @Override
    public ZWRequest request() {
        String url = AppConfig.getString("baseHost") + "/uc/verify/third/check";
        JSONObject params = new JSONObject();
        HashMap<String, String> map = HeaderTools.getCommonHeader();
        // The account-source header is added on top of the shared common headers. The body is
        // always an empty JSON object.
        map.put("guc-accountSource", "isv");
        return new ZWRequest.Builder(url).header(map)
                .requestBody(new ZWJSONObjectRequestBody(params.toJSONString()))
                .post().build();
    }
}
