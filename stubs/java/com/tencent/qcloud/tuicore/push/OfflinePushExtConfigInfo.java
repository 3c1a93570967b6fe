// Stand-in for the Tencent TUI core (com.tencent.liteav.tuikit:tuicore, not served by any Maven registry):
// the push features of an offline push's ext (FCM data or notification message).
package com.tencent.qcloud.tuicore.push;

public class OfflinePushExtConfigInfo {
    private int fcmPushType;
    private int fcmNotificationType;

    public int getFCMPushType() { return fcmPushType; }
    public void setFCMPushType(int type) { this.fcmPushType = type; }
    public int getFCMNotificationType() { return fcmNotificationType; }
    public void setFCMNotificationType(int type) { this.fcmNotificationType = type; }
}
