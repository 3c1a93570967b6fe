// Stand-in for Tencent TIMPush (com.tencent.timpush:timpush, not served by any Maven registry):
// what the app hears from the push service: a push received, revoked, or its notification tapped.
package com.tencent.qcloud.tim.push;

public abstract class TIMPushListener {
    public void onRecvPushMessage(TIMPushMessage message) {
    }

    public void onRevokePushMessage(String messageID) {
    }

    public void onNotificationClicked(String ext) {
    }
}
