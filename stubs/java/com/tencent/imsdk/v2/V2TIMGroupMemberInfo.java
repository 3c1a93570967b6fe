// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any Maven registry):
// a member of a group (id, nickname, group name card, avatar) and the role constants.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMGroupMemberInfo implements Serializable {
    public static final int V2TIM_GROUP_MEMBER_UNDEFINED = 0;
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200;
    public static final int V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300;
    public static final int V2TIM_GROUP_MEMBER_ROLE_OWNER = 400;

    String userID;
    String nickName;
    String nameCard;
    String friendRemark;
    String faceUrl;

    public String getUserID() { return userID; }
    public String getNickName() { return nickName; }
    public String getNameCard() { return nameCard; }
    public String getFriendRemark() { return friendRemark; }
    public String getFaceUrl() { return faceUrl; }
    public void setUserID(String userID) { this.userID = userID; }
    public void setNameCard(String nameCard) { this.nameCard = nameCard; }
}
