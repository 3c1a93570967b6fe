/*
 * Callback that receives either the successful SSO config JSON or the cause of failure.
 */
package com.alibaba.jupiter.extension.sso;

import com.alibaba.fastjson.JSONObject;

public interface ISSOConfigCallback {
    void onSuccess(JSONObject jsonObject) throws CloneNotSupportedException;
    void onFailure(Throwable throwable) throws CloneNotSupportedException;
}
