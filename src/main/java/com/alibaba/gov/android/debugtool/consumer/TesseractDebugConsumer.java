/*
 * Answers the tesseract-debug command with the top page data from the ITesseractPage service. The
 * data is serialized to a JSON string inside a reply whose otherWindow is tesseract-debug.
 */
package com.alibaba.gov.android.debugtool.consumer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.gov.android.debugtool.IDebugToolContext;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.tesseract.page.inter.ITesseractPage;

/**
 * Tesseract调试消费者，用于返回顶层页面数据
 */
public class TesseractDebugConsumer implements IDebugToolConsumer {

    @Override
    public void consume(IDebugToolContext context, String message, ConsumeCallback callback) {
        JSONObject result = new JSONObject();
        result.put("otherWindow", "tesseract-debug");

        ITesseractPage iTesseractPage = (ITesseractPage) ServiceManager.getInstance().getService(ITesseractPage.class.getName());
        // A missing service or missing page data both leave result as an empty string, so a reply
        // is still sent.
        JSONObject data = iTesseractPage != null ? iTesseractPage.getTopPageData() : null;
        // result holds serialized text rather than a nested object, so the receiver must parse it
        // a second time.
        result.put("result", data != null ? JSON.toJSONString(data, SerializerFeature.DisableCircularReferenceDetect) : "");

        String callbackStr = JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect);
        callback.callback(callbackStr);
    }

    @Override
    public boolean isConsumer(String message) {
        // equals is called on the constant, so a null message returns false instead of throwing.
        return "tesseract-debug".equals(message);
    }
}
