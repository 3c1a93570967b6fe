/*
 * Single entry point that turns a navigation request into a call on the interceptor chain. Each
 * public goToUri variant forwards to goToUriInternal. That method drops empty uris and hands the
 * context, uri, optional bundle and request code to RouterInterceptorManager. The one instance
 * lives in a holder class and is created when getInstance first loads that holder.
 */
package com.alibaba.gov.android.router.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.router.interceptor.manager.RouterInterceptorManager;

public class GovRouterImpl implements IRouterService {


    @Override
    public void goToUri(Context context, String uri) {
        // -1 marks a request that wants no result. DefaultInterceptor passes it to
        // startActivityForResult, which treats a negative code as a plain start.
        goToUriInternal(context, uri, -1, null);
    }


    @Override
    public void goToUriWithResult(Context context, String uri, int requestCode) {
        goToUriInternal(context, uri, requestCode, null);
    }


    /**
     * Private, so getInstance is the only way to obtain the router.
     */
    private GovRouterImpl() {
    }

    @Override
    public void goToUri(Context context, String uri, Bundle bundle) {
        goToUriInternal(context, uri, -1, bundle);
    }

    @Override
    public void goToUriWithResult(Context context, String uri, int requestCode, Bundle bundle) {
        goToUriInternal(context, uri, requestCode, bundle);
    }

    public static GovRouterImpl getInstance() {
        return ZWRouterHolder.sInstance;
    }

    public static class ZWRouterHolder{
        private static GovRouterImpl sInstance = new GovRouterImpl();

        private ZWRouterHolder(){}
    }

    /**
     * A null or empty uri is ignored without error, so no interceptor sees it.
     */
    private void goToUriInternal(Context context, String uri, int requestCode, Bundle bundle) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        RouterInterceptorManager.getInstance()
                .doIntercept(context, uri, bundle, requestCode);
    }
}
