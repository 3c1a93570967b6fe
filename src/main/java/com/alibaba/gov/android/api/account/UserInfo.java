/*
 * Mutable holder for a signed-in user's token, ids, authentication level, user type and extra JSON
 * data, with plain getters and setters and no checks.
 */
package com.alibaba.gov.android.api.account;

import com.alibaba.fastjson.JSONObject;

public class UserInfo {

    /**
     * Auth levels are strings, "1" none, "2" primary and "3" senior; setAuthLevel accepts any
     * string, not just these.
     */
    public static final String AUTH_LEVEL_PRIMARY = "2";
    public static final String AUTH_LEVEL_SENIOR = "3";
    public static final String AUTH_LEVEL_NONE = "1";

    private String mToken;
    private String psid;
    private String mUserId;
    private String mAuthLevel;
    private JSONObject extInfo;
    /**
     * Zero until setUserType is called.
     */
    private int mUserType;

    public String getAuthLevel() {
        return mAuthLevel;
    }

    /**
     * Returns the stored JSONObject itself, so a caller's edits change this object.
     */
    public JSONObject getExtInfo() {
        return extInfo;
    }

    public String getPsid() {
        return psid;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserId() {
        return mUserId;
    }

    public int getUserType() {
        return mUserType;
    }



    public void setAuthLevel(String authLevel) {
        this.mAuthLevel = authLevel;
    }

    public void setExtInfo(JSONObject extInfo) {
        this.extInfo = extInfo;
    }

    public void setPsid(String psid) {
        this.psid = psid;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public void setUserType(int userType) {
        this.mUserType = userType;
    }
}
