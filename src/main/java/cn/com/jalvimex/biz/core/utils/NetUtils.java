package cn.com.jalvimex.biz.core.utils;

import android.content.Context;

/**
 * Network state for the biz module's callers; the check itself is core's NetUtils.
 */
public final class NetUtils {

    private NetUtils() {
    }

    public static boolean isAvailable(Context context) {
        return com.selrovel.core.utils.NetUtils.isNetworkAvailable(context);
    }
}
