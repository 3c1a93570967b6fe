/*
 * Router interceptor that checks the running app's debuggable flag before a debug URL may go on
 * down the chain.
 */
package com.alibaba.gov.android.router.interceptor.internal.post;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.foundation.utils.GLog;

/**
 * "epgov://debug..." pages are for debuggable builds only: in any other build the route stops here.
 */
public class DebugInterceptor implements IRouterInterceptor {
    private static final String DEBUG = "epgov://debug";

    @Override
    public boolean onIntercept(Context context, String url, Bundle bundle, int requestCode) {
        if (TextUtils.isEmpty(url) || !url.startsWith(DEBUG) || url.startsWith("epgov://debugtool")) {
            return false;
        }
        // Reads FLAG_DEBUGGABLE from the app's own ApplicationInfo, so the outcome follows how the
        // build was made.
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (!debuggable) {
            GLog.w("Gov-Router", "debug route refused: " + url);
            return true;
        }
        // In a debuggable build, false lets the next interceptor open the page.
        return false;
    }
}
