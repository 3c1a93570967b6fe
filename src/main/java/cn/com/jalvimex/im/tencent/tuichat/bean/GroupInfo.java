/*
 * Adds a group's profile fields and member details to ChatInfo as plain getters and setters. Its
 * constructor fixes the chat type to group, so isGroup is true from the start. getShowName picks
 * the first non-empty of the group name, the chat name and the id for display.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean;

import android.text.TextUtils;

import com.tencent.qcloud.tuigroup.bean.GroupMemberInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A group chat: the chat plus the group's profile and the role of the user logged in now. */
public class GroupInfo extends ChatInfo {

    private String groupName;

    private String groupType;

    private String faceUrl;

    private String notice;

    private String owner;

    private int joinType;

    private int memberCount;

    private int role;

    private boolean messageReceiveOption;

    /**
     * Starts as an empty map, so getCustomInfo returns a map, not null, unless setCustomInfo is
     * given null.
     */
    private Map<String, byte[]> customInfo = new HashMap<>();

    /**
     * Starts empty; the setter keeps the list it is given, not a copy, so later changes by the
     * caller show here.
     */
    private List<GroupMemberInfo> memberDetails = new ArrayList<>();

    public GroupInfo() {
        setType(TYPE_GROUP);
    }

    /** The group name, else the chat name, else the id. */
    public String getShowName() {
        // TextUtils.isEmpty treats null and "" alike, so a group name of "" falls through to the
        // chat name; if the id is null too, null is returned.
        if (!TextUtils.isEmpty(groupName)) {
            return groupName;
        }
        if (!TextUtils.isEmpty(getChatName())) {
            return getChatName();
        }
        return getId();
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

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean getMessageReceiveOption() {
        return messageReceiveOption;
    }

    public void setMessageReceiveOption(boolean messageReceiveOption) {
        this.messageReceiveOption = messageReceiveOption;
    }

    /**
     * Returns the live map, so a caller that adds entries changes this GroupInfo.
     */
    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(Map<String, byte[]> customInfo) {
        this.customInfo = customInfo;
    }

    public List<GroupMemberInfo> getMemberDetails() {
        return memberDetails;
    }

    public void setMemberDetails(List<GroupMemberInfo> memberDetails) {
        this.memberDetails = memberDetails;
    }
}
