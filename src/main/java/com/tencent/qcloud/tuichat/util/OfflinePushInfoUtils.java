/*
 * Builds the V2TIMOfflinePushInfo attached to an outgoing message, so that offline notifications
 * show a title, text and avatar. It branches on whether groupID is empty. Group pushes take the
 * group name as title and prefix the text with the sender's name; one-to-one pushes build the
 * title from the nickname. Business fields go into an OfflinePushExtInfo, which Gson serializes
 * into the ext bytes. Fixed vendor channel, category and priority settings follow, with a custom
 * sound only when the private-ring option is on.
 */
package com.tencent.qcloud.tuichat.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.qcloud.config.TUIChatConfigs;
import com.tencent.qcloud.face.FaceManager;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.push.OfflinePushExtInfo;
import com.selrovel.core.utils.UIUtils;

import java.util.List;

public class OfflinePushInfoUtils {
    /**
     * The sound name and FCM channel are applied only when the private-ring config is enabled.
     */
    public static final String PRIVATE_RING_NAME = "private_ring";
    public static final String FCM_PUSH_CHANNEL_ID = "fcm_push_channel";

    public static V2TIMOfflinePushInfo createOfflinePushInfo(
            String chatId,
            String nickname,
            String groupID,
            String groupName,
            String faceUrl,
            String desc,
            List<String> atUserList
    ) {
        Context context = UIUtils.getApplication();
        // desc is replaced by FaceManager.emojiJudge's text before any nickname prefix is added,
        // so the prefix does not pass through it.
        desc = FaceManager.emojiJudge(context,desc).toString();
        OfflinePushExtInfo ext = new OfflinePushExtInfo();
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        // A null or empty groupID selects the one-to-one branch, where chatId becomes the sender.
        if (!TextUtils.isEmpty(groupID)) {
            //群聊
            ext.getBusinessInfo().setChatType(V2TIMConversation.V2TIM_GROUP);
            ext.getBusinessInfo().setSender(groupID);
            ext.getBusinessInfo().setTitle(groupName);
            v2TIMOfflinePushInfo.setTitle(groupName);

            // 有群名片时以群名片作为发送者昵称
            String groupNameCard = TUIConfig.getGroupNameCard(groupID);
            // A non-empty group name card replaces nickname both for the text prefix and for
            // setNickname below.
            if (!TextUtils.isEmpty(groupNameCard)) {
                nickname = groupNameCard;
            }
            // Example: nickname "Amy" and desc "hi" give "Amy：hi" with a full-width colon. An
            // empty desc stays empty and gets no prefix.
            if (!TextUtils.isEmpty(desc) && !TextUtils.isEmpty(nickname)) {
                desc = nickname + "：" + desc;
            }
            //atUserList存的是userId
            ext.getBusinessInfo().setAtUserIds(atUserList);
            // A missing group face URL falls back to a fixed default avatar.
            ext.getBusinessInfo().setFaceUrl(TextUtils.isEmpty(faceUrl) ? "https://static.example/assets/group_avatar.png?width=96&height=96" : faceUrl);
        } else {
            //单聊
            ext.getBusinessInfo().setSender(chatId);
            v2TIMOfflinePushInfo.setTitle(nickname + " 发来一条私信");
            ext.getBusinessInfo().setTitle(nickname);
            ext.getBusinessInfo().setFaceUrl(faceUrl);
        }
        ext.getBusinessInfo().setNickname(nickname);
        ext.getBusinessInfo().setContent(desc);

        ext.getConfigInfo().setFCMPushType(0);
        ext.getConfigInfo().setFCMNotificationType(0);

        // With an empty desc the push desc stays unset, while the ext content still carries the
        // value.
        if (!TextUtils.isEmpty(desc)) {
            v2TIMOfflinePushInfo.setDesc(desc);
        }
        // ext is serialized here, so vendor settings applied to the push info afterwards do not
        // appear in the ext bytes.
        v2TIMOfflinePushInfo.setExt(new Gson().toJson(ext).getBytes());

        v2TIMOfflinePushInfo.setAndroidXiaoMiChannelID("111495");
        v2TIMOfflinePushInfo.setAndroidOPPOChannelID("IM");
        if (TUIChatConfigs.getConfigs().getGeneralConfig().isAndroidPrivateRing()) {
            v2TIMOfflinePushInfo.setAndroidSound(PRIVATE_RING_NAME);
            v2TIMOfflinePushInfo.setAndroidFCMChannelID(FCM_PUSH_CHANNEL_ID);
        }

        v2TIMOfflinePushInfo.setAndroidHuaWeiCategory("IM");
        v2TIMOfflinePushInfo.setAndroidOPPOCategory("IM");
        v2TIMOfflinePushInfo.setAndroidVIVOCategory("IM");

        v2TIMOfflinePushInfo.setIOSInterruptionLevel("time-sensitive");
        v2TIMOfflinePushInfo.enableIOSBackgroundNotification(false);

        v2TIMOfflinePushInfo.setAndroidHonorImportance("NORMAL");

        v2TIMOfflinePushInfo.setAndroidMeizuNotifyType(1);
        return v2TIMOfflinePushInfo;
    }
}
