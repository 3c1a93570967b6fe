/*
 * Opens the phone dialer prefilled with the number taken from the corpId parameter; ACTION_DIAL
 * shows the number without placing the call.
 */
package com.alibaba.jupiter.plugin.impl.device;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

/**
 * 拨打电话插件
 */
public class PhoneCallPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject paramsIn, IJSCallback iCallBack) {
        try {
            // A missing corpId makes the URI "tel:null" rather than throwing. When no app can
            // handle the intent, startActivity throws and the failure carries that message.
            Uri uri = Uri.parse("tel:" + paramsIn.getString("corpId"));
            Intent callIntent = new Intent(Intent.ACTION_DIAL, uri);
            this.mContext.startActivity(callIntent);
            iCallBack.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            iCallBack.onFailure(e.getMessage());
        }
    }
}
