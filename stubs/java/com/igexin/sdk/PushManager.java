/*
 * Stands in for GeTui's push SDK entry point (com.igexin.sdk.PushManager), which no Maven registry serves.
 * No push channel is available here: initialising records nothing remote, there is no client id, and
 * push is reported off until the app turns it on.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private volatile boolean turnedOn;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context) {
    }

    public void initialize(Context context) {
    }

    /** The GeTui client id; none without the SDK. */
    public String getClientid(Context context) {
        return null;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }

    public boolean isPushTurnedOn(Context context) {
        return turnedOn;
    }

    public void turnOnPush(Context context) {
        turnedOn = true;
    }

    public void turnOffPush(Context context) {
        turnedOn = false;
    }
}
