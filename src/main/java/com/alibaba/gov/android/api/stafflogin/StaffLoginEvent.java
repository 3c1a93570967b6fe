/*
 * Event pairing a staff login state code (success 1, failure 2, logout 3, cancel 4) with the staff
 * user info. Both are set by the constructor and only read afterwards, and the constructor accepts
 * any int.
 */
package com.alibaba.gov.android.api.stafflogin;

/**
 * @desc 员工登录状态
 */
public class StaffLoginEvent {
    /* 取消 */
    public static final int TYPE_CANCEL = 4;

    /* 登录失败 */
    public static final int TYPE_LOGIN_FAIL = 2;

    /* 登录成功 */
    public static final int TYPE_LOGIN_SUCCESS = 1;

    /* 退出登录 */
    public static final int TYPE_LOGOUT = 3;

    private StaffUserInfo staffUserInfo;
    private int type;

    public StaffLoginEvent(int type, StaffUserInfo staffUserInfo) {
        this.type = type;
        this.staffUserInfo = staffUserInfo;
    }

    public StaffUserInfo getStaffUserInfo() {
        return staffUserInfo;
    }

    public int getType() {
        return type;
    }

}
