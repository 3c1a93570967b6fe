// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any Maven registry):
// a request to join a group, kept by the server until an owner or admin accepts or refuses it.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMGroupApplication implements Serializable {
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED = 0;
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_OTHER = 1;
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_SELF = 2;
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_RESULT_REFUSE = 0;
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_RESULT_AGREE = 1;
    public static final int V2TIM_GROUP_JOIN_APPLICATION_NEED_APPROVED_BY_ADMIN = 0;

    String key;
    String groupID;
    String fromUser;
    String fromUserNickName;
    String fromUserFaceUrl;
    String toUser;
    long addTime;
    String requestMsg;
    String handledMsg;
    int type = V2TIM_GROUP_JOIN_APPLICATION_NEED_APPROVED_BY_ADMIN;
    int handleStatus;
    int handleResult;
    String handledBy;

    public String getGroupID() { return groupID; }
    public String getFromUser() { return fromUser; }
    public String getFromUserNickName() { return fromUserNickName; }
    public String getFromUserFaceUrl() { return fromUserFaceUrl; }
    public String getToUser() { return toUser; }
    public long getAddTime() { return addTime; }
    public String getRequestMsg() { return requestMsg; }
    public String getHandledMsg() { return handledMsg; }
    public int getType() { return type; }
    /** Seen by the user logged in now: 0 unhandled, 1 handled by another, 2 handled by this user. */
    public int getHandleStatus() {
        if (handleStatus == V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED) {
            return handleStatus;
        }
        return android.text.TextUtils.equals(handledBy, V2TIMManager.getInstance().getLoginUser())
                ? V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_SELF
                : V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_OTHER;
    }
    public int getHandleResult() { return handleResult; }
}
