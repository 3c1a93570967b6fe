/*
 * Gets the verification result as JSON, or an error code and message.
 */
package com.alibaba.gov.android.api.login;

import com.alibaba.fastjson.JSONObject;

public interface IThirdPartVerifyCallback {
    void onSuccess(JSONObject result);

    void onError(String errorCode, String errorMsg);
}
