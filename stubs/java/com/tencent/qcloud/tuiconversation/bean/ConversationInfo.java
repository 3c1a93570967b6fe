// Stand-in for the Tencent TUIConversation module (com.tencent.qcloud.tuiconversation, a TUIKit
// source module not served by any Maven registry): one conversation as the lists show it.
package com.tencent.qcloud.tuiconversation.bean;

import cn.com.jalvimex.im.tencent.tuichat.bean.DraftInfo;

import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConversationInfo implements Serializable {
    /** The chat's user id (one-to-one) or group id. */
    private String id;
    private String conversationId;
    private boolean isGroup;
    private String title;
    private String showName;
    private String iconPath;
    private int unRead;
    private V2TIMMessage lastMessage;
    /** Server seconds of the last message. */
    private long lastMessageTime;
    private boolean top;
    private String groupType;
    private List<V2TIMGroupAtInfo> groupAtInfoList = new ArrayList<>();
    private DraftInfo draft;
    /** Messages of this chat are received without notice (do not disturb). */
    private boolean showDisturbIcon;
    /** Cleared when the group of the conversation turns out to be gone. */
    private boolean groupExist = true;
    /** Cleared when the user logged in now turns out to be no member of the group. */
    private boolean groupMember = true;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    /** The face of the user, or of the group. */
    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(V2TIMMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public List<V2TIMGroupAtInfo> getGroupAtInfoList() {
        return groupAtInfoList;
    }

    public void setGroupAtInfoList(List<V2TIMGroupAtInfo> groupAtInfoList) {
        this.groupAtInfoList = groupAtInfoList;
    }

    public DraftInfo getDraft() {
        return draft;
    }

    public void setDraft(DraftInfo draft) {
        this.draft = draft;
    }

    public boolean isShowDisturbIcon() {
        return showDisturbIcon;
    }

    public void setShowDisturbIcon(boolean showDisturbIcon) {
        this.showDisturbIcon = showDisturbIcon;
    }

    public boolean isGroupExist() {
        return groupExist;
    }

    public void setGroupExist(boolean groupExist) {
        this.groupExist = groupExist;
    }

    public boolean isGroupMember() {
        return groupMember;
    }

    public void setGroupMember(boolean groupMember) {
        this.groupMember = groupMember;
    }
}
