/*
 * Service that starts an SMS verification request from JSON parameters, reports through an
 * ISmsVerifyCallback, and exposes a callback through getSmsVerifyCallback.
 */
package com.alibaba.gov.android.api.face.recognition.sms;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

public interface ISmsVerifyService {

    /**
     * 发送短信请求的启动方法
     *
     * @param requestParams 请求参数
     * @param callback      回调接口
     */
    void start(Context context, JSONObject requestParams, ISmsVerifyCallback callback);

    ISmsVerifyCallback getSmsVerifyCallback();
}
