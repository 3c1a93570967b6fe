/*
 * Opens the voice recognition dialog through the service bus, with a fixed Chinese string, and
 * sends the recognized text back to JavaScript under the key result. Code 0 ends in onSuccess and
 * code -2 in failure -1. The listener sends no callback for any other code.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.dialog.IVoiceRecognitionDialogService;
import com.alibaba.gov.android.api.dialog.OnVoiceResultListener;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 语音识别插件
 */
public class VoiceDicationPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject paramsIn, IJSCallback iCallBack) {
        try {
            IVoiceRecognitionDialogService iVoiceRecognitionDialogService = (IVoiceRecognitionDialogService) ServiceManager.getInstance().getService(IVoiceRecognitionDialogService.class.getName());
            if (iVoiceRecognitionDialogService != null) {
                // The same fixed string is passed on every call; nothing from paramsIn reaches the
                // dialog.
                iVoiceRecognitionDialogService.showVoiceDialog(this.mContext, "公积金查询、社保查询、预防接种", new OnVoiceResultListener() {
                    @Override
                    public void onVoiceResult(String s, int i) {
                        // Only codes 0 and -2 are handled; a code of -1, for example, leaves the
                        // JavaScript side without any response from this listener.
                        if (i == 0) {
                            JSONObject result=new JSONObject();
                            result.put("result",s);
                            iCallBack.onSuccess(result);
                        } else if (i == -2) {
                            // The cancel case is reported with code -1 and a user-cancelled
                            // message, not with the raw -2.
                            iCallBack.onFailure(-1,"用户取消操作");
                        }
                    }
                });
            }else{
                // A null service lookup fails with a service-loading error message.
                iCallBack.onFailure("服务加载异常");
            }
        }catch (Exception e){
            e.printStackTrace();
            iCallBack.onFailure(e.getMessage());
        }
    }
}
