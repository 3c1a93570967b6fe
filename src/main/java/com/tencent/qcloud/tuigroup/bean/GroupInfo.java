package com.tencent.qcloud.tuigroup.bean;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group as the group screens show it, filled from the IM SDK's V2TIMGroupInfo. role is the role
 * of the user logged in now (0 when not a member); memberAvatarList caches the avatars of the first
 * members for the composite group avatar.
 */
public class GroupInfo implements Serializable {

    private String id;

    private String groupName;

    private String groupType;

    private String faceUrl;

    /** The avatar the app's server keeps for the group, shown to non-members when the group has none. */
    private String serverFaceUrl;

    private String introduction;

    private String notice;

    private String owner;

    private int memberCount;

    private int joinType;

    private int role;

    private long joinTime;

    private long lastMessageTimestamp;

    private boolean messageReceiveOption;

    private boolean shared;

    private List<GroupMemberInfo> memberDetails = new ArrayList<>();

    private List<String> memberAvatarList = new ArrayList<>();

    /** Copies the SDK's group profile into this bean; a null profile leaves it as it is. */
    public GroupInfo covertTIMGroupDetailInfo(V2TIMGroupInfo info) {
        if (info == null) {
            return this;
        }
        id = info.getGroupID();
        groupName = info.getGroupName();
        groupType = info.getGroupType();
        faceUrl = info.getFaceUrl();
        introduction = info.getIntroduction();
        notice = info.getNotification();
        owner = info.getOwner();
        memberCount = info.getMemberCount();
        joinType = info.getGroupAddOpt();
        role = info.getRole();
        joinTime = info.getJoinTime();
        lastMessageTimestamp = info.getLastMessageTime();
        // Receive option 0 is "receive and notify"; any other value means do not disturb.
        messageReceiveOption = info.getRecvOpt() != 0;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getServerFaceUrl() {
        return serverFaceUrl;
    }

    public void setServerFaceUrl(String serverFaceUrl) {
        this.serverFaceUrl = serverFaceUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    /** V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID / _AUTH / _ANY. */
    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    /** Server time (seconds) of the group's last message. */
    public long getLastMessageTimestamp() {
        return lastMessageTimestamp;
    }

    public long getLastMessageTime() {
        return lastMessageTimestamp;
    }

    /** True when the user logged in now does not want to be disturbed by this group. */
    public boolean getMessageReceiveOption() {
        return messageReceiveOption;
    }

    public void setMessageReceiveOption(boolean messageReceiveOption) {
        this.messageReceiveOption = messageReceiveOption;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public List<GroupMemberInfo> getMemberDetails() {
        return memberDetails;
    }

    public void setMemberDetails(List<GroupMemberInfo> memberDetails) {
        this.memberDetails = memberDetails;
    }

    public List<String> getMemberAvatarList() {
        return memberAvatarList;
    }

    /** The owner is the user logged in now (by role, else by the group's owner id). */
    public boolean isOwner() {
        if (role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
            return true;
        }
        String self = V2TIMManager.getInstance().getLoginUser();
        return !TextUtils.isEmpty(self) && TextUtils.equals(self, owner);
    }

    /** The owner and the admins manage the group. */
    public boolean isCanManagerGroup() {
        return isOwner() || role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
    }

    /** The words of the group-chat search that this group last matched (the search list marks them in its name). */
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
