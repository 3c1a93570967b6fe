package cn.com.jalvimex.im.tencent.tuichat.interfaces;

import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import java.util.List;
import java.util.Map;

/**
 * Events of the group chats that TUIChatService passes to the screens registered with it (the live
 * rooms). Every event carries its group id; a screen overrides what it shows.
 */
public abstract class GroupChatEventListener {

    /** A message that another member sent to the group. */
    public void onNewMessage(TUIMessageBean message) {
    }

    /** A custom group message that no chat bean shows: its data, as text (JSON notices). */
    public void onGroupNotice(String groupId, String notice) {
    }

    /** Members entered the group. */
    public void onMemberEnter(String groupId, List<V2TIMGroupMemberInfo> members) {
    }

    /** A member left the group. */
    public void onMemberLeave(String groupId, V2TIMGroupMemberInfo member) {
    }

    /** The group's attributes changed. */
    public void onGroupAttributeChanged(String groupId, Map<String, String> attributes) {
    }
}
