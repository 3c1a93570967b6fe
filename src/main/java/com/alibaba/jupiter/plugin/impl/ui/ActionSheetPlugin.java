/*
 * Shows a bottom action sheet built from script parameters and returns the position of the tapped
 * button. The dialog is built and shown inside execute, but the callback fires later from the
 * click listener.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

/**
 * 从底部弹出菜单
 */
public class ActionSheetPlugin extends EGApiPlugin {


    @Override
    public void execute(JSONObject parameter, final IJSCallback callback) {
        try {
            String title = parameter.getString("title");
            String cancelButton = parameter.getString("cancelButton");
            JSONArray otherButtons = parameter.getJSONArray("otherButtons");
            // If otherButtons is absent, getJSONArray yields null and the size call throws, which
            // the catch turns into failure code 1.
            String [] buttons = new String[otherButtons.size()];
            for(int i=0;i<otherButtons.size();i++){
                buttons[i] = otherButtons.getString(i);
            }
            new AlertView(title, null,cancelButton, null,
                    buttons,
                    mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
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
