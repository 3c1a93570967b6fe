/*
 * Callback pair that reports either a fastjson JSONObject result or an error string.
 */
package com.alibaba.gov.android.api.initdata;

import com.alibaba.fastjson.JSONObject;

public interface EPInitDataResultCallback {
    public void result(JSONObject result);
    public void error(String error);
}
