package com.alibaba.gov.android.api.login;

import com.alibaba.fastjson.JSONObject;

/**
 * Checks a person by account and password or by a face-recognition result.
 */
public interface IVerifyAPI {
    void verifyByAccount(String account, String password, IVerifyAPICallback callback);

    void verifyByFace(String bizKey, IVerifyAPICallback callback);

    interface IVerifyAPICallback {
        void onSuccess(JSONObject result);

        void onFail(String errorCode, String errorMsg, JSONObject data);
    }
}
