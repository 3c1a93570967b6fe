// Stand-in for the Tencent TUIConversation module (com.tencent.qcloud.tuiconversation, a TUIKit
// source module not served by any Maven registry): one conversation as the lists show it.
package com.tencent.qcloud.tuiconversation.bean;

import java.io.Serializable;

public class ConversationInfo implements Serializable {
    /** The chat's user id (one-to-one) or group id. */
    private String id;
    private String conversationId;
    private boolean isGroup;
    private String title;
    private String showName;
    private String iconPath;
    private int unRead;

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
}
