/*
 * Opens a messaging app addressed to phoneNumber, with the text parameter prefilled as the body,
 * and leaves the user to send it.
 */
package com.alibaba.jupiter.plugin.impl.device;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

/**
 * 发送短信插件
 */
public class SmsPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject paramsIn, IJSCallback iCallBack) {
        try {
            String phoneNumber = paramsIn.getString("phoneNumber");
            String text = paramsIn.getString("text");
            // The number is appended as-is to the sms: scheme, so a missing phoneNumber gives
            // "sms:null".
            Uri uri = Uri.parse("sms:" + phoneNumber);
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
            // The sms_body extra holds the prefilled message; a missing text is put as a null
            // extra.
            sendIntent.putExtra("sms_body", text);
            this.mContext.startActivity(sendIntent);
            iCallBack.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            iCallBack.onFailure(e.getMessage());
        }
    }
}
