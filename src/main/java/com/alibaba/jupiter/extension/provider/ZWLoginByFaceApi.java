/*
 * Builds the POST to "/uc/login" for face login, sending the biz number, a fixed action value and
 * a fresh random device UUID inside "credential". The encrypt flag and publicKey follow the same
 * rule as the account login. With a key, each credential value is RSA encrypted; without one, the
 * values are sent as plain text.
 */
package com.alibaba.jupiter.extension.provider;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.jupiter.extension.tool.Encrypt;

import java.util.HashMap;
import java.util.UUID;

public class ZWLoginByFaceApi extends ZWBaseApi<String> {

    private String bizNo;
    private String identifier;
    private String publicKey;

    public ZWLoginByFaceApi(String bizNo, String identifier, String publicKey) {
        this.bizNo = bizNo;
        this.identifier = identifier;
        this.publicKey = publicKey;
    }

    @Override
    public ZWRequest request() {

        String urlStr = AppConfig.getString("baseHost") + "/uc/login";

        // Unlike the account login, no Content-Type header is set here.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("guc-endpoint", "C");
        headers.put("guc-accountType", "person");
        headers.put("guc-platform", "app");
        JSONObject body = new JSONObject();
        body.put("loginType", "facePass");
        if (TextUtils.isEmpty(publicKey)) {
            body.put("encrypt", false);
        } else {
            body.put("encrypt", true);
            body.put("publicKey", publicKey);
        }
        JSONObject credential = new JSONObject();
        if (TextUtils.isEmpty(publicKey)) {
            credential.put("bizno", bizNo);
            credential.put("action", "authByAli");
            // A new UUID is generated on every request() call, so two builds from the same object
            // send different device ids.
            credential.put("appDeviceUuid", UUID.randomUUID());
        } else {
            try {
                credential.put("bizno", Encrypt.rsaEncrypt(publicKey, bizNo));
                credential.put("action", Encrypt.rsaEncrypt(publicKey, "authByAli"));
                credential.put("appDeviceUuid", Encrypt.rsaEncrypt(publicKey, UUID.randomUUID().toString()));
            } catch (Exception e) {
                // An encryption failure is rethrown unchecked with the cause wrapped, so request()
                // ends without returning a request.
                throw new RuntimeException(e);
            }
        }
        body.put("credential", credential);

        // Besides the loginType, the credential fields and the absent Content-Type header, the
        // request matches the account login; the base host is read from AppConfig on each call.
        return new ZWRequest.Builder(urlStr)
                .header(headers)
                .requestBody(new ZWJSONObjectRequestBody(body.toJSONString()))
                .post().build();
    }
}
