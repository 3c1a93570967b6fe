/*
 * Forwards navigation requests to the shared router service, with variants for a plain URI, a
 * result request code and a Bundle of extras. Each method looks the service up per call and
 * silently returns when it is not registered, so the navigation is simply skipped.
 */
package com.alibaba.android.tesseract.core.utils;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class RouterUtils {


    public static void goToUri(Context context, String uri) {
        IRouterService mRouterService = (IRouterService) ServiceManager
                .getInstance().getService(IRouterService.class.getName());
        if (mRouterService == null) {
            return;
        }
        mRouterService.goToUri(context, uri);
    }

    public static void goToUriWithResult(Context context, String uri, int requestCode) {
        IRouterService mRouterService = (IRouterService) ServiceManager
                .getInstance().getService(IRouterService.class.getName());
        if (mRouterService == null) {
            return;
        }
        mRouterService.goToUriWithResult(context, uri, requestCode);
    }

    public static void goToUri(Context context, String uri, Bundle bundle) {
        IRouterService mRouterService = (IRouterService) ServiceManager
                .getInstance().getService(IRouterService.class.getName());
        if (mRouterService == null) {
            return;
        }
        mRouterService.goToUri(context, uri, bundle);
    }


    /**
     * Unlike the other methods, this one is an instance method, so callers need a RouterUtils
     * object to reach the variant that takes both a request code and a Bundle.
     */
    public void goToUriWithResult(Context context, String uri, int requestCode, Bundle parmes) {
        IRouterService mRouterService = (IRouterService) ServiceManager
                .getInstance().getService(IRouterService.class.getName());
        if (mRouterService == null) {
            return;
        }
        mRouterService.goToUriWithResult(context, uri, requestCode, parmes);
    }

}
