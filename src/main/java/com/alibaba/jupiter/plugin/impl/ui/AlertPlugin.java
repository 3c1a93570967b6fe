/*
 * Shows a single-button alert with an optional title and message, and reports the clicked position
 * back to script when the user taps.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

/**
 * 普通的对话框
 */
public class AlertPlugin extends EGApiPlugin {


    @Override
    public void execute(JSONObject parameter, final IJSCallback callback) {
        try {
            String message = parameter.getString("message");
            String title = parameter.getString("title");
            String buttonName = parameter.getString("buttonName");
            // Falls back to 确定 when buttonName is null or empty.
            String button = TextUtils.isEmpty(buttonName) ? "确定" : buttonName;
            // The label goes in the cancel slot with no other buttons, so it is the only button
            // supplied.
            new AlertView(title, message, button, null,
                    null,
                    mContext, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    JSONObject data = new JSONObject();
                    data.put("buttonIndex",position);
                    callback.onSuccess(data);
                }
            }).show();
        }catch (Exception e){
            e.printStackTrace();
            callback.onFailure(1,e.getMessage());
        }
    }
}
