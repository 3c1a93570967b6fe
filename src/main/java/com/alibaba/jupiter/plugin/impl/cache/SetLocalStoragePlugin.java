/*
 * Plugin that saves a string value from the JS caller under its key and replies with result
 * "true".
 */
package com.alibaba.jupiter.plugin.impl.cache;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.jupiter.extension.tool.UserTools;

/**
 * 存储本地数据
 */
public class SetLocalStoragePlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject data, IJSCallback call) {
        try {
            String key = data.getString("key");
            String value = data.getString("value");
            // Appending UserTools.getUserId() keeps entries separate per id, so key "a" with id
            // "7" is stored as "a7" and read back only under that id.
            LocalStorageSpUtil.putString(key + UserTools.getUserId(), value);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result","true");

            call.onSuccess(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            call.onFailure(2,e.getMessage());
        }
    }
}
