package cn.com.jalvimex.im.tencent.tuichat;

import android.text.TextUtils;

import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.interfaces.GroupChatEventListener;
import cn.com.jalvimex.im.tencent.tuichat.util.ChatMessageParser;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat kit's shared service for group chats that are not shown in a chat page (the live
 * rooms): it hears every new message of the IM SDK and hands those of a group to the registered
 * {@link GroupChatEventListener}s. A message that the kit's beans show comes as a new message; a
 * custom message that no bean shows comes as a group notice with its data as text; members who
 * enter or leave a group and a change of a group's attributes come as such.
 */
public class TUIChatService {

    private static TUIChatService instance;

    private final List<GroupChatEventListener> groupChatEventListeners = new CopyOnWriteArrayList<>();

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            onGroupMessage(msg);
        }
    };

    private final V2TIMGroupListener groupListener = new V2TIMGroupListener() {
        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
            for (GroupChatEventListener listener : new ArrayList<>(groupChatEventListeners)) {
                listener.onMemberEnter(groupID, memberList);
            }
        }

        @Override
        public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
            for (GroupChatEventListener listener : new ArrayList<>(groupChatEventListeners)) {
                listener.onMemberLeave(groupID, member);
            }
        }

        @Override
        public void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap) {
            for (GroupChatEventListener listener : new ArrayList<>(groupChatEventListeners)) {
                listener.onGroupAttributeChanged(groupID, groupAttributeMap);
            }
        }
    };

    private TUIChatService() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        V2TIMManager.getInstance().addGroupListener(groupListener);
    }

    public static synchronized TUIChatService getInstance() {
        if (instance == null) {
            instance = new TUIChatService();
        }
        return instance;
    }

    public void addGroupChatEventListener(GroupChatEventListener listener) {
        if (listener != null && !groupChatEventListeners.contains(listener)) {
            groupChatEventListeners.add(listener);
        }
    }

    public void removeGroupChatEventListener(GroupChatEventListener listener) {
        groupChatEventListeners.remove(listener);
    }

    private void onGroupMessage(V2TIMMessage msg) {
        if (msg == null || TextUtils.isEmpty(msg.getGroupID()) || groupChatEventListeners.isEmpty()) {
            return;
        }
        TUIMessageBean bean = ChatMessageParser.parseMessage(msg);
        if (bean != null) {
            for (GroupChatEventListener listener : new ArrayList<>(groupChatEventListeners)) {
                listener.onNewMessage(bean);
            }
        } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                && msg.getCustomElem() != null && msg.getCustomElem().getData() != null) {
            String notice = new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8);
            for (GroupChatEventListener listener : new ArrayList<>(groupChatEventListeners)) {
                listener.onGroupNotice(msg.getGroupID(), notice);
            }
        }
    }
}
