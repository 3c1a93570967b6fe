/*
 * Stands in for the Aliyun RTC SDK's engine event listener (com.alivc.rtc.AliRtcEngineEventListener), not served by a
 * Maven registry: the callbacks the app overrides, each doing nothing by default.
 */
package com.alivc.rtc;

public class AliRtcEngineEventListener {

    public void OnLocalDeviceException(AliRtcEngine.AliRtcEngineLocalDeviceType deviceType,
            AliRtcEngine.AliRtcEngineLocalDeviceExceptionType exceptionType, String msg) {
    }

    public void onConnectionStatusChange(AliRtcEngine.AliRtcConnectionStatus status,
            AliRtcEngine.AliRtcConnectionStatusChangeReason reason) {
    }

    public void onJoinChannelResult(int result, String channel, String userId, int elapsed) {
    }

    public void onLeaveChannelResult(int result, AliRtcEngine.AliRtcStats stats) {
    }
}
