/*
 * Implements the one-to-one side of ChatPresenter. History is read from the peer's C2C history,
 * and an arriving message counts as this chat's when it has no group id and the peer sent it.
 * onNewMessage sends the peer's typing-status custom messages to the TypingListener instead of the
 * list. Any other message from the peer goes through the base class and then clears the typing
 * state. getChatName resolves the peer's display name on its own, apart from the message flow.
 */
package cn.com.jalvimex.im.tencent.tuichat.presenter;

import android.text.TextUtils;

import cn.com.jalvimex.im.tencent.tuichat.util.ChatMessageParser;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * A one-to-one chat: the history with the peer, messages from the peer, the peer's name, and the
 * peer's typing status (a custom message with businessID "user_typing_status").
 */
public class C2CChatPresenter extends ChatPresenter {

    /**
     * Compared with the businessID that ChatMessageParser.getCustomBusinessId reads from a custom
     * message.
     */
    private static final String BUSINESS_ID_TYPING = "user_typing_status";

    private TypingListener typingListener;

    public void setTypingListener(TypingListener typingListener) {
        this.typingListener = typingListener;
    }

    @Override
    protected void getHistoryMessageList(int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        // Here chatInfo.getId() is the peer's user id, and chatInfo must be set before loadMessage
        // reaches this.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), count, lastMsg, callback);
    }

    @Override
    protected boolean isMessageOfThisChat(V2TIMMessage message) {
        return TextUtils.isEmpty(message.getGroupID()) && TextUtils.equals(message.getSender(), chatInfo.getId());
    }

    @Override
    protected void onNewMessage(V2TIMMessage message) {
        // Typing messages return early, so they never enter the loaded list and never trigger
        // markMessageAsRead.
        if (chatInfo != null && isMessageOfThisChat(message)
                && BUSINESS_ID_TYPING.equals(ChatMessageParser.getCustomBusinessId(message))) {
            if (typingListener != null) {
                // Only status 1 means typing; any other value, including a missing or unreadable
                // one, means stopped.
                typingListener.onTyping(readTypingStatus(message) == 1);
            }
            return;
        }
        super.onNewMessage(message);
        // A message from the peer ends its typing.
        if (chatInfo != null && isMessageOfThisChat(message) && typingListener != null) {
            typingListener.onTyping(false);
        }
    }

    private static int readTypingStatus(V2TIMMessage message) {
        try {
            // Decodes the custom data as UTF-8 JSON. optInt gives 0 when "typingStatus" is absent,
            // and any exception, such as a null custom element or bad JSON, also returns 0.
            return new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8)).optInt("typingStatus");
        } catch (Exception e) {
            return 0;
        }
    }

    /** The peer's nickname, or its id when it has none. */
    public void getChatName(String userId, IUIKitCallback<String> callback) {
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(userId), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                // An empty result list is reported as error -1 rather than as success.
                if (infos == null || infos.isEmpty()) {
                    callback.onError(-1, "no such user");
                    return;
                }
                String nickName = infos.get(0).getNickName();
                // Falls back to the user id when the nickname is null or empty.
                callback.onSuccess(TextUtils.isEmpty(nickName) ? userId : nickName);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }
}
