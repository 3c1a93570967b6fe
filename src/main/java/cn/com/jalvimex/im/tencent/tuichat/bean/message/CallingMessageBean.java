package cn.com.jalvimex.im.tencent.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The record of an audio (call type 1) or video (2) call in a chat, a custom message whose JSON
 * data carries "call_type".
 */
public class CallingMessageBean extends TUIMessageBean {

    private int callType;

    public int getCallType() {
        return callType;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getCustomElem() == null || v2TIMMessage.getCustomElem().getData() == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject(new String(v2TIMMessage.getCustomElem().getData(), StandardCharsets.UTF_8));
            callType = data.optInt("call_type");
        } catch (Exception e) {
            callType = 0;
        }
    }

    @Override
    public String onGetDisplayString() {
        return callType == 2 ? "[视频通话]" : "[语音通话]";
    }
}
