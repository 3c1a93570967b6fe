/*
 * JSAPI callback interceptor that spots JS error reports and formats them. interceptCallback marks
 * itself interceptable with the HANDLE_BY_JS_ERROR flag when JsErrorParser recognizes the call,
 * and always returns null. formatJsError turns a call's params into an object holding only
 * "error", or an empty object when seedId is empty.
 */
package com.alibaba.ariver.tools.biz.fetchjserror;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.core.jsapiintercept.InterceptFlag;
import com.alibaba.ariver.tools.core.jsapiintercept.JsApiCallbackInterceptorBase;
import com.alibaba.fastjson.JSONObject;

@Keep
public class RVToolsJsErrorInterceptor extends JsApiCallbackInterceptorBase {
    private static final String LOG_TAG = "RVTools_RVToolsJsErrorInterceptor";

    public static JSONObject formatJsError(NativeCallContext nativeCallContext) {
        JsErrorParseResult<JSONObject> jsErrorParseResult = JsErrorParser.parseWorkerError(nativeCallContext);
        // Example: params {"seedId":"H5_CUSTOM_ERROR","param3":"x is undefined"} give {"error":"x
        // is undefined"}; a missing or empty param3 gives {"error":""}.
        if (!jsErrorParseResult.containsErrorInfo) {
            return new JSONObject();
        } else {
            RVLogger.d(LOG_TAG, "js error: " + jsErrorParseResult.errorInfo.toString());
            JSONObject jsErrorContent = jsErrorParseResult.errorInfo;

            String errorMessage = jsErrorContent.getString("param3");
            JSONObject jsErrorResult = new JSONObject();
            jsErrorResult.put("error", TextUtils.isEmpty(errorMessage) ? "" : errorMessage);
            return jsErrorResult;
        }
    }

    @Override
    public JSONObject interceptCallback(NativeCallContext nativeCallContext, JSONObject callbackData) {
        // Setting these two values is the method's only effect; nothing is changed when the call
        // is not an error.
        if (JsErrorParser.containsJsError(nativeCallContext)) {
            setCanIntercept(true);
            setFlag(InterceptFlag.HANDLE_BY_JS_ERROR);
        }
        return null;
    }
}
