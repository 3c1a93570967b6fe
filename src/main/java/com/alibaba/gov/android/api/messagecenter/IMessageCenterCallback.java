package com.alibaba.gov.android.api.messagecenter;

/**
 * Receives the unread message count requested through getUnreadNum.
 */
public interface IMessageCenterCallback {
    /**
     * 返回未读数量
     * @param unread 未读数量
     */
    void callback(int unread);
}
