package com.alibaba.gov.android.api.account;

/**
 * The result of IAccountStateService.logout.
 */
public interface ILogoutListener {

    void onSuccess();

    void onFailed(String message);
}
