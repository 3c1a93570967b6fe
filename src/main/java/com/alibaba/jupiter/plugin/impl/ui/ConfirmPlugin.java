/*
 * Shows a confirm dialog whose buttons come from the buttonLabels array, and reports the tapped
 * position to script from the click listener.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

/**
 * 确认对话框
 */
public class ConfirmPlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject parameter, final IJSCallback callback) {
        try {
            String message = parameter.getString("message");
            String title = parameter.getString("title");
            JSONArray buttonLabels = parameter.getJSONArray("buttonLabels");
            // Labels keep their array order; a missing buttonLabels array makes the size call
            // throw, which ends in failure code 1.
            String [] buttons = new String[buttonLabels.size()];
            for(int i=0;i<buttonLabels.size();i++){
                buttons[i] = buttonLabels.getString(i);
            }
            // The labels are passed as the destructive array, with no cancel text and no other
            // buttons, so every button shown comes from buttonLabels.
            new AlertView(title, message, null, buttons,
                    null,
                    mContext, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Reports the position as AlertView gives it, with no mapping back to array
                    // indices.
                    JSONObject data = new JSONObject();
                    data.put("buttonIndex",position);
                    callback.onSuccess(data);
                }
            }).show();
        }catch (Exception e){
            // Errors are printed and reported as code 1 with their message.
            e.printStackTrace();
            callback.onFailure(1,e.getMessage());
        }
    }
}
