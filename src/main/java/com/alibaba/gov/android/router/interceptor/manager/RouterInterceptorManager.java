/*
 * Runs the router's interceptor chain as a lazily created singleton. doIntercept strips characters
 * from U+FEFF to U+FFFF out of the href. It then asks the pre-interceptors and then the
 * post-interceptors, stopping at the first that returns true. The global interceptor is called
 * only when none of them did. Interceptors that pause a route, for login or an account switch,
 * later call continueNextInterceptors to resume after themselves.
 */
package com.alibaba.gov.android.router.interceptor.manager;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.api.router.IRouterInterceptorManager;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.router.helper.GovRouterHelper;

import java.util.ArrayList;
import java.util.List;

public class RouterInterceptorManager implements IRouterInterceptorManager {

    private static final String TAG = RouterInterceptorManager.class.getName();
    /**
     * Set through setGlobalInterceptor, and null means there is no global step. Its return value
     * is ignored in doInterceptInternal.
     */
    private IRouterInterceptor mGlobalInterceptor;

    private RouterInterceptorManager() {
    }

    private void doInterceptInternal(Context context, String href, Bundle bundle, int requestCode) {
        for (IRouterInterceptor interceptor : GovRouterHelper.getPreInterceptors()) {
            if (interceptor.onIntercept(context, href, bundle, requestCode)) {
                return;
            }
        }

        for (IRouterInterceptor interceptor : GovRouterHelper.getPostInterceptors()) {
            if (interceptor.onIntercept(context, href, bundle, requestCode)) {
                return;
            }
        }

        if (mGlobalInterceptor != null) {
            mGlobalInterceptor.onIntercept(context, href, bundle, requestCode);
        }
    }


    public static class InterceptorManagerHolder {
        /**
         * Created when the holder class is first loaded, which is on the first getInstance call.
         * JVM class initialization runs this exactly once.
         */
        private static RouterInterceptorManager sInstance = new RouterInterceptorManager();

        private InterceptorManagerHolder() {
        }
    }

    public static RouterInterceptorManager getInstance() {
        return InterceptorManagerHolder.sInstance;
    }

    public void continueNextInterceptors(Context context, String href, Bundle bundle, int requestCode, IRouterInterceptor currentInterceptor) {
        // Builds the order pre, global, post and runs each interceptor after currentInterceptor
        // until one returns true. If currentInterceptor is not in the list, indexOf gives -1, so
        // the scan starts at index 0. Example: with two pre-interceptors, a global and one post,
        // resuming from the second pre runs the global next, then the post.
        List<IRouterInterceptor> interceptors = new ArrayList<>();
        interceptors.addAll(GovRouterHelper.getPreInterceptors());
        if (mGlobalInterceptor != null)
            interceptors.add(mGlobalInterceptor);
        interceptors.addAll(GovRouterHelper.getPostInterceptors());

        int currentIndex = interceptors.indexOf(currentInterceptor);
        int nextIndex = currentIndex + 1;
        while (nextIndex < interceptors.size()) {
            IRouterInterceptor interceptor = interceptors.get(nextIndex);
            if (interceptor.onIntercept(context, href, bundle, requestCode)) {
                break;
            } else {
                nextIndex++;
            }
        }
    }

    public void doIntercept(Context context, String href, Bundle bundle, int requestCode) {
        String newHref = href;
        try {
            // U+FEFF is the byte-order mark; the range also removes every character above it up to
            // U+FFFF. A null href makes replaceAll throw, which is logged, and null is passed on
            // unchanged.
            newHref = newHref.replaceAll("[\\uFEFF-\\uFFFF]", "");
        } catch (Exception e) {
            GLog.e(TAG, e.getMessage());
        }
        doInterceptInternal(context, newHref, bundle, requestCode);
    }


    @Override
    public void setGlobalInterceptor(IRouterInterceptor interceptor) {
        mGlobalInterceptor = interceptor;
    }
}
