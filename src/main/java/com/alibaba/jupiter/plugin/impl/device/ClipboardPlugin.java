/*
 * Copies the text parameter to the system clipboard as plain text under a fixed label and reports
 * success.
 */
package com.alibaba.jupiter.plugin.impl.device;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

/**
 * 剪贴板插件
 */
public class ClipboardPlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject paramsIn, IJSCallback iCallBack) {
        try {
            // A missing text key reads as null, and that null is still handed to newPlainText.
            // Only a JSONException is caught here, so other runtime exceptions leave execute
            // without either callback being sent.
            String text = paramsIn.getString("text");
            // 将一段文本复制到系统剪切板
            ClipboardManager clipboardManager = (ClipboardManager) this.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建一个新的text型Clip对象
            ClipData clip = ClipData.newPlainText("文本", text);
            // 传递ClipData对象
            clipboardManager.setPrimaryClip(clip);
            iCallBack.onSuccess();
        } catch (JSONException e) {
            e.printStackTrace();
            iCallBack.onFailure(e.getMessage());
        }
    }
}
