/*
 * Router interceptor that starts the scan service for a scan URL and feeds the scanned text back
 * into the router, so a scanned code opens like any other link.
 */
package com.alibaba.gov.android.router.interceptor.internal.post;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.api.scan.IScanCodeListener;
import com.alibaba.gov.android.api.scan.IScanCodeService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * "epgov://scan" opens the code scanner; a scanned address is opened through the router.
 */
public class ScanCodeInterceptor implements IRouterInterceptor {
    private static final String SCAN = "epgov://scan";

    @Override
    public boolean onIntercept(final Context context, String url, Bundle bundle, int requestCode) {
        if (TextUtils.isEmpty(url) || !url.startsWith(SCAN)) {
            return false;
        }
        IScanCodeService scanCodeService = ServiceManager.getInstance().getService(IScanCodeService.class.getName());
        // With no scanner registered, false leaves the URL to the interceptors after this one.
        if (scanCodeService == null) {
            return false;
        }
        // start returns before scanning ends; the result arrives later through the listener, which
        // is why context is final.
        scanCodeService.start(context, new IScanCodeListener() {
            @Override
            public void onResult(String result) {
                // The router is looked up when the result arrives, not when the scan starts.
                IRouterService routerService = ServiceManager.getInstance().getService(IRouterService.class.getName());
                // An empty result or a missing router is dropped with no feedback to the user.
                if (!TextUtils.isEmpty(result) && routerService != null) {
                    routerService.goToUri(context, result);
                }
            }
        });
        // The route ends here once the scanner has started; a scanned address begins a new route.
        return true;
    }
}
