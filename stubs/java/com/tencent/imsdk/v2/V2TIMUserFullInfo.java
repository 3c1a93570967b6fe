// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any Maven registry):
// the profile of a user.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMUserFullInfo implements Serializable {
    String userID;
    String nickName;
    String faceUrl;
    String selfSignature;
    int gender;
    int role;
    int level;

    public String getUserID() { return userID; }
    public String getNickName() { return nickName; }
    public String getFaceUrl() { return faceUrl; }
    public String getSelfSignature() { return selfSignature; }
    public int getGender() { return gender; }
    public int getRole() { return role; }
    public int getLevel() { return level; }
}
