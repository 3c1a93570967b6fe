/*
 * Combines the service and notification interfaces into one chat service type, redeclaring onCall
 * and onNotifyEvent with unchanged signatures.
 */
package cn.com.jalvimex.im.tencent.tuichat;

import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuicore.interfaces.ITUIService;

import java.util.Map;

public interface ITUIChatService extends ITUIService, ITUINotification {
    @Override
    Object onCall(String method, Map<String, Object> param);

    @Override
    void onNotifyEvent(String key, String subKey, Map<String, Object> param);

}
