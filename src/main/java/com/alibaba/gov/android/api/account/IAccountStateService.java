package com.alibaba.gov.android.api.account;

/**
 * Logs the gov user out, after a confirmation when asked.
 */
public interface IAccountStateService {

    void logout(boolean confirm, ILogoutListener listener);
}
