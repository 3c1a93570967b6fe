package cn.com.jalvimex.im.tencent.tuiconversation.bean;

import com.tencent.imsdk.v2.V2TIMConversation;

/**
 * One IM conversation as the share sheet's friend row shows it: the SDK conversation it wraps,
 * read through its type, ids, avatar and name.
 */
public class ConversationBean {

    private V2TIMConversation conversation;

    public void setConversation(V2TIMConversation conversation) {
        this.conversation = conversation;
    }

    public int getType() {
        return conversation.getType();
    }

    public String getGroupId() {
        return conversation.getGroupID();
    }

    public String getUserId() {
        return conversation.getUserID();
    }

    public String getAvatarUrl() {
        return conversation.getFaceUrl();
    }

    public String getName() {
        return conversation.getShowName();
    }
}
