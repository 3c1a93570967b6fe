/*
 * Posts a user-profile change to the account service's addUserInfo endpoint, with the session
 * token sent as the guc-gsid header. Callers build the JSON body with one of the static helpers,
 * whose action field picks the operation: level authentication, avatar and head picture, or phone
 * binding. They then pass that body and the token to the constructor, and request() turns both
 * into a POST.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;

public class ZWAddUserInfoApi extends ZWBaseApi<String> {

  private JSONObject params;
  private String token;

  public ZWAddUserInfoApi(String token, JSONObject params) {
    this.params = params;
    this.token = token;
  }

  public static JSONObject buildAuthForLevelParams(String bizNo, String idNo, String name){
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("action", "authForLevel");
    // idType is fixed to "1", while bizNo, idNo and name come from the caller.
    jsonObject.put("idType", "1");
    jsonObject.put("bizNo", bizNo);
    jsonObject.put("idNo", idNo);
    jsonObject.put("name", name);
    return jsonObject;
  }

    public static JSONObject buildAvatarAndHeadPicParams(String headPic, String avatar){
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("action", "modUserInfo");
    jsonObject.put("headpic", headPic);
    jsonObject.put("userAvatar", avatar);
    return jsonObject;
  }

  public static JSONObject buildPhoneNumParams(String phoneNum, String smsCode){
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("action", "bindPhone");
    jsonObject.put("phone", phoneNum);
    jsonObject.put("smsCode", smsCode);
    return jsonObject;
  }

  @Override
  public ZWRequest request() {
    // The host is read from AppConfig each time a request is built, so a changed baseHost applies
    // to the next request.
    String url = AppConfig.getString("baseHost") + "/uc/account/addUserInfo";
    HashMap<String, String> header = new HashMap<>();
    header.put("guc-endpoint", "C");
    header.put("guc-accountType", "person");
    header.put("guc-platform", "app");
    header.put("guc-accountSource", "inner");
    header.put("guc-gsid", token);
    // params must be non-null, since it is serialized only here.
    ZWJSONObjectRequestBody requestBody = new ZWJSONObjectRequestBody(params.toJSONString());
    ZWRequest request = new ZWRequest.Builder(url).header(header).requestBody(requestBody).post()
        .build();
    return request;
  }
}
