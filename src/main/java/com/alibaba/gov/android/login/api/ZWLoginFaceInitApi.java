/*
 * Starts a face-verification flow by posting a JSON body to the account service's faceInit
 * endpoint. The two static helpers build that body either for level authentication (certificate
 * number, name and certType "1") or for face login by business key. The constructor accepts any
 * fastjson JSON value, and request() sends it with the shared guc headers but no session token.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;

public class ZWLoginFaceInitApi extends ZWBaseApi<String> {

  private JSON bodyParams;

  public ZWLoginFaceInitApi(JSON bodyParams) {
    this.bodyParams = bodyParams;
  }

  public static JSONObject buildAuthForLevelParams(String certNo, String name) {
    JSONObject json = new JSONObject();
    json.put("action", "authForLevel");
    json.put("certNo", certNo);
    json.put("name", name);
    json.put("certType", "1");
    return json;
  }

  public static JSONObject buildFaceLoginParams(String bizKey) {
    JSONObject json = new JSONObject();
    json.put("action", "faceLogin");
    json.put("bizKey", bizKey);
    return json;
  }

  @Override
  public ZWRequest request() {
    String baseHost = AppConfig.getString("baseHost");
    String url = baseHost + "/uc/verify/faceInit";
    HashMap<String, String> header = new HashMap<>();
    header.put("guc-endpoint", "C");
    header.put("guc-accountType", "person");
    header.put("guc-platform", "app");
    header.put("guc-accountSource", "inner");

    // bodyParams is serialized only when request() runs, so changes made to that object after
    // construction are still sent, and a null value throws here.
    ZWRequest.Builder builder = new ZWRequest.Builder(url);
    ZWRequest request = builder
        .header(header)
        .requestBody(new ZWJSONObjectRequestBody(bodyParams.toJSONString()))
        .post()
        .build();
    return request;
  }
}
