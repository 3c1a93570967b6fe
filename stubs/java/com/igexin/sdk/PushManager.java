/*
 * Stands in for GeTui's push SDK entry point (com.igexin.sdk.PushManager), which no Maven registry serves.
 * No push channel is available here: initialising records nothing remote, there is no client id, and
 * push is reported off until the app turns it on. The app's keep-alive activity and user service (which the
 * SDK would start to keep its push process alive) are kept when registered; nothing starts them here.
 */
package com.igexin.sdk;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private volatile boolean turnedOn;
    private volatile Class<?> pushActivity;
    private volatile Class<?> userService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context) {
    }

    public void initialize(Context context) {
    }

    /** Registers the app's activity that the SDK brings up to keep the push process in front. */
    public <T extends Activity> void registerPushActivity(Context context, Class<T> activity) {
        pushActivity = activity;
    }

    /** Registers the app's service that the SDK starts to keep the push process alive. */
    public <T extends Service> void registerUserService(Context context, Class<T> service) {
        userService = service;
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
