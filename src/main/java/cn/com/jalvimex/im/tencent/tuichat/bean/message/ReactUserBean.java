/*
 * Holds one reacting user's ID and three optional names, filled through plain setters, and picks
 * one label from them for list display.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean.message;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 回应的用户信息
 */
public class ReactUserBean implements Serializable {
    /**
     * 用户ID
     */
    private String userId;

    /**
     * 昵称
     */
    private String nikeName;

    /**
     * 群昵称
     */
    private String nameCard;

    /**
     * 好友备注
     */
    private String friendRemark;

    /**
     * 用于列表展示的用户名称
     */
    public String getDisplayString() {
        // Priority is group name card, then friend remark, then nickname, then the raw user ID.
        // TextUtils.isEmpty treats null and "" alike, so an empty field falls through to the next
        // one. Example: nameCard "", friendRemark "R", nikeName "N" gives "R". If all three are
        // empty the result is userId, which may itself be null.
        if (!TextUtils.isEmpty(nameCard)) {
            return nameCard;
        } else if (!TextUtils.isEmpty(friendRemark)) {
            return friendRemark;
        } else if (!TextUtils.isEmpty(nikeName)) {
            return nikeName;
        }

        return userId;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getNikeName() {
        return nikeName;
    }

    public String getUserId() {
        return userId;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
