/*
 * Verifier handed to the login flow for a legal person. A password attempt is refused at once,
 * while a face check's bizNo is posted through the HTTP service and the answer is passed back as
 * JSON. The id card and account id are fixed at construction, and the inner request class reads
 * them when it builds the body.
 */
package com.alibaba.jupiter.extension.sso.legal.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.IVerifyAPI;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.tool.HeaderTools;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Face login of a legal person: the face check's bizNo is sent to /uc/login for the chosen account
 * of the id card. Legal persons cannot log in with a password here.
 */
public class LegalVerifyApi implements IVerifyAPI {

    private final String idCard;
    private final String userId;

    /**
     * Both values go into the login body as given; nothing checks them here.
     */
    public LegalVerifyApi(String idCard, String userId) {
        this.idCard = idCard;
        this.userId = userId;
    }

    @Override
    public void verifyByAccount(String account, String password, IVerifyAPICallback callback) {
        // Fails synchronously with code "3" and makes no network call.
        callback.onFail("3", "不支持法人账号密码登录", null);
    }

    /**
     * Runs on an io thread and calls back on the main thread. The result text is parsed with
     * fastjson and handed on as a JSONObject. On failure, the throwable's localized message serves
     * as both the code and the message.
     */
    @Override
    public void verifyByFace(String bizNo, IVerifyAPICallback callback) {
        ((IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName()))
                .execute(new LegalFaceLoginApi(bizNo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> callback.onSuccess((JSONObject) JSON.parse(String.valueOf(response.getResult()))),
                        throwable -> callback.onFail(throwable.getLocalizedMessage(), throwable.getLocalizedMessage(), null));
    }

    /**
     * A non-static inner class, so request() can read idCard and userId from the enclosing
     * verifier.
     */
    private class LegalFaceLoginApi extends ZWBaseApi<String> {
        private final String bizNo;

        LegalFaceLoginApi(String bizNo) {
            this.bizNo = bizNo;
        }

        @Override
        public ZWRequest request() {
            String url = AppConfig.getString("baseHost") + "/uc/login";
            HashMap<String, String> headers = HeaderTools.getCommonHeader();
            // Replaces the "person" value that getCommonHeader puts in, marking the call as a
            // legal-person login.
            headers.put("guc-accountType", "legal");
            JSONObject body = new JSONObject();
            body.put("loginType", "facePass");
            body.put("identifier", idCard);
            body.put("userId", userId);
            // With encrypt set to false, identifier and userId are sent as plain values.
            body.put("encrypt", false);
            JSONObject credential = new JSONObject();
            credential.put("bizno", bizNo);
            credential.put("action", "authByAli");
            // The resulting body is {loginType:"facePass", identifier, userId, encrypt:false,
            // credential:{bizno, action:"authByAli"}}.
            body.put("credential", credential);
            return new ZWRequest.Builder(url).header(headers)
                    .requestBody(new ZWJSONObjectRequestBody(body.toJSONString()))
                    .post().build();
        }
    }
}
