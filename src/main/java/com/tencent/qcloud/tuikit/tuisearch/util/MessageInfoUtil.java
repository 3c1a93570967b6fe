/*
 * Copies an SDK message's sender, chat and time fields, plus its readable content, into a new
 * MessageInfo for the search screens. The SDK message itself is stored too.
 */
package com.tencent.qcloud.tuikit.tuisearch.util;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuisearch.bean.MessageInfo;

/** Turns IM SDK messages into the search screens' MessageInfo. */
public class MessageInfoUtil {

    /** Null for no message. */
    public static MessageInfo convertTIMMessage2MessageInfo(V2TIMMessage message) {
        if (message == null) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        info.setTimMessage(message);
        info.setFromUser(message.getSender());
        info.setNickName(message.getNickName());
        info.setNameCard(message.getNameCard());
        info.setFaceUrl(message.getFaceUrl());
        // A message counts as a group message only when its group id is non-empty, so both null
        // and "" count as one-to-one.
        info.setGroup(!TextUtils.isEmpty(message.getGroupID()));
        info.setGroupId(message.getGroupID());
        info.setUserId(message.getUserID());
        info.setMsgTime(message.getTimestamp());
        // Only text and custom messages get extra: the text for a text message, the description
        // for a custom one. Every other type, or a missing element, leaves extra null.
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && message.getTextElem() != null) {
            info.setExtra(message.getTextElem().getText());
        } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && message.getCustomElem() != null) {
            info.setExtra(message.getCustomElem().getDescription());
        }
        return info;
    }
}
