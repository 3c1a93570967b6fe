/*
 * Recognizes and extracts JS error reports carried in JSAPI calls. containsJsError treats a call
 * as an error report only when its name is "remoteLog" (ignoring case) and its "seedId" param
 * starts with "H5_CUSTOM_ERROR". parseWorkerError checks neither the name nor the prefix. It
 * returns a clone of the whole params whenever seedId is non-empty, so callers are expected to
 * gate it with containsJsError.
 */
package com.alibaba.ariver.tools.biz.fetchjserror;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

/**
 * js报错解析类
 */
@Keep
public class JsErrorParser {
    private static final String LOG_TAG = "RVTools_JsErrorParser";

    public static final String WORKER_JSERROR_JSAPI = "remoteLog";

    /**
     * 判断当前jsapi调用中是否包含js错误信息
     */
    public static boolean containsJsError(NativeCallContext nativeCallContext) {
        boolean containsJsError = false;
        // Calls with any other name are never treated as errors, whatever their params hold.
        if (WORKER_JSERROR_JSAPI.equalsIgnoreCase(nativeCallContext.getName())) {
            containsJsError = containsWorkerJsError(nativeCallContext);
        }
        if (containsJsError) {
            // Params are logged only for calls that matched.
            RVLogger.d(LOG_TAG, "containsJsError: " + nativeCallContext.getParams().toString());
        }
        return containsJsError;
    }

    /**
     * 判断Worker的jsapi调用中是否包含js错误信息
     */
    private static boolean containsWorkerJsError(NativeCallContext nativeCallContext) {
        JSONObject params = nativeCallContext.getParams();

        String seedId = JSONUtils.getString(params, "seedId");
        // A missing or empty seedId means the call is not an error report.
        if (TextUtils.isEmpty(seedId)) {
            return false;
        }

        if (seedId.startsWith("H5_CUSTOM_ERROR")) {
            return true;
        }

        if (seedId.startsWith("H5_CUSTOM_ERROR_TINY")) {
            return true;
        }

        return false;
    }

    /**
     * 从Workerjsapi中解析出js错误具体信息
     */
    public static JsErrorParseResult<JSONObject> parseWorkerError(NativeCallContext nativeCallContext) {
        JSONObject params = nativeCallContext.getParams();
        // Only whether seedId is non-empty decides the result; seedId's text is not used as the
        // message.
        String errorMessage = JSONUtils.getString(params, "seedId");
        if (TextUtils.isEmpty(errorMessage)) {
            return JsErrorParseResult.noErrorInfoFound();
        } else {
            // Returns a clone rather than the call's own params object as the error info.
            return JsErrorParseResult.foundErrorInfo((JSONObject) params.clone());
        }
    }
}
