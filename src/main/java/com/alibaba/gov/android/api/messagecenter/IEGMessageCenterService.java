package com.alibaba.gov.android.api.messagecenter;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * 个人消息中心接口来源，包含 service 服务类
 */
public interface IEGMessageCenterService {
    /**
     * 唤起个人消息中心 Activity
     * @param context
     */
    void showMessageCenter(Context context);
    /**
     * 获取消息中心Fragment
     * @param context
     * @return
     */
    Fragment getMessageCenterFragment(Context context);

    /**
     * 将消息设置已读（包括Activity和Fragment界面）
     * @param tagId
     */
    void setMsgRead(String tagId);

    /**
     * 获取消息未读数量
     *
     * @param callback
     */
    void getUnreadNum(IMessageCenterCallback callback);

}
