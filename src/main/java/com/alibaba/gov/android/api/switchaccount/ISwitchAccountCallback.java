package com.alibaba.gov.android.api.switchaccount;

/**
 * @desc 账户切换的回调
 */
public interface ISwitchAccountCallback {

    /**
     * 账户切换的回调
     *
     * @param success
     */
    void onSwitchCallback(boolean success);

}
