// Stand-in for Tencent TIMPush (com.tencent.timpush:timpush, not served by any Maven registry):
// the push service's log.
package com.tencent.qcloud.tim.push.utils;

import android.util.Log;

public class TIMPushLog {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
