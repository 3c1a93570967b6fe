package cn.com.jalvimex.im.tencent.tuichat.bean.message;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A user a message refers to (the revoker of a message, a member named in a tip), with the names
 * the IM SDK gives for him.
 */
public class UserBean implements Serializable {

    private String userId;
    private String nickName;
    private String nameCard;
    private String friendRemark;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    /** Name card, then friend remark, then nickname, then the user id. */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(nameCard)) {
            return nameCard;
        }
        if (!TextUtils.isEmpty(friendRemark)) {
            return friendRemark;
        }
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        return userId;
    }
}
