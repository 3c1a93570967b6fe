/*
 * Describes one row of the search results: title and subtitle text, icon, the user or group the
 * row belongs to, and optionally the SDK message to open. The keyword is stored with the row.
 * getMessageTime is the one derived value and reads locateTimMessage on every call.
 */
package com.tencent.qcloud.tuikit.tuisearch.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

/** One row of the search results: who, what (with the keyword to mark), and the message to open. */
public class SearchDataBean {

    private String title;

    private String subTitle;

    private String iconPath;

    private String userID;

    private String groupID;

    /**
     * Tells which of userID and groupID identifies the row's chat. Nothing here clears the other
     * one.
     */
    private boolean isGroup;

    /**
     * Null for rows that open a chat without a target message. getMessageTime then reports 0.
     */
    private V2TIMMessage locateTimMessage;

    private String keyword;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getIconPath() { return iconPath; }
    public void setIconPath(String iconPath) { this.iconPath = iconPath; }
    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public String getGroupID() { return groupID; }
    public void setGroupID(String groupID) { this.groupID = groupID; }
    public boolean isGroup() { return isGroup; }
    public void setGroup(boolean group) { isGroup = group; }
    public V2TIMMessage getLocateTimMessage() { return locateTimMessage; }
    public void setLocateTimMessage(V2TIMMessage locateTimMessage) { this.locateTimMessage = locateTimMessage; }
    public String getKeyword() { return keyword; }
    public void setKeyword(String keyword) { this.keyword = keyword; }

    /** Server time (seconds) of the message to open, 0 without one. */
    public long getMessageTime() {
        // Returns 0 rather than failing, so rows without a message still yield a time.
        return locateTimMessage == null ? 0 : locateTimMessage.getTimestamp();
    }
}
