package com.tencent.qcloud.tuikit.tuisearch.util;

import com.tencent.imsdk.v2.V2TIMConversation;

/** Conversation ids and chat types as the IM SDK names them. */
public class TUISearchUtils {

    /** "group_<id>" for a group, "c2c_<id>" for a user; null without an id. */
    public static String getConversationIdByUserId(String id, boolean isGroup) {
        if (id == null) {
            return null;
        }
        return (isGroup ? "group_" : "c2c_") + id;
    }

    public static boolean isGroupChat(int chatType) {
        return chatType == V2TIMConversation.V2TIM_GROUP;
    }
}
