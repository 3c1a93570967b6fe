package com.alibaba.gov.android.api.account;

/**
 * Keeps the signed-in user of the gov modules.
 */
public interface IUserManagerService {
    void clearUserInfo();

    UserInfo getUserInfo();

    void injectUserInfo(UserInfo userInfo);
}
