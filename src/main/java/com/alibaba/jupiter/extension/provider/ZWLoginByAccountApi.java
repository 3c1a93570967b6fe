/*
 * Builds the POST to "/uc/login" for account-and-password login, with fixed guc-* headers and a
 * JSON body. With a public key, the identifier and password are RSA encrypted with it and the body
 * carries encrypt=true plus the key. With a null or empty key, both are sent as plain text with
 * encrypt=false.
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

public class ZWLoginByAccountApi extends ZWBaseApi<String> {

    private String username;
    private String password;
    private String publicKey;

    public ZWLoginByAccountApi(String username, String password, String publicKey){
        this.username = username;
        this.password = password;
        this.publicKey = publicKey;
    }

    @Override
    public ZWRequest request() {

        String urlStr = AppConfig.getString("baseHost") + "/uc/login";
        HashMap<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", "person");
        header.put("guc-platform", "app");
        header.put("Content-Type", "application/json");
        JSONObject body = new JSONObject();
        body.put("loginType", "account");
        // The same emptiness test drives both the flag and the credential branch below, so the
        // flag always matches how the fields were written.
        if (TextUtils.isEmpty(publicKey)) {
            body.put("encrypt", false);
        } else {
            body.put("encrypt", true);
            body.put("publicKey", publicKey);
        }
        JSONObject credential = new JSONObject();
        if (TextUtils.isEmpty(publicKey)) {
            body.put("identifier", username);
            credential.put("password", password);
        } else {
            // Encryption runs inside request(), so a failure surfaces as IllegalStateException
            // while the request is being built, with the original exception kept as the cause.
            try {
                body.put("identifier", Encrypt.rsaEncrypt(publicKey, username));
                credential.put("password", Encrypt.rsaEncrypt(publicKey, password));
            } catch (Exception e) {
                throw new IllegalStateException("RSA encryption of login credentials failed", e);
            }
        }
        // The identifier sits at the top level of the body and the password is nested, e.g.
        // {"loginType":"account","encrypt":true,"publicKey":k,"identifier":enc(user),"credential":{"password":enc(pw)}}.
        body.put("credential", credential);
        return new ZWRequest.Builder(urlStr)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(body.toJSONString()))
                .post().build();
    }
}
