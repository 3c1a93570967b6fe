/*
 * Carries what a chat screen needs when it is opened from a search result: which chat it is, its
 * title, group type, draft and pin state, and an optional message to jump to. It has only getters
 * and setters, and nothing here checks that type and id agree.
 */
package com.tencent.qcloud.tuikit.tuisearch.bean;

import java.io.Serializable;

/** The chat a search result opens: type (V2TIMConversation.V2TIM_C2C / _GROUP), id and the message to scroll to. */
public class ChatInfo implements Serializable {

    /**
     * TUISearchUtils.isGroupChat compares this value with V2TIMConversation.V2TIM_GROUP.
     */
    private int type;

    private String id;

    private String chatName;

    private String groupType;

    private DraftInfo draft;

    private boolean topChat;

    private MessageInfo locateMessage;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getChatName() { return chatName; }
    public void setChatName(String chatName) { this.chatName = chatName; }
    public String getGroupType() { return groupType; }
    public void setGroupType(String groupType) { this.groupType = groupType; }
    public DraftInfo getDraft() { return draft; }
    public void setDraft(DraftInfo draft) { this.draft = draft; }
    public boolean isTopChat() { return topChat; }
    public void setTopChat(boolean topChat) { this.topChat = topChat; }
    public MessageInfo getLocateMessage() { return locateMessage; }
    public void setLocateMessage(MessageInfo locateMessage) { this.locateMessage = locateMessage; }
}
