/*
 * Answers the showCookie command with the cookies for the URL the debug context reports as the
 * current Jupiter page. Cookies are read from the system WebView CookieManager and from the UC
 * WebView cookie store. Both results go into a single JSON reply of type 3.
 */
package com.alibaba.gov.android.debugtool.consumer;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.gov.android.debugtool.IDebugToolContext;
import com.alibaba.gov.android.foundation.utils.GLog;

/**
 * Cookie显示消费者，用于返回当前页面的Cookie信息
 */
public class ShowCookieConsumer implements IDebugToolConsumer {
    private final static String TAG = "ShowCookieConsumer";

    @Override
    public void consume(IDebugToolContext context, String message, ConsumeCallback callback) {
        String jupiterUrl = context.getJupiterUrl();
        JSONObject param = new JSONObject();
        param.put("url", jupiterUrl);
        param.put("command", "Cookie信息");
        JSONObject cookieResult = new JSONObject();
        // The system CookieManager returns null when it holds no cookies for the URL, so sys_core
        // can be null.
        String sysCookieResult = CookieManager.getInstance().getCookie(jupiterUrl);
        cookieResult.put("sys_core", sysCookieResult);
        try {
            // A failure in the UC cookie lookup is caught and logged, so the reply still goes out
            // with only sys_core filled in.
            String ucCookieResult = com.uc.webview.export.CookieManager.g().f(jupiterUrl);
            cookieResult.put("uc_core", ucCookieResult);
        } catch (Exception e) {
            GLog.e(TAG, e.getMessage());
        }

        param.put("result", cookieResult);
        JSONObject callbackObj = new JSONObject();
        callbackObj.put("type", 3);
        callbackObj.put("param", param);
        callback.callback(JSON.toJSONString(callbackObj, SerializerFeature.DisableCircularReferenceDetect));
    }

    @Override
    public boolean isConsumer(String message) {
        return TextUtils.equals(message, "showCookie");
    }
}
