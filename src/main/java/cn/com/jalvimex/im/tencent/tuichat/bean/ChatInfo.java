/*
 * Holds what a chat screen needs about the chat it opens, as plain fields with getters and
 * setters. It is Serializable, so the draft, the locate message and every element of the mention
 * list must also be Serializable for a ChatInfo to be written out.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean;

import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;

import java.io.Serializable;
import java.util.List;

/**
 * The chat a chat screen opens: its id (user or group), type (1 one-to-one, 2 group), title,
 * draft, pinned state, the message to scroll to and the unread mentions.
 */
public class ChatInfo implements Serializable {

    public static final int TYPE_C2C = 1;

    public static final int TYPE_GROUP = 2;

    private String id;

    /**
     * A new ChatInfo counts as one-to-one until setType changes it; GroupInfo sets TYPE_GROUP in
     * its constructor.
     */
    private int type = TYPE_C2C;

    private String chatName;

    private String iconPath;

    private DraftInfo draft;

    private boolean topChat;

    private TUIMessageBean locateMessage;

    /**
     * The element type is left open, so a reader must cast each element to whatever type the
     * caller stored.
     */
    private List<?> atInfoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only type 2 counts as a group; 1 and any other value, such as 0 or 3, give false.
     */
    public boolean isGroup() {
        return type == TYPE_GROUP;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public DraftInfo getDraft() {
        return draft;
    }

    public void setDraft(DraftInfo draft) {
        this.draft = draft;
    }

    public boolean isTopChat() {
        return topChat;
    }

    public void setTopChat(boolean topChat) {
        this.topChat = topChat;
    }

    public TUIMessageBean getLocateMessage() {
        return locateMessage;
    }

    public void setLocateMessage(TUIMessageBean locateMessage) {
        this.locateMessage = locateMessage;
    }

    public List<?> getAtInfoList() {
        return atInfoList;
    }

    public void setAtInfoList(List<?> atInfoList) {
        this.atInfoList = atInfoList;
    }
}
