/*
 * Holds one person for the contact and group-member lists, filled field by field through setters
 * or in one go from an IM SDK group member. getDisplayName picks the name a row shows from the
 * name fields, and the member list flips isSelected as rows are tapped.
 */
package cn.com.jalvimex.im.tencent.tuicontact.bean;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import java.io.Serializable;

/**
 * A person in a contact or group-member list: id, names, avatar, role in the group and whether the
 * list has them selected.
 */
public class ContactItemBean implements Serializable {

    private String id;

    private String remark;

    private String nickName;

    private String nameCard;

    private String avatarUrl;

    /**
     * Group role as the SDK reports it; the member list compares it with the SDK's owner and admin
     * roles to label rows.
     */
    private int role;

    /**
     * Copied from the SDK member; the presenter counts a member as muted while this is later than
     * the SDK's server time.
     */
    private long muteUntil;

    private boolean isGroup;

    /**
     * Toggled by the member list when a row is tapped in select mode, and rewritten by its
     * syncSelectedState.
     */
    private boolean isSelected;

    public ContactItemBean() {
    }

    public ContactItemBean(String id) {
        this.id = id;
    }

    /** Fills this bean from a group member of the IM SDK. */
    public ContactItemBean covertTIMGroupMemberFullInfo(V2TIMGroupMemberFullInfo member) {
        // A null member leaves the bean as it was and still returns it, so chained calls keep
        // working; isGroup, isSelected and blackList are never set here.
        if (member == null) {
            return this;
        }
        id = member.getUserID();
        nickName = member.getNickName();
        nameCard = member.getNameCard();
        remark = member.getFriendRemark();
        avatarUrl = member.getFaceUrl();
        role = member.getRole();
        muteUntil = member.getMuteUntil();
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public long getMuteUntil() {
        return muteUntil;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /** Remark first, then name card, then nickname, then the id. */
    public String getDisplayName() {
        // Empty and null count alike: with remark "", name card "Al" and nickname "Bo" the row
        // shows "Al"; with all three empty the id is returned, which may itself be null.
        if (!TextUtils.isEmpty(remark)) {
            return remark;
        }
        if (!TextUtils.isEmpty(nameCard)) {
            return nameCard;
        }
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        return id;
    }

    private boolean blackList;

    public boolean isBlackList() {
        return blackList;
    }

    public void setBlackList(boolean blackList) {
        this.blackList = blackList;
    }
}
