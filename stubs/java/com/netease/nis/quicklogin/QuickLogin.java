// Stand-in for the NetEase Yidun carrier one-click login SDK (com.netease.nis.quicklogin, not served;
// a sign-in service of the carriers that no run here can reach). It takes the app's settings and answers
// every request that one-click login is unavailable, so the app falls back to its normal login.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    /** Error code reported for every request: no carrier gateway can be reached. */
    public static final int CODE_UNAVAILABLE = -10001;
    static final String MESSAGE_UNAVAILABLE = "一键登录不可用";
    private static final String TAG = "QuickLogin";

    private static volatile QuickLogin sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String appId;
    private UnifyUiConfig unifyUiConfig;
    private boolean debugMode;

    public static QuickLogin getInstance() {
        if (sInstance == null) {
            synchronized (QuickLogin.class) {
                if (sInstance == null) {
                    sInstance = new QuickLogin();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
        this.unifyUiConfig = config;
    }

    public void setDebugMode(boolean debug) {
        this.debugMode = debug;
    }

    /** Answers (on the main thread, as the SDK does) that no number can be fetched. */
    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        if (debugMode) Log.d(TAG, "prefetchMobileNumber: unavailable (appId " + appId + ")");
        handler.post(() -> listener.onGetMobileNumberError("", MESSAGE_UNAVAILABLE));
    }

    /** Answers (on the main thread) that no login token can be had; no authorization page opens. */
    public void onePass(QuickLoginTokenListener listener) {
        if (debugMode) Log.d(TAG, "onePass: unavailable");
        handler.post(() -> listener.onGetTokenError("", CODE_UNAVAILABLE, MESSAGE_UNAVAILABLE));
    }

    /** No authorization page is ever open here. */
    public void quitActivity() {
    }
}
