package com.alibaba.gov.android.api.stafflogin;

/**
 * The staff user a StaffLoginEvent carries.
 */
public class StaffUserInfo {
}
