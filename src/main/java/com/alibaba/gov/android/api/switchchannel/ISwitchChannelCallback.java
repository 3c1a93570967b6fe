package com.alibaba.gov.android.api.switchchannel;

/**
 * @desc 渠道切换的回调
 */
public interface ISwitchChannelCallback {

    /**
     * 角色切换后渠道切换的回调
     *
     * @param switchChannel 渠道
     */
    void onChannel(int switchChannel);

}
