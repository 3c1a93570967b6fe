/*
 * A flat copy of one IM SDK message's sender, chat and content fields.
 * MessageInfoUtil.convertTIMMessage2MessageInfo fills it, and SearchMessageBean groups these per
 * conversation. The source message is kept beside the copied fields in timMessage.
 */
package com.tencent.qcloud.tuikit.tuisearch.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

/** A found message as the search screens show it: sender, chat, text and the IM SDK message. */
public class MessageInfo implements Serializable {

    /**
     * The SDK message the other fields were read from. Those fields are plain copies, so nothing
     * here updates them if the message changes.
     */
    private V2TIMMessage timMessage;

    private String fromUser;

    private String nickName;

    private String nameCard;

    /**
     * MessageInfoUtil never sets this field, so it stays null unless a caller sets it.
     */
    private String friendRemark;

    private String faceUrl;

    private String userId;

    private String groupId;

    /**
     * True when the source message had a non-empty group id. It is set from the same value as
     * groupId.
     */
    private boolean isGroup;

    /**
     * Stays null for message types other than text and custom, and when their element is missing.
     */
    private Object extra;

    private long msgTime;

    public V2TIMMessage getTimMessage() { return timMessage; }
    public void setTimMessage(V2TIMMessage timMessage) { this.timMessage = timMessage; }
    public String getFromUser() { return fromUser; }
    public void setFromUser(String fromUser) { this.fromUser = fromUser; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getNameCard() { return nameCard; }
    public void setNameCard(String nameCard) { this.nameCard = nameCard; }
    public String getFriendRemark() { return friendRemark; }
    public void setFriendRemark(String friendRemark) { this.friendRemark = friendRemark; }
    public String getFaceUrl() { return faceUrl; }
    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public boolean isGroup() { return isGroup; }
    public void setGroup(boolean group) { isGroup = group; }
    /** The text of a text message, the description of a custom one. */
    public Object getExtra() { return extra; }
    public void setExtra(Object extra) { this.extra = extra; }
    /** Server time in seconds. */
    public long getMsgTime() { return msgTime; }
    public void setMsgTime(long msgTime) { this.msgTime = msgTime; }
}
