package com.tencent.qcloud.config;

/**
 * General chat settings: whether read receipts are shown, whether sent messages count as unread
 * and become the conversation's last message for the receivers, and whether offline pushes use
 * the app's own ring.
 */
public class GeneralConfig {

    private boolean showRead;

    private boolean excludedFromUnreadCount;

    private boolean excludedFromLastMessage;

    private boolean androidPrivateRing;

    public boolean isShowRead() {
        return showRead;
    }

    public void setShowRead(boolean showRead) {
        this.showRead = showRead;
    }

    public boolean isExcludedFromUnreadCount() {
        return excludedFromUnreadCount;
    }

    public void setExcludedFromUnreadCount(boolean excludedFromUnreadCount) {
        this.excludedFromUnreadCount = excludedFromUnreadCount;
    }

    public boolean isExcludedFromLastMessage() {
        return excludedFromLastMessage;
    }

    public void setExcludedFromLastMessage(boolean excludedFromLastMessage) {
        this.excludedFromLastMessage = excludedFromLastMessage;
    }

    public boolean isAndroidPrivateRing() {
        return androidPrivateRing;
    }

    public void setAndroidPrivateRing(boolean androidPrivateRing) {
        this.androidPrivateRing = androidPrivateRing;
    }
}
