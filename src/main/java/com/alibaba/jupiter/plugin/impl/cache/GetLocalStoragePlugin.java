/*
 * Plugin that reads a string saved by SetLocalStoragePlugin and returns it to the JS caller under
 * the same key it asked for.
 */
package com.alibaba.jupiter.plugin.impl.cache;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.jupiter.extension.tool.UserTools;

/**
 * 获取本地数据
 */
public class GetLocalStoragePlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject data, IJSCallback call) {
        try {
            String key = data.getString("key");
            // The stored key is the caller's key plus UserTools.getUserId(), so key "a" with id
            // "7" reads "a7"; an absent entry yields an empty string.
            String result = LocalStorageSpUtil.getString(key + UserTools.getUserId(), "");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(key, result);
            call.onSuccess(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            call.onFailure(2,e.getMessage());
        }
    }
}
