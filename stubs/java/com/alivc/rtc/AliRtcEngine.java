/*
 * Stands in for the Aliyun RTC SDK's engine (com.alivc.rtc.AliRtcEngine), which no Maven registry serves. RTC is a
 * device/media engine: this plain stand-in carries no audio or video. Joining a channel succeeds locally with this
 * user only and reports the join (and later the leave) to the event listener on the main looper; no remote user
 * ever comes online, so no remote track is announced. Only the members the app calls.
 */
package com.alivc.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;

public class AliRtcEngine {

    public enum AliRTCSdkChannelProfile { AliRTCSdkInteractiveLive }

    public enum AliRTCSdkClientRole { AliRTCSdkInteractive }

    public enum AliRtcAudioProfile { AliRtcEngineHighQualityMode }

    public enum AliRtcAudioScenario { AliRtcSceneMusicMode }

    public enum AliRtcAudioTrack { }

    public enum AliRtcVideoTrack { AliRtcVideoTrackNo, AliRtcVideoTrackCamera }

    public enum AliRtcConnectionStatus { AliRtcConnectionStatusFailed }

    public enum AliRtcConnectionStatusChangeReason { }

    public enum AliRtcEngineLocalDeviceType { }

    public enum AliRtcEngineLocalDeviceExceptionType { }

    public enum AliRtcMuteLocalAudioMode { AliRtcMuteAllAudioMode }

    public enum AliRtcRenderMode { AliRtcRenderModeFill, AliRtcRenderModeClip }

    public enum AliRtcUserOfflineReason { }

    /** Call statistics of a channel; this stand-in carries none. */
    public static class AliRtcStats {
    }

    /** Where a video track is drawn and how. */
    public static class AliRtcVideoCanvas {
        public View view;
        public AliRtcRenderMode renderMode;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private AliRtcEngineEventListener eventListener;
    private AliRtcEngineNotify remoteNotify;
    private boolean joined;

    private AliRtcEngine() {
    }

    public static AliRtcEngine getInstance(Context context) {
        return new AliRtcEngine();
    }

    public int setChannelProfile(AliRTCSdkChannelProfile profile) {
        return 0;
    }

    public int setClientRole(AliRTCSdkClientRole role) {
        return 0;
    }

    public int setAudioProfile(AliRtcAudioProfile profile, AliRtcAudioScenario scenario) {
        return 0;
    }

    public int publishLocalAudioStream(boolean enable) {
        return 0;
    }

    public int publishLocalVideoStream(boolean enable) {
        return 0;
    }

    public int muteLocalMic(boolean mute, AliRtcMuteLocalAudioMode mode) {
        return 0;
    }

    public void setDefaultSubscribeAllRemoteVideoStreams(boolean sub) {
    }

    public int subscribeAllRemoteVideoStreams(boolean sub) {
        return 0;
    }

    public void subscribeRemoteVideoStream(String uid, AliRtcVideoTrack track, boolean sub) {
    }

    public void setDefaultSubscribeAllRemoteAudioStreams(boolean sub) {
    }

    public int subscribeAllRemoteAudioStreams(boolean sub) {
        return 0;
    }

    public void subscribeRemoteAudioStream(String uid, boolean sub) {
    }

    public void setRtcEngineEventListener(AliRtcEngineEventListener listener) {
        eventListener = listener;
    }

    public void setRtcEngineNotify(AliRtcEngineNotify notify) {
        this.remoteNotify = notify;
    }

    /** Joins with the token the app server issued: succeeds locally (this user only) unless no token is given. */
    public int joinChannel(String token, String channelId, String userId, String userName) {
        if (token == null || token.isEmpty()) return -1;
        joined = true;
        main.post(() -> {
            if (eventListener != null) eventListener.onJoinChannelResult(0, channelId, userId, 0);
        });
        return 0;
    }

    public int leaveChannel() {
        if (!joined) return 0;
        joined = false;
        main.post(() -> {
            if (eventListener != null) eventListener.onLeaveChannelResult(0, new AliRtcStats());
        });
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int setLocalViewConfig(AliRtcVideoCanvas canvas, AliRtcVideoTrack track) {
        return 0;
    }

    public int setRemoteViewConfig(AliRtcVideoCanvas canvas, String uid, AliRtcVideoTrack track) {
        return 0;
    }

    /** A surface for a video track; nothing draws on it. */
    public SurfaceView createRenderSurfaceView(Context context) {
        return new SurfaceView(context);
    }

    public void destroy() {
        joined = false;
        eventListener = null;
        remoteNotify = null;
    }
}
