// Stand-in for the Tencent TUIConversation module (com.tencent.qcloud.tuiconversation, a TUIKit
// source module not served by any Maven registry): turns an IM SDK conversation into the
// ConversationInfo the lists show: names, face, unread count, last message, pin, draft, @ marks.
package com.tencent.qcloud.tuiconversation.util;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalvimex.im.tencent.tuichat.bean.DraftInfo;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;

public class ConversationUtils {
    private ConversationUtils() {
    }

    /** Null for a null conversation. The title is the show name, else the user or group id. */
    public static ConversationInfo convertV2TIMConversation(Context context, V2TIMConversation conversation) {
        if (conversation == null) {
            return null;
        }
        ConversationInfo info = new ConversationInfo();
        boolean group = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        info.setGroup(group);
        info.setConversationId(conversation.getConversationID());
        info.setId(group ? conversation.getGroupID() : conversation.getUserID());
        String name = conversation.getShowName();
        if (TextUtils.isEmpty(name)) {
            name = info.getId();
        }
        info.setTitle(name);
        info.setShowName(name);
        info.setIconPath(conversation.getFaceUrl());
        info.setUnRead(conversation.getUnreadCount());
        info.setLastMessage(conversation.getLastMessage());
        info.setLastMessageTime(conversation.getLastMessage() == null ? 0 : conversation.getLastMessage().getTimestamp());
        info.setTop(conversation.isPinned());
        info.setGroupType(conversation.getGroupType());
        info.setGroupAtInfoList(new ArrayList<>(conversation.getGroupAtInfoList()));
        info.setShowDisturbIcon(conversation.getRecvOpt() != 0);
        if (!TextUtils.isEmpty(conversation.getDraftText())) {
            DraftInfo draft = new DraftInfo();
            draft.setDraftText(conversation.getDraftText());
            draft.setDraftTime(conversation.getDraftTimestamp());
            info.setDraft(draft);
        }
        return info;
    }
}
