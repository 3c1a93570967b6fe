package cn.com.jalvimex.im.tencent.tuichat.presenter;

import android.text.TextUtils;

import cn.com.jalvimex.im.tencent.tuichat.bean.ChatInfo;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.util.ChatMessageParser;
import cn.com.jalvimex.im.tencent.tuichat.util.TUIChatLog;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The logic of one chat over the IM SDK: the loaded messages (oldest first) that the message list
 * shows, loading older history page by page, sending, forwarding, messages arriving while the chat
 * is open, and marking the chat read while it is shown. C2CChatPresenter and GroupChatPresenter
 * say where the messages come from and go to.
 */
public abstract class ChatPresenter {

    private static final String TAG = "ChatPresenter";
    public static final int MSG_PAGE_COUNT = 20;

    /** Forward each message on its own; 1 merges them into one. */
    public static final int FORWARD_MODE_ONE_BY_ONE = 0;
    public static final int FORWARD_MODE_MERGE = 1;

    /** Told when the peer starts or stops typing. */
    public interface TypingListener {
        void onTyping(boolean typing);
    }

    /** The list view of the loaded messages, told of each change by the message's index. */
    public interface MessageListAdapter {
        void onDataInserted(int index, int count);

        void onDataChanged(int index);
    }

    protected ChatInfo chatInfo;
    protected final List<TUIMessageBean> loadedMessageInfoList = new ArrayList<>();
    private MessageListAdapter messageListAdapter;
    private boolean isChatFragmentShow;
    private boolean isLoading;
    private boolean hasMoreOlder = true;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            onNewMessage(msg);
        }
    };

    public void initListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    public void destroy() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /** The adapter that shows getLoadedMessageList() and is told of each change. */
    public void setMessageListAdapter(MessageListAdapter adapter) {
        this.messageListAdapter = adapter;
    }

    public List<TUIMessageBean> getLoadedMessageList() {
        return loadedMessageInfoList;
    }

    public boolean hasMoreOlder() {
        return hasMoreOlder;
    }

    public void setChatFragmentShow(boolean show) {
        isChatFragmentShow = show;
        if (show) {
            markMessageAsRead();
        }
    }

    /** "c2c_<peer>" or "group_<group>". */
    protected String getConversationId() {
        return (chatInfo.getType() == ChatInfo.TYPE_GROUP ? "group_" : "c2c_") + chatInfo.getId();
    }

    /** Asks the SDK for count messages before lastMsg (null: the newest), newest first. */
    protected abstract void getHistoryMessageList(int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback);

    /** Whether a message that arrived belongs to this chat. */
    protected abstract boolean isMessageOfThisChat(V2TIMMessage message);

    /**
     * Loads the page of history before the oldest message loaded (the newest page at first) and
     * puts it at the top of the list; the callback gets the messages of the page, oldest first.
     */
    public void loadMessage(IUIKitCallback<List<TUIMessageBean>> callback) {
        if (chatInfo == null || isLoading || !hasMoreOlder) {
            return;
        }
        isLoading = true;
        V2TIMMessage lastMsg = loadedMessageInfoList.isEmpty() ? null : loadedMessageInfoList.get(0).getV2TIMMessage();
        getHistoryMessageList(MSG_PAGE_COUNT, lastMsg, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                isLoading = false;
                hasMoreOlder = messages.size() >= MSG_PAGE_COUNT;
                List<TUIMessageBean> page = new ArrayList<>();
                for (V2TIMMessage message : messages) {
                    TUIMessageBean bean = ChatMessageParser.parseMessage(message);
                    if (bean != null) {
                        page.add(bean);
                    }
                }
                Collections.reverse(page);
                loadedMessageInfoList.addAll(0, page);
                if (messageListAdapter != null) {
                    messageListAdapter.onDataInserted(0, page.size());
                }
                if (isChatFragmentShow) {
                    markMessageAsRead();
                }
                if (callback != null) {
                    callback.onSuccess(page);
                }
            }

            @Override
            public void onError(int code, String desc) {
                isLoading = false;
                TUIChatLog.e(TAG, "loadMessage failed: " + code + " " + desc);
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    /** Sends the message to this chat; it shows at once as sending, then as sent or failed. */
    public void sendMessage(TUIMessageBean message, IUIKitCallback<TUIMessageBean> callback) {
        if (chatInfo == null || message == null || message.getV2TIMMessage() == null) {
            if (callback != null) {
                callback.onError(-1, "no chat or no message");
            }
            return;
        }
        message.setStatus(TUIMessageBean.MSG_STATUS_SENDING);
        loadedMessageInfoList.add(message);
        if (messageListAdapter != null) {
            messageListAdapter.onDataInserted(loadedMessageInfoList.size() - 1, 1);
        }
        sendTo(message, isGroup() ? null : chatInfo.getId(), isGroup() ? chatInfo.getId() : null, callback);
    }

    private boolean isGroup() {
        return chatInfo.getType() == ChatInfo.TYPE_GROUP;
    }

    private void sendTo(TUIMessageBean message, String userId, String groupId, IUIKitCallback<TUIMessageBean> callback) {
        V2TIMManager.getMessageManager().sendMessage(message.getV2TIMMessage(), userId, groupId, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        message.setCommonAttribute(v2TIMMessage);
                        message.setStatus(TUIMessageBean.MSG_STATUS_SEND_SUCCESS);
                        onMessageChanged(message);
                        if (callback != null) {
                            callback.onSuccess(message);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        message.setStatus(TUIMessageBean.MSG_STATUS_SEND_FAIL);
                        onMessageChanged(message);
                        if (callback != null) {
                            callback.onError(code, desc);
                        }
                    }
                });
    }

    private void onMessageChanged(TUIMessageBean message) {
        int index = loadedMessageInfoList.indexOf(message);
        if (index >= 0 && messageListAdapter != null) {
            messageListAdapter.onDataChanged(index);
        }
    }

    /**
     * Forwards the messages to a user (userId) or a group (groupId), each on its own; a merged
     * forward (mode 1) needs the SDK's merger message, which this SDK does not build. When the
     * target is this chat (isSendFace) the copies show in the list too.
     */
    public void forwardMessage(List<TUIMessageBean> messages, String userId, String groupId, String groupName,
                               String groupFace, String title, int mode, boolean isSendFace, IUIKitCallback callback) {
        if (messages == null || messages.isEmpty() || TextUtils.isEmpty(userId) == TextUtils.isEmpty(groupId)) {
            if (callback != null) {
                callback.onError(-1, "nothing to forward");
            }
            return;
        }
        if (mode == FORWARD_MODE_MERGE) {
            if (callback != null) {
                callback.onError(-1, "merged forward is not supported");
            }
            return;
        }
        for (TUIMessageBean original : messages) {
            V2TIMMessage copy = copyMessage(original.getV2TIMMessage());
            TUIMessageBean bean = copy == null ? null : ChatMessageParser.parseMessage(copy);
            if (bean == null) {
                continue;
            }
            if (isSendFace) {
                loadedMessageInfoList.add(bean);
                if (messageListAdapter != null) {
                    messageListAdapter.onDataInserted(loadedMessageInfoList.size() - 1, 1);
                }
            }
            sendTo(bean, userId, groupId, new IUIKitCallback<TUIMessageBean>() {
                @Override
                public void onSuccess(TUIMessageBean data) {
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    if (callback != null) {
                        callback.onError(errCode, errMsg);
                    }
                }
            });
        }
    }

    /** A new message with the content of message (text or custom); null for other kinds. */
    private static V2TIMMessage copyMessage(V2TIMMessage message) {
        if (message == null) {
            return null;
        }
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && message.getTextElem() != null) {
            return V2TIMManager.getMessageManager().createTextMessage(message.getTextElem().getText());
        }
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && message.getCustomElem() != null) {
            return V2TIMManager.getMessageManager().createCustomMessage(message.getCustomElem().getData(),
                    message.getCustomElem().getDescription(), message.getCustomElem().getExtension());
        }
        return null;
    }

    /** A message that arrived: shown at the end of the list when it belongs to this chat. */
    protected void onNewMessage(V2TIMMessage message) {
        if (chatInfo == null || !isMessageOfThisChat(message)) {
            return;
        }
        TUIMessageBean bean = ChatMessageParser.parseMessage(message);
        if (bean == null) {
            return;
        }
        loadedMessageInfoList.add(bean);
        if (messageListAdapter != null) {
            messageListAdapter.onDataInserted(loadedMessageInfoList.size() - 1, 1);
        }
        if (isChatFragmentShow) {
            markMessageAsRead();
        }
    }

    /** Clears the unread count of this chat's conversation. */
    public void markMessageAsRead() {
        if (chatInfo == null || TextUtils.isEmpty(chatInfo.getId())) {
            return;
        }
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(getConversationId(), 0, 0,
                new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // A chat without any message yet has no conversation to clear.
                        TUIChatLog.d(TAG, "markMessageAsRead: " + code + " " + desc);
                    }
                });
    }

    /** Keeps the unsent text of this chat in its conversation (empty: removes it). */
    public void setDraft(String text) {
        if (chatInfo == null || TextUtils.isEmpty(chatInfo.getId())) {
            return;
        }
        V2TIMManager.getConversationManager().setConversationDraft(getConversationId(), text, null);
    }
}
