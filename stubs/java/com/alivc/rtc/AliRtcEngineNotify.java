/*
 * Stands in for the Aliyun RTC SDK's remote-user notifications (com.alivc.rtc.AliRtcEngineNotify), not served by a
 * Maven registry: the callbacks the app overrides, each doing nothing by default. The engine stand-in has no remote
 * users, so it never calls them.
 */
package com.alivc.rtc;

public class AliRtcEngineNotify {

    public void onRemoteTrackAvailableNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack,
            AliRtcEngine.AliRtcVideoTrack videoTrack) {
    }

    public void onRemoteUserOnLineNotify(String uid, int elapsed) {
    }

    public void onRemoteUserOffLineNotify(String uid, AliRtcEngine.AliRtcUserOfflineReason reason) {
    }

    public void onAuthInfoWillExpire() {
    }

    public void onBye(int code) {
    }
}
