/*
 * Stands in for com.umeng.socialize.UMShareAPI of the Umeng share SDK (not served). No platform client or
 * SDK is here: every third-party sign-in answers failure ("not installed") through the listener, on the
 * main thread, as the SDK does.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /**
     * Share SDK 7.1.0 and later declare this field; the served common library (UMConfigure.init) looks it up with
     * getDeclaredField and, when it is missing, logs and toasts that its 9.3.x version needs a newer share SDK.
     * Only its presence is read.
     */
    private static boolean isZyb = true;

    private static UMShareAPI sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    /**
     * No platform activity is ever started, so there is no result to hand on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void fail(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mHandler.post(() -> {
            listener.onStart(platform);
            listener.onError(platform, action, new Throwable(platform + " 客户端未安装"));
        });
    }
}
