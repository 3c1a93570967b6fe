// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any Maven registry):
// the profile of a group, as seen by the user logged in now (role, receive option, join time).
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds a group profile that the in-process LocalIMServer fills through the package-private
 * setters, rather than one built from an IM cloud reply as in the SDK. The public setters of name,
 * notification, introduction, face URL and join option also OR a MODIFY_* bit into modifyFlags,
 * and setGroupInfo hands the info to the server's modifyGroup with those bits set.
 */
public class V2TIMGroupInfo implements Serializable {
    public static final int V2TIM_GROUP_ADD_FORBID = 0;
    public static final int V2TIM_GROUP_ADD_AUTH = 1;
    public static final int V2TIM_GROUP_ADD_ANY = 2;

    private String groupID;
    private String groupType;
    private String groupName;
    private String notification;
    private String introduction;
    private String faceUrl;
    private boolean allMuted;
    private String owner;
    private long createTime;
    private int groupAddOpt = V2TIM_GROUP_ADD_AUTH;
    private long lastInfoTime;
    private long lastMessageTime;
    private int memberCount;
    private int role;
    private int recvOpt;
    private long joinTime;
    private Map<String, byte[]> customInfo = new HashMap<>();
    /** Which fields the public setters changed, for setGroupInfo. */
    int modifyFlags;

    static final int MODIFY_NAME = 1;
    static final int MODIFY_NOTIFICATION = 2;
    static final int MODIFY_INTRODUCTION = 4;
    static final int MODIFY_FACE_URL = 8;
    static final int MODIFY_ADD_OPT = 16;

    public String getGroupID() { return groupID; }
    public void setGroupID(String groupID) { this.groupID = groupID; }
    public String getGroupType() { return groupType; }
    public void setGroupType(String groupType) { this.groupType = groupType; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; modifyFlags |= MODIFY_NAME; }
    public String getNotification() { return notification; }
    public void setNotification(String notification) { this.notification = notification; modifyFlags |= MODIFY_NOTIFICATION; }
    public String getIntroduction() { return introduction; }
    public void setIntroduction(String introduction) { this.introduction = introduction; modifyFlags |= MODIFY_INTRODUCTION; }
    public String getFaceUrl() { return faceUrl; }
    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; modifyFlags |= MODIFY_FACE_URL; }
    public boolean isAllMuted() { return allMuted; }
    public void setAllMuted(boolean allMuted) { this.allMuted = allMuted; }
    public String getOwner() { return owner; }
    void setOwner(String owner) { this.owner = owner; }
    public long getCreateTime() { return createTime; }
    void setCreateTime(long createTime) { this.createTime = createTime; }
    public int getGroupAddOpt() { return groupAddOpt; }
    public void setGroupAddOpt(int groupAddOpt) { this.groupAddOpt = groupAddOpt; modifyFlags |= MODIFY_ADD_OPT; }
    public long getLastInfoTime() { return lastInfoTime; }
    void setLastInfoTime(long lastInfoTime) { this.lastInfoTime = lastInfoTime; }
    public long getLastMessageTime() { return lastMessageTime; }
    void setLastMessageTime(long lastMessageTime) { this.lastMessageTime = lastMessageTime; }
    public int getMemberCount() { return memberCount; }
    void setMemberCount(int memberCount) { this.memberCount = memberCount; }
    /** The role of the user logged in now: V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_* (0 when not a member). */
    public int getRole() { return role; }
    void setRole(int role) { this.role = role; }
    public int getRecvOpt() { return recvOpt; }
    void setRecvOpt(int recvOpt) { this.recvOpt = recvOpt; }
    public long getJoinTime() { return joinTime; }
    void setJoinTime(long joinTime) { this.joinTime = joinTime; }
    public Map<String, byte[]> getCustomInfo() { return customInfo; }
    public void setCustomInfo(Map<String, byte[]> customInfo) { this.customInfo = customInfo; }
}
