/*
 * Implemented by AccountProcessor and InitProcessor; each builds its model from data and calls its
 * listener.
 */
package com.selrovel.passport.processor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析接口返回的 data 对象并通知回调
 */
public interface JsonProcessor {
    void process(JSONObject dataObj) throws JSONException;
}
