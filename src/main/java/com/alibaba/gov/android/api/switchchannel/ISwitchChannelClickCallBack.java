package com.alibaba.gov.android.api.switchchannel;

/**
 * @desc 渠道切换的点击回调
 */
public interface ISwitchChannelClickCallBack {

    /**
     * 取消
     */
    void onCancel();

    /**
     * 确定
     */
    void onOk();

}
