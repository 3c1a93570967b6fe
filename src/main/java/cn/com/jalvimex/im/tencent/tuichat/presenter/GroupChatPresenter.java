/*
 * Implements the group side of ChatPresenter. History is read with the group's id, and an arriving
 * message belongs to the chat when its group id matches. loadGroupInfo fetches one group's
 * profile, copies its fields into a new GroupInfo, and passes that bean or the per-group error to
 * the callback. It does not store the result in the presenter or change chatInfo.
 */
package cn.com.jalvimex.im.tencent.tuichat.presenter;

import android.text.TextUtils;

import cn.com.jalvimex.im.tencent.tuichat.bean.GroupInfo;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback;

import java.util.Collections;
import java.util.List;

/**
 * A group chat: the group's history and new messages, and the group's profile with the user's
 * role in it (0: not a member).
 */
public class GroupChatPresenter extends ChatPresenter {

    public void setGroupInfo(GroupInfo groupInfo) {
        // The GroupInfo becomes the chat info, so chatInfo.getId() below is the group id.
        setChatInfo(groupInfo);
    }

    @Override
    protected void getHistoryMessageList(int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), count, lastMsg, callback);
    }

    @Override
    protected boolean isMessageOfThisChat(V2TIMMessage message) {
        // A one-to-one message has an empty group id, so it never matches a non-empty group id.
        return TextUtils.equals(message.getGroupID(), chatInfo.getId());
    }

    /** The group's profile as the user logged in sees it. */
    public void loadGroupInfo(String groupId, IUIKitCallback<GroupInfo> callback) {
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                // Only one id is requested, so only the first result is read; a null or empty list
                // becomes a null result.
                V2TIMGroupInfoResult result = results == null || results.isEmpty() ? null : results.get(0);
                if (result == null || result.getResultCode() != 0 || result.getGroupInfo() == null) {
                    // A per-group failure arrives inside onSuccess. Without a result it reports -1
                    // with an empty message; otherwise it passes on the result's own code and
                    // message.
                    callback.onError(result == null ? -1 : result.getResultCode(), result == null ? "" : result.getResultMessage());
                    return;
                }
                V2TIMGroupInfo info = result.getGroupInfo();
                GroupInfo groupInfo = new GroupInfo();
                groupInfo.setId(info.getGroupID());
                groupInfo.setGroupName(info.getGroupName());
                // The group name is used as the chat name as well.
                groupInfo.setChatName(info.getGroupName());
                groupInfo.setFaceUrl(info.getFaceUrl());
                groupInfo.setNotice(info.getNotification());
                groupInfo.setMemberCount(info.getMemberCount());
                groupInfo.setGroupType(info.getGroupType());
                groupInfo.setOwner(info.getOwner());
                groupInfo.setJoinType(info.getGroupAddOpt());
                groupInfo.setCustomInfo(info.getCustomInfo());
                // A receive option of 0 is stored as false, and any other value as true.
                groupInfo.setMessageReceiveOption(info.getRecvOpt() != 0);
                groupInfo.setRole(info.getRole());
                callback.onSuccess(groupInfo);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }
}
