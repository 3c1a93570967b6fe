/*
 * Runs a plugin API call, described by a JSON debug message, through the Jupiter plugin execution
 * service against the current activity. The outcome is wrapped into a reply for the h5-simulator
 * window. Messages are routed here when their otherWindow field equals MODULE_NAME. Every shorter
 * success or failure callback funnels into one of the two fuller handlers. Those build an
 * EGBridgeResponse, tag it with the API name and hand it to processCallback, which sends it out
 * through the ConsumeCallback.
 */
package com.alibaba.gov.android.debugtool.consumer;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.gov.android.api.jupiter.IJupiterPluginExecuteService;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.debugtool.IDebugToolContext;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * H5模拟器消费者，用于执行模拟的插件调用并回传结果
 */
public class H5SimulatorConsumer implements IDebugToolConsumer {
    private final static String MODULE_NAME = "h5-simulator";

    @Override
    public void consume(IDebugToolContext context, String message, ConsumeCallback callback) {
        // If the service is not registered, the message is dropped and no reply is sent.
        IJupiterPluginExecuteService handler = (IJupiterPluginExecuteService) ServiceManager.getInstance().getService(IJupiterPluginExecuteService.class.getName());
        if (handler != null) {
            // The message must carry apiName and params fields, and the params object is passed
            // straight to the plugin.
            JSONObject jsonObject = JSON.parseObject(message);
            String api = jsonObject.getString("apiName");
            JSONObject params = jsonObject.getJSONObject("params");
            handler.run(ActivityManager.getInstance().getCurrentActivity(), api, params, null, new IJSCallback() {
                @Override
                public void onFailure(String extMsg) {
                    // A message-only failure is reported with code 1 and the extra text behind a
                    // fixed prefix.
                    this.onFailure(1, "未知错误：" + extMsg);
                }

                @Override
                public void onSuccess() {
                    // A success without data is forwarded as a success with null data.
                    this.onSuccess(null);
                }

                @Override
                public void onFailure(int code, String msg) {
                    this.onFailure(code, msg, null);
                }

                @Override
                public void onSuccess(JSONObject data) {
                    EGBridgeResponse.Success resp = new EGBridgeResponse.Success(data);
                    JSONObject respObj = resp.get();
                    // jupiter_ext carries the name of the API that produced this response.
                    respObj.put("jupiter_ext", api);
                    processCallback(JSON.toJSONString(respObj, SerializerFeature.DisableCircularReferenceDetect));
                }

                @Override
                public void onFailure(int code, String msg, JSONObject data) {
                    // Code 0 is rewritten to 1, so a failure never goes out with code 0. A null
                    // message becomes a generic text.
                    if (code == 0) {
                        code = 1;
                    }
                    if (msg == null) {
                        msg = "未知错误";
                    }
                    EGBridgeResponse.Failure resp = new EGBridgeResponse.Failure(code, msg, data);
                    JSONObject respObj = resp.get();
                    respObj.put("jupiter_ext", api);
                    processCallback(JSON.toJSONString(respObj, SerializerFeature.DisableCircularReferenceDetect));
                }

                // Nests the serialized response together with the raw request message under param,
                // with type 3 and otherWindow set to MODULE_NAME. responseData is a JSON string
                // embedded in the outer JSON, not an object.
                private void processCallback(String responseData) {
                    JSONObject jsResponseData = new JSONObject();
                    jsResponseData.put("responseData", responseData);
                    jsResponseData.put("requestParam", message);
                    JSONObject callbackObj = new JSONObject();
                    callbackObj.put("param", jsResponseData);
                    callbackObj.put("type", 3);
                    callbackObj.put("otherWindow", MODULE_NAME);
                    String processedResult = JSON.toJSONString(callbackObj, SerializerFeature.DisableCircularReferenceDetect);
                    callback.callback(processedResult);
                }

            });
        }
    }

    @Override
    public boolean isConsumer(String message) {
        try {
            // A message that cannot be parsed as a JSON object lands in the catch below, is logged
            // and is rejected.
            String otherWindow = JSON.parseObject(message).getString("otherWindow");
            return TextUtils.equals(MODULE_NAME, otherWindow);
        } catch (Exception e) {
            GLog.e("H5SimulatorConsumer", Log.getStackTraceString(e));
        }
        return false;
    }
}
