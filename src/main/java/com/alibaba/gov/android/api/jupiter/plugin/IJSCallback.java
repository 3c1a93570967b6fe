package com.alibaba.gov.android.api.jupiter.plugin;

import com.alibaba.fastjson.JSONObject;

/**
 * The answer of a JS API call back to the page.
 */
public interface IJSCallback {
    void onSuccess();

    void onSuccess(JSONObject data);

    void onFailure(String errMsg);

    void onFailure(int code, String errMsg);

    void onFailure(int code, String errMsg, JSONObject data);
}
