/*
 * Plugin that deletes a value saved by SetLocalStoragePlugin and reports success to the JS caller
 * with result "true".
 */
package com.alibaba.jupiter.plugin.impl.cache;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.jupiter.extension.tool.UserTools;

/**
 * 移除本地数据
 */
public class RemoveLocalStoragePlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject data,IJSCallback call) {
        try {
            String key = data.getString("key");
            // Uses the same caller-key-plus-user-id suffix as the setter; storing null deletes the
            // entry, so a missing entry still succeeds.
            LocalStorageSpUtil.putString(key + UserTools.getUserId(), null);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result","true");

            call.onSuccess(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            call.onFailure(2,e.getMessage());
        }
    }
}
