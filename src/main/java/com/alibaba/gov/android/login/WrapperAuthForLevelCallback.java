/*
 * Forwards level-authentication results to the callback currently stored in GlobalHolder. It reads
 * that callback at each call, so a later replacement takes effect, and drops the result when none
 * is stored.
 */
package com.alibaba.gov.android.login;

import com.alibaba.gov.android.api.login.IAuthForLevelCallback;
import com.alibaba.gov.android.login.util.GlobalHolder;

import org.jetbrains.annotations.Nullable;

/**
 * 认证回调封装
 */
public final class WrapperAuthForLevelCallback implements IAuthForLevelCallback {

    @Override
    public void onSuccess(Boolean aBoolean) {
        // Unboxes and delegates to the primitive overload so both success paths share one forward.
        onSuccess(aBoolean.booleanValue());
    }

    public void onSuccess(boolean isLevelAuth) {
        // Copied to a local so the null check and the call use the same reference.
        IAuthForLevelCallback callback = GlobalHolder.sAuthForLevelCallback;
        if (callback != null) {
            callback.onSuccess(isLevelAuth);
        }
    }

    @Override
    public void onError(@Nullable String code, @Nullable String message) {
        IAuthForLevelCallback callback = GlobalHolder.sAuthForLevelCallback;
        if (callback != null) {
            callback.onError(code, message);
        }
    }
}
