package com.alibaba.gov.android.router.interceptor.internal.pre;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.foundation.utils.GLog;

/**
 * Stops the chain for an empty URI or one without a scheme: nothing can open it.
 */
public class ValidUriInterceptor implements IRouterInterceptor {

    @Override
    public boolean onIntercept(Context context, String url, Bundle bundle, int requestCode) {
        if (context == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim()) || !url.contains(":")) {
            GLog.e("Gov-Router", "invalid uri: " + url);
            return true;
        }
        return false;
    }
}
