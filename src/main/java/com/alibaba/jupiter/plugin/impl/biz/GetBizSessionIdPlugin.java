/*
 * Reads the stored session id from shared preferences and returns it to the JavaScript caller
 * under the key biz_sessionId; any exception is reported through onFailure with its message.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;

/**
 * 获取BizSessionId插件
 */
public class GetBizSessionIdPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject jo, IJSCallback iJSCallback) {
        try {
            // The default is null, so when no value has been saved the caller still gets
            // onSuccess, with a null biz_sessionId rather than a failure.
            String bizSessionId= SharedPreferencesUtil.getString("biz_session_id",null);
            JSONObject result=new JSONObject();
            result.put("biz_sessionId",bizSessionId);
            iJSCallback.onSuccess(result);
        }catch (Exception e){
            e.printStackTrace();
            iJSCallback.onFailure(e.getMessage());
        }
    }
}
