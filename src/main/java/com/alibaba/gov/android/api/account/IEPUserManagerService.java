package com.alibaba.gov.android.api.account;

/**
 * A user store registered by the host app; UserInfoManager defers to it when one is registered.
 */
public interface IEPUserManagerService {

    void clearUserInfo();

    UserInfo getUserInfo();
}
