/*
 * Receives callbacks from the push SDK. It stores the client id against the user and caches the
 * device token. The token is also handed to the IM SDK when the IM login matches the signed-in
 * account. Pass-through message payloads are turned into local notifications, and each message is
 * acknowledged to the push backend before its payload is parsed.
 */
package cn.com.jalvimex.push.service;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.utils.TUIUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.push.bean.PushBody;
import cn.com.jalvimex.push.utils.NotificationHelper;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.tencent.imsdk.v2.V2TIMManager;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.utils.JsonUtils;

/**
 * 个推消息回调服务
 */
public class PushReceiveService extends GTIntentService {
    public PushReceiveService() {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    /**
     * 接收 cid 通知
     *
     * @param context 上下文
     * @param clientId 个推clientId
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        UserBiz.get().setClientId(context, clientId);
    }


    /**
     * 接收 token 通知
     *
     * @param context 上下文
     */
    @Override
    public void onReceiveDeviceToken(Context context, String token) {
        // The token is cached whether or not the check below passes, so the latest value is kept
        // even when it is not registered now.
        SPHelper.getInstance().put("sp_key_push_token", token);
        // 仅当IM登录用户与当前账号一致时注册推送token
        if (UserBiz.get().isLoginUser() && TextUtils.equals(V2TIMManager.getInstance().getLoginUser(), UserBiz.get().getAccountID())) TUIUtils.setPushToken(context, token);
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
    }


    // 推透传消息的时候才有效
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // A null message is ignored without sending any feedback.
        if (msg == null)
            return;
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        // 回执上报后台
        PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 60001);
        if (payload != null) {
            // Decoded with the platform default charset, which on Android is UTF-8.
            String data = new String(payload);
            try {
                // The payload is JSON mapped onto PushBody; a null result is skipped silently and
                // a thrown exception is only logged, so either way no notification appears.
                PushBody body = JsonUtils.parseObject(data, PushBody.class);
                if (body != null)
                    NotificationHelper.getInstance().showPushNotification(PushReceiveService.this, body, taskid, messageid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
    }

    @Override
    public void onReceiveServicePid(Context context, int i) {
    }

}
