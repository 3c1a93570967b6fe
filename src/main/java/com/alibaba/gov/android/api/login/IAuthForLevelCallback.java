/*
 * Gets whether the level authentication passed, or an error code and message.
 */
package com.alibaba.gov.android.api.login;

public interface IAuthForLevelCallback {
    void onSuccess(Boolean isLevelAuth);

    void onError(String code, String message);
}
