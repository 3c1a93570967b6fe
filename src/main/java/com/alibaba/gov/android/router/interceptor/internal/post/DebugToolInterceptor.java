/*
 * Router interceptor that passes the address in a debug tool URL to the debug tool service found
 * through ServiceManager.
 */
package com.alibaba.gov.android.router.interceptor.internal.post;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.debug.IDebugToolService;
import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * "epgov://debugtool?address=host:port" connects the debug tool to that address.
 */
public class DebugToolInterceptor implements IRouterInterceptor {
    private static final String DEBUG_TOOL = "epgov://debugtool";

    @Override
    public boolean onIntercept(Context context, String url, Bundle bundle, int requestCode) {
        if (TextUtils.isEmpty(url) || !url.startsWith(DEBUG_TOOL)) {
            return false;
        }
        IDebugToolService debugToolService = ServiceManager.getInstance().getService(IDebugToolService.class.getName());
        String address = Uri.parse(url).getQueryParameter("address");
        // If the service or the address is missing, init is skipped without any message.
        if (debugToolService != null && !TextUtils.isEmpty(address)) {
            debugToolService.init(address);
        }
        // Returns true in every case past the prefix check, so a debug tool URL never goes further
        // down the chain, even when nothing was connected.
        return true;
    }
}
