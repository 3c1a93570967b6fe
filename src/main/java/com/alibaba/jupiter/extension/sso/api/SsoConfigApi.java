/*
 * Builds a GET request for the SSO configuration. It uses the shared common headers and attaches
 * an empty JSON body to the builder. No value comes from the caller.
 */
package com.alibaba.jupiter.extension.sso.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.jupiter.extension.tool.HeaderTools;

public class SsoConfigApi extends ZWBaseApi<String> {

    @Override
    public ZWRequest request() {
        String url = AppConfig.getString("baseHost") + "/uc/sso/confignation";
        // Nothing is ever put in this object, so the body is always "{}".
        JSONObject params = new JSONObject();

        return new ZWRequest.Builder(url).header(HeaderTools.getCommonHeader())
                .requestBody(new ZWJSONObjectRequestBody(params.toJSONString()))
                .get().build();
    }

}
