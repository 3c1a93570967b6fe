package cn.com.jalvimex.im.tencent.tuichat;

import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuicore.interfaces.ITUIService;

import java.util.Map;

/**
 * Chat module contract that combines TUICore service calls and event notifications. It declares
 * nothing beyond the two inherited methods.
 */
public interface ITUIChatService extends ITUIService, ITUINotification {
    @Override
    Object onCall(String s, Map<String, Object> map);

    @Override
    void onNotifyEvent(String s, String s1, Map<String, Object> map);

}
