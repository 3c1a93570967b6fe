package com.selrovel.passport.listener;

import com.selrovel.passport.Entity.AccountInfo;
import com.selrovel.passport.util.Logger;

/**
 * 获取通行证账号信息回调
 */
public interface ZbGetAccountInfoListener extends IFailure {
    void onSuccess(AccountInfo accountInfo);

    /**
     * Callers only handle the account; a failure is logged unless they override this.
     */
    @Override
    default void onFailure(int code, String msg) {
        Logger.error("account detail failed: " + code + " " + msg);
    }
}
