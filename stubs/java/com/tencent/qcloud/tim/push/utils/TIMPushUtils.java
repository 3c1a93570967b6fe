// Stand-in for Tencent TIMPush (com.tencent.timpush:timpush, not served by any Maven registry):
// the push service's helpers that answer a callback (the SDK names them a(...); its
// components.HttpClient calls them so).
package com.tencent.qcloud.tim.push.utils;

import com.tencent.qcloud.tim.push.TIMPushCallback;

public class TIMPushUtils {
    public static void a(TIMPushCallback callback, Object data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    public static void a(TIMPushCallback callback, int code, String message, Object data) {
        if (callback != null) {
            callback.onError(code, message, data);
        }
    }
}
