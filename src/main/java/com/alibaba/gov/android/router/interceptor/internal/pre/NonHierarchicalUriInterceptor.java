/*
 * Opens non-hierarchical URIs, such as "tel:123", directly through an ACTION_VIEW intent instead
 * of routing them, and passes hierarchical ones on to the next interceptor. Every non-hierarchical
 * URI is intercepted, whether or not an installed app can handle it.
 */
package com.alibaba.gov.android.router.interceptor.internal.pre;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.gov.android.api.router.IRouterInterceptor;

public class NonHierarchicalUriInterceptor implements IRouterInterceptor {

    @Override
    public boolean onIntercept(Context context, String url, Bundle bundle, int requestCode) {
        Uri uri = Uri.parse(url);
        if (uri.isHierarchical()) {
            // 正常模式
            // 不拦截
            return false;
        } else {
            // 非层级模式
            openTargetUri(context, url, bundle);
            return true;
        }
    }

    private void openTargetUri(Context context, String url, Bundle bundle) {

        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction(Intent.ACTION_VIEW);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android rejects the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this URI.
        }
    }

}
