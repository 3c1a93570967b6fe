// Stand-in for Tencent TIMPush (com.tencent.timpush:timpush, not served by any Maven registry):
// the push service: its listeners, the foreground-notification switch, and the experimental
// calls the app makes ("setPushConfig" with the config file name, "setPushToken" with the vendor
// business id and token), kept here. Delivering a push (receive, revoke, tap) calls the listeners
// on the main looper.
package com.tencent.qcloud.tim.push;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMPushManager {
    private static final TIMPushManager INSTANCE = new TIMPushManager();

    private final List<TIMPushListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean postNotificationInForegroundDisabled;
    private volatile String configFile;
    private volatile int businessID;
    private volatile String token;

    public static TIMPushManager getInstance() {
        return INSTANCE;
    }

    public void addPushListener(TIMPushListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePushListener(TIMPushListener listener) {
        listeners.remove(listener);
    }

    public void disablePostNotificationInForeground(boolean disable) {
        postNotificationInForegroundDisabled = disable;
    }

    public boolean isPostNotificationInForegroundDisabled() {
        return postNotificationInForegroundDisabled;
    }

    public String getConfigFile() {
        return configFile;
    }

    public int getBusinessID() {
        return businessID;
    }

    public String getToken() {
        return token;
    }

    public void callExperimentalAPI(String api, Object param, TIMPushCallback callback) {
        try {
            if ("setPushConfig".equals(api)) {
                String file = new JSONObject(String.valueOf(param)).optString("customConfigFile");
                if (TextUtils.isEmpty(file)) {
                    error(callback, 6017, "customConfigFile is empty");
                    return;
                }
                configFile = file;
                success(callback, null);
            } else if ("setPushToken".equals(api)) {
                JSONObject json = new JSONObject(String.valueOf(param));
                int id = json.optInt("businessID");
                String value = json.optString("token");
                if (id <= 0 || TextUtils.isEmpty(value)) {
                    error(callback, 6017, "businessID or token is empty");
                    return;
                }
                businessID = id;
                token = value;
                success(callback, null);
            } else {
                error(callback, 6017, "unsupported api: " + api);
            }
        } catch (JSONException e) {
            error(callback, 6017, "param is not JSON: " + e.getMessage());
        }
    }

    /** A push reached this device. */
    public void deliver(TIMPushMessage message) {
        post(() -> {
            for (TIMPushListener listener : listeners) {
                listener.onRecvPushMessage(message);
            }
        });
    }

    /** A push was revoked by its sender. */
    public void revoke(String messageID) {
        post(() -> {
            for (TIMPushListener listener : listeners) {
                listener.onRevokePushMessage(messageID);
            }
        });
    }

    /** The notification of a push was tapped (see TIMPushOpenActivity). */
    void notificationClicked(String ext) {
        post(() -> {
            for (TIMPushListener listener : listeners) {
                listener.onNotificationClicked(ext);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void success(TIMPushCallback callback, Object data) {
        if (callback != null) {
            post(() -> callback.onSuccess(data));
        }
    }

    private static void error(TIMPushCallback callback, int code, String message) {
        if (callback != null) {
            post(() -> callback.onError(code, message, null));
        }
    }
}
