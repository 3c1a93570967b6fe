/*
 * Receives callbacks from the push SDK's intent service. The client id is stored in UserBiz. A
 * pass-through message is acknowledged with code 60001. If notifications are enabled, its payload
 * is parsed as a PushBody and shown through PushNotificationManager along with the message's task
 * and message ids. Every other callback is left empty.
 */
package cn.com.jalvimex.push;

import android.content.Context;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.utils.NotificationUtil;
import cn.com.jalvimex.push.bean.PushBody;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.selrovel.core.utils.JsonUtils;

/**
 * 个推消息接收服务
 */
public class PushReceiveService extends GTIntentService {
    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    // 个推分配给本设备的clientid
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // 设置ClientId
        UserBiz.get().setClientId(clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // A null message returns before any feedback is sent.
        if (gtTransmitMessage == null)
            return;

        // 透传消息的处理。
        String taskid = gtTransmitMessage.getTaskId();
        String messageid = gtTransmitMessage.getMessageId();
        byte[] payload = gtTransmitMessage.getPayload();

        // 向个推后台反馈收到消息
        PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 60001);
        // 如果没有打开通知权限不会生成通知。
        if (!NotificationUtil.isNotificationEnabled(context)) {
            return;
        }
        if (payload != null) {
            // Decoded with the platform's default charset.
            String data = new String(payload);
            try {
                // Parsing and showing the notification share one catch, so a malformed payload or
                // a failed notification drops only this message.
                PushBody pushBody = JsonUtils.fromJson(data, PushBody.class);
                if (pushBody != null) {
                    PushNotificationManager.get(this).showNotification(pushBody, taskid, messageid);
                }
            } catch (Exception e) {
                // 推送数据异常或者通知生成异常
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
    }
}
