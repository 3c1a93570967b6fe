package com.alibaba.gov.android.api.switchchannel;

/**
 * SWITCH_CHANNEL_EVENT carries a String payload. The channel values are 1 for person and 2 for
 * legal.
 */
public interface SwitchChannelConst {
    /**
     * 业务中所有执行渠道切换的动作都需要发送该事件通知外部
     * data type: String
     */
    String SWITCH_CHANNEL_EVENT = "switch_channel";
    /* 渠道为个人*/
    int CHANNEL_PERSON = 1;
    /* 渠道为企业*/
    int CHANNEL_LEGAL = 2;
}
