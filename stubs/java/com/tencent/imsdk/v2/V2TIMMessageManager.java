// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any Maven registry):
// the message manager: create text, image, video and custom messages, send them to a user or a group (the
// message lands in the sender's and every receiver's conversation and counts as unread for the
// receivers; listeners of the receiving user logged in here hear of it), the history of a chat,
// the receive option of one-to-one chats, and search in the stored messages.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private static final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    protected V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        message.textElem = new V2TIMTextElem();
        message.textElem.setText(text);
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
        return message;
    }

    /** A text message that mentions users (ids, or V2TIMGroupAtInfo.AT_ALL_TAG for everyone) of a group. */
    public V2TIMMessage createTextAtMessage(String text, List<String> atUserList) {
        V2TIMMessage message = createTextMessage(text);
        if (atUserList != null) {
            message.groupAtUserList.addAll(atUserList);
        }
        return message;
    }

    /** An image message of a local image file; sending uploads it to the IM cloud. */
    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
        message.imageElem = new V2TIMImageElem();
        message.imageElem.path = imagePath;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
        return message;
    }

    /**
     * A video message of a local video file (type: its format, e.g. "mp4"; duration in seconds)
     * with a snapshot image file; sending uploads both to the IM cloud.
     */
    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO;
        message.videoElem = new V2TIMVideoElem();
        message.videoElem.videoPath = videoFilePath;
        message.videoElem.videoType = type;
        message.videoElem.duration = duration;
        message.videoElem.snapshotPath = snapshotPath;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
        return message;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        message.customElem = new V2TIMCustomElem();
        message.customElem.setData(data);
        message.customElem.setDescription(description);
        message.customElem.setExtension(extension);
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
        return message;
    }

    /**
     * Sends to receiver (one-to-one) or to groupID (then receiver is null). The callback gets the
     * message with its id, sender, time and status filled. Returns the message id, or null when
     * it could not be sent.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return null;
        }
        if (message == null || message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_NONE
                || TextUtils.isEmpty(receiver) == TextUtils.isEmpty(groupID)) {
            if (message != null) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            }
            V2TIMManager.error(callback, LocalIMServer.ERR_INVALID_PARAMETERS, V2TIMManager.describe(LocalIMServer.ERR_INVALID_PARAMETERS));
            return null;
        }
        message.offlinePushInfo = offlinePushInfo;
        int code = LocalIMServer.get().send(message, user, receiver, groupID);
        if (code != 0) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            V2TIMManager.error(callback, code, V2TIMManager.describe(code));
            return null;
        }
        if (callback != null) {
            V2TIMManager.post(() -> {
                callback.onProgress(100);
                callback.onSuccess(message);
            });
        }
        return message.getMsgID();
    }

    public void getC2CReceiveMessageOpt(List<String> userIDList, V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        if (userIDList == null || userIDList.isEmpty()) {
            V2TIMManager.error(callback, LocalIMServer.ERR_INVALID_PARAMETERS, V2TIMManager.describe(LocalIMServer.ERR_INVALID_PARAMETERS));
            return;
        }
        List<V2TIMReceiveMessageOptInfo> list = new ArrayList<>();
        for (String id : userIDList) {
            list.add(new V2TIMReceiveMessageOptInfo(id, LocalIMServer.get().c2cRecvOpt(user, id)));
        }
        V2TIMManager.value(callback, list);
    }

    /** opt: 0 receive, 1 do not receive, 2 receive without notification. */
    public void setC2CReceiveMessageOpt(List<String> userIDList, int opt, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        if (userIDList == null || userIDList.isEmpty() || opt < 0 || opt > 2) {
            V2TIMManager.error(callback, LocalIMServer.ERR_INVALID_PARAMETERS, V2TIMManager.describe(LocalIMServer.ERR_INVALID_PARAMETERS));
            return;
        }
        LocalIMServer.get().setC2cRecvOpt(user, userIDList, opt);
        V2TIMManager.success(callback);
    }

    public void searchLocalMessages(V2TIMMessageSearchParam param, V2TIMValueCallback<V2TIMMessageSearchResult> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        if (param == null || param.getPageSize() <= 0 || param.getPageIndex() < 0) {
            V2TIMManager.error(callback, LocalIMServer.ERR_INVALID_PARAMETERS, V2TIMManager.describe(LocalIMServer.ERR_INVALID_PARAMETERS));
            return;
        }
        V2TIMManager.value(callback, LocalIMServer.get().search(user, param));
    }

    /** opt for a group: 0 receive and notify, 1 do not receive, 2 receive without notification. */
    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        if (opt < 0 || opt > 2) {
            V2TIMManager.error(callback, LocalIMServer.ERR_INVALID_PARAMETERS, V2TIMManager.describe(LocalIMServer.ERR_INVALID_PARAMETERS));
            return;
        }
        int code = LocalIMServer.get().setGroupRecvOpt(user, groupID, opt);
        if (code == 0) {
            V2TIMManager.success(callback);
        } else {
            V2TIMManager.error(callback, code, V2TIMManager.describe(code));
        }
    }

    /** Clears a group's history for the user logged in now (the others keep theirs). */
    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        int code = LocalIMServer.get().clearGroupHistory(user, groupID);
        if (code == 0) {
            V2TIMManager.success(callback);
        } else {
            V2TIMManager.error(callback, code, V2TIMManager.describe(code));
        }
    }

    /** The history of the one-to-one chat with userID, newest first, count messages older than lastMsg (null: the newest). */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(userID, null, count, lastMsg, callback);
    }

    /** The history of a group the user logged in now is in, newest first. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(null, groupID, count, lastMsg, callback);
    }

    private void history(String userID, String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        if (count <= 0 || TextUtils.isEmpty(userID) == TextUtils.isEmpty(groupID)) {
            V2TIMManager.error(callback, LocalIMServer.ERR_INVALID_PARAMETERS, V2TIMManager.describe(LocalIMServer.ERR_INVALID_PARAMETERS));
            return;
        }
        List<V2TIMMessage> list = LocalIMServer.get().history(user, userID, groupID, count, lastMsg);
        if (list == null) {
            V2TIMManager.error(callback, LocalIMServer.ERR_GROUP_NOT_MEMBER, V2TIMManager.describe(LocalIMServer.ERR_GROUP_NOT_MEMBER));
        } else {
            V2TIMManager.value(callback, list);
        }
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    /** The cloud delivered message to receiverIds: the listeners hear of it when one of them is logged in here. */
    static void onDelivered(V2TIMMessage message, List<String> receiverIds) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null || !receiverIds.contains(user) || listeners.isEmpty()) {
            return;
        }
        V2TIMManager.post(() -> {
            for (V2TIMAdvancedMsgListener listener : listeners) {
                listener.onRecvNewMessage(message);
            }
        });
    }

    /** Clears the one-to-one history with userID for the user logged in now (the peer keeps its own). */
    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        int code = LocalIMServer.get().clearC2CHistory(user, userID);
        if (code == 0) {
            V2TIMManager.success(callback);
        } else {
            V2TIMManager.error(callback, code, V2TIMManager.describe(code));
        }
    }
}
