package cn.com.jalvimex.im.tencent.tuichat.bean.message;

import android.text.TextUtils;

import cn.com.jalvimex.im.tencent.tuichat.bean.message.reply.TUIReplyQuoteBean;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

/**
 * One message of a chat as the chat screens show it. A subclass per message kind reads its content
 * from the IM SDK's message in onProcessMessage and gives the one-line text of the conversation
 * list and of notifications in onGetDisplayString. setCommonAttribute copies what every kind has:
 * id, time, sender, chat and status.
 */
public abstract class TUIMessageBean implements Serializable {

    public static final int MSG_STATUS_SENDING = 1;

    public static final int MSG_STATUS_SEND_SUCCESS = 2;

    public static final int MSG_STATUS_SEND_FAIL = 3;

    public static final int MSG_STATUS_DELETE = 4;

    public static final int MSG_STATUS_REVOKE = 275;

    private V2TIMMessage v2TIMMessage;

    private String id;

    private long messageTime;

    private String extra;

    private int status;

    private int msgType;

    private boolean isGroup;

    private boolean selected;

    private UserBean revoker;

    /** The part of the message's text that the user selected (copy, quote); the whole text after the selection is dismissed. */
    private String selectText;

    /** Copies id, time, chat kind, element type and status from the SDK's message. */
    public void setCommonAttribute(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
        if (v2TIMMessage == null) {
            return;
        }
        id = v2TIMMessage.getMsgID();
        messageTime = v2TIMMessage.getTimestamp();
        isGroup = !TextUtils.isEmpty(v2TIMMessage.getGroupID());
        msgType = v2TIMMessage.getElemType();
        switch (v2TIMMessage.getStatus()) {
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC:
                status = MSG_STATUS_SEND_SUCCESS;
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL:
                status = MSG_STATUS_SEND_FAIL;
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED:
                status = MSG_STATUS_DELETE;
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED:
                status = MSG_STATUS_REVOKE;
                break;
            default:
                status = MSG_STATUS_SENDING;
        }
    }

    /** Reads the content of this kind of message. */
    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);

    /** The one-line text of the message (conversation list, notifications). */
    public abstract String onGetDisplayString();

    /** The quote bean used when this message is replied to; null when it cannot be quoted. */
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return null;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public void setV2TIMMessage(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** Server time of the message in seconds. */
    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The SDK's element type (V2TIMMessage.V2TIM_ELEM_TYPE_*). */
    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Sent by the user logged in now. */
    public boolean isSelf() {
        if (v2TIMMessage != null) {
            return v2TIMMessage.isSelf();
        }
        return false;
    }

    public String getSender() {
        if (v2TIMMessage == null) {
            return null;
        }
        String sender = v2TIMMessage.getSender();
        return TextUtils.isEmpty(sender) ? V2TIMManager.getInstance().getLoginUser() : sender;
    }

    /** The peer of a one-to-one chat. */
    public String getUserId() {
        return v2TIMMessage == null ? null : v2TIMMessage.getUserID();
    }

    public String getGroupId() {
        return v2TIMMessage == null ? null : v2TIMMessage.getGroupID();
    }

    public String getNickName() {
        return v2TIMMessage == null ? null : v2TIMMessage.getNickName();
    }

    public String getNameCard() {
        return v2TIMMessage == null ? null : v2TIMMessage.getNameCard();
    }

    public String getFriendRemark() {
        return null;
    }

    public String getFaceUrl() {
        return v2TIMMessage == null ? null : v2TIMMessage.getFaceUrl();
    }

    /** Name card, then nickname, then the sender id. */
    public String getUserDisplayName() {
        if (!TextUtils.isEmpty(getNameCard())) {
            return getNameCard();
        }
        if (!TextUtils.isEmpty(getNickName())) {
            return getNickName();
        }
        return getSender();
    }

    /** Who revoked the message (status MSG_STATUS_REVOKE); null otherwise. */
    public UserBean getRevoker() {
        return revoker;
    }

    public void setRevoker(UserBean revoker) {
        this.revoker = revoker;
    }

    public String getSelectText() {
        return selectText;
    }

    public void setSelectText(String selectText) {
        this.selectText = selectText;
    }
}
