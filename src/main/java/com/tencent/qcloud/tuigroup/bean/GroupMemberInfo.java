/*
 * Holds one group member's profile for the group screens. covertTIMGroupMemberInfo copies the IM
 * SDK's member fields in, the getters and setters read and change them, and getDisplayName picks
 * which of the name fields to show. Because the bean is Serializable, it can be passed whole in a
 * Bundle or Intent extra.
 */
package com.tencent.qcloud.tuigroup.bean;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import java.io.Serializable;

/**
 * A member of a group as the group screens show it. memberType is the member's role, or one of the
 * negative markers of the member grid's add (-100) and remove (-101) buttons.
 */
public class GroupMemberInfo implements Serializable {

    /**
     * Compared against getMemberType to tell the grid's add cell apart from real members.
     */
    public static final int TYPE_ADD = -100;

    /**
     * Compared against getMemberType to tell the grid's remove cell apart from real members.
     */
    public static final int TYPE_DELETE = -101;

    private String account;

    private String nickName;

    private String nameCard;

    private String friendRemark;

    private String iconUrl;

    private int memberType;

    private long joinTime;

    /**
     * Returns this so the call can be chained after new. A null info changes nothing.
     */
    public GroupMemberInfo covertTIMGroupMemberInfo(V2TIMGroupMemberInfo info) {
        if (info == null) {
            return this;
        }
        account = info.getUserID();
        nickName = info.getNickName();
        nameCard = info.getNameCard();
        friendRemark = info.getFriendRemark();
        iconUrl = info.getFaceUrl();
        // Role and join time exist only on the full-info subtype. A plain V2TIMGroupMemberInfo
        // leaves memberType and joinTime as they were, which is 0 on a fresh bean.
        if (info instanceof V2TIMGroupMemberFullInfo) {
            memberType = ((V2TIMGroupMemberFullInfo) info).getRole();
            joinTime = ((V2TIMGroupMemberFullInfo) info).getJoinTime();
        }
        return this;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public long getJoinTime() {
        return joinTime;
    }

    /** Name card first, then friend remark, then nickname, then the account id. */
    public String getDisplayName() {
        // TextUtils.isEmpty treats null and "" alike, so an empty name card falls through. For
        // example, nameCard "", friendRemark null and nickName "n1" give "n1". If every name is
        // empty, the account is returned, and that may itself be null.
        if (!TextUtils.isEmpty(nameCard)) {
            return nameCard;
        }
        if (!TextUtils.isEmpty(friendRemark)) {
            return friendRemark;
        }
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        return account;
    }
}
