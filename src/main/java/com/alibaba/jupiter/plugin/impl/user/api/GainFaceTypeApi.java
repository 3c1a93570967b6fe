/*
 * Builds the POST request that asks the server which face verification to run.
 * VerifyTypeManager.getFaceType executes it synchronously and reads verifyType and bizNo from the
 * reply's data object. The caller's params become the JSON body with device fields added, and
 * their accessKey entry is also sent as a header.
 */
package com.alibaba.jupiter.plugin.impl.user.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.DeviceInfoUtil;
import com.alibaba.jupiter.extension.tool.HeaderTools;

import java.util.HashMap;
import java.util.Map;

public class GainFaceTypeApi extends ZWBaseApi<String> {

    /**
     * Resolved once, from the baseHost config value, when the instance is constructed.
     */
    private String url = AppConfig.getString("baseHost") + "/uc/verify/v2/gainFaceType";
    private Map<String, Object> params;

    public GainFaceTypeApi(Map<String, Object> params) {
        this.params = params;
    }

    @Override
    public ZWRequest request() {
        HashMap<String, String> headers = HeaderTools.getCommonHeader();
        // params must be non-null; without an accessKey entry the header is put with a null value.
        headers.put("X-BG-HMAC-ACCESS-KEY",
                params.get("accessKey") != null ? params.get("accessKey").toString() : null);
        // The round trip through a JSON string gives a new object, so the device fields added next
        // never reach the caller's params map.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(params));
        jsonObject.put("deviceOsType", "Android");
        jsonObject.put("deviceId", DeviceInfoUtil.getDeviceId());
        return new ZWRequest.Builder(url).
                requestBody(new ZWJSONObjectRequestBody(JSON.toJSONString(jsonObject))).
                header(headers).
                post().
                build();
    }

}
