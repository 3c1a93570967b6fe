package com.alibaba.gov.android.api.switchchannel;

import android.content.Context;
import android.view.View;

/**
 * Three start overloads: one with an anchor View, one with a View plus a click callback, and one
 * with a channel callback and no View.
 */
public interface ISwitchChannelService {
    /**
     * 渠道切换的入口
     * @param context
     * @param Element 需要出现的切换渠道的view控件
     */
    void start(Context context, View Element);
    /**
     * 渠道切换的入口
     * @param context
     * @param Element 需要出现的切换渠道的view控件
     * @param iSwitchChannelClickCallBack 回调接口
     */
    void start(Context context, View Element,ISwitchChannelClickCallBack iSwitchChannelClickCallBack);
    /**
     * 渠道切换的入口
     *
     * @param context                切换界面的上下文
     * @param iSwitchChannelCallBack 回调函数
     */
    void start(Context context, ISwitchChannelCallback iSwitchChannelCallBack);

    /**
     * 获取当前用户的渠道
     */
    public int getUserChannel();
}
