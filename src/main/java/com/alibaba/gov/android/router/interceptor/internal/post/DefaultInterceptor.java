/*
 * Last-resort opener that always claims the route. It first looks for an IService registered for
 * the url's scheme, authority and path, and starts it with the query parameters. Otherwise it
 * fires an ACTION_VIEW intent so a matching intent filter opens the uri. Failures are logged
 * rather than rethrown, and the route still counts as handled.
 */
package com.alibaba.gov.android.router.interceptor.internal.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.base.IService;
import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.routetoservice.RouteToServiceManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultInterceptor implements IRouterInterceptor {

    @Override
    public boolean onIntercept(Context context, String uri, Bundle bundle, int requestCode) {
        openTargetUri(context,uri,bundle, requestCode);
        return true;
    }

    /**
     * Each query key maps to its first value. A uri with no query starts the service with an empty
     * map.
     */
    private void openService(IService service, Uri uri){
        Set<String> querySet = uri.getQueryParameterNames();
        Map<String, Object> data = new HashMap<>();
        if (querySet!=null&&!querySet.isEmpty()){
            for (String key:querySet){
                data.put(key,uri.getQueryParameter(key));
            }
        }
        service.start(data);
    }

    private void openTargetUri(Context context, String uriStr, Bundle bundle, int requestCode) {
        try {
            Uri uri = Uri.parse(uriStr);
            String topPath = uri.getScheme() + "://" + uri.getAuthority();
            if(!TextUtils.isEmpty(uri.getPath())){
                topPath+= "/" + uri.getPath();
            }
            Object service = RouteToServiceManager.getInstance().getServiceByRoute(topPath);
            if (service instanceof IService) {
                openService((IService)service, uri);
                return;
            }
            // Exceptions raised here, including a missing activity for the intent, end in the
            // catch below.
            openUriWithIntentFilter(context,uri,bundle, requestCode);
        } catch (Exception e) {
            GLog.e("DefaultInterceptor", e.getLocalizedMessage(), e);
        }
    }


    /**
     * 根据intentfilter打开
     * @param context
     * @param uri
     */
    private void openUriWithIntentFilter(Context context,final Uri uri, Bundle extras, int requestCode) {
        // Query values are added as strings to the extras and replace bundle entries with the same
        // key. With neither a bundle nor a query, no extras are attached.
        Set<String> querySet = uri.getQueryParameterNames();
        if (querySet != null && querySet.size() > 0) {
            if(extras==null){
                extras = new Bundle();
            }
            for (String key : querySet) {
                extras.putString(key, uri.getQueryParameter(key));
            }
        }
        Intent intent = new Intent();
        intent.setData(uri);
        intent.setAction(Intent.ACTION_VIEW);
        if(extras!=null){
            intent.putExtras(extras);
        }
        // Only an Activity can receive a result, so requestCode is used there. Other contexts need
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if(context instanceof Activity){
            Activity from = (Activity)context;
            from.startActivityForResult(intent,requestCode);
        }else{
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }



}
