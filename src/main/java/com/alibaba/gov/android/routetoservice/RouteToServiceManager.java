/*
 * Keeps a singleton registry that maps route strings to service objects, filled by
 * registerServiceWithRoute and read by getServiceByRoute. Registration rejects empty routes,
 * routes that isValidRoute flags, and routes already present, so the first service registered for
 * a route stays.
 */
package com.alibaba.gov.android.routetoservice;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.gov.android.foundation.utils.GLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据Route返回其对应的Service实现类
 */
public class RouteToServiceManager {

    private static final String TAG = "RouteToServiceManager";

    private Map<String, Object> mRouteToServiceMap = new HashMap<>();

    public static class Route2ServiceManagerHolder {
        private static RouteToServiceManager sInstance = new RouteToServiceManager();

        private Route2ServiceManagerHolder() {
        }
    }

    private RouteToServiceManager() {
    }

    public static RouteToServiceManager getInstance() {
        return Route2ServiceManagerHolder.sInstance;
    }

    private boolean isValidRoute(String route) {
        among:
        try {
            Uri uri = Uri.parse(route);
            if (TextUtils.isEmpty(uri.getScheme())) {
                break among;
            }
            return false;
        } catch (Exception e) {
            // ignore, return not valid route
        }
        return true;
    }

    /**
     * 返回该Route对应的Service实例
     *
     * @param route Route
     * @param <T>   T
     * @return Service
     */
    public <T> T getServiceByRoute(String route) {
        if (mRouteToServiceMap.get(route) == null) {
            GLog.i(TAG, "can not found service for route = " + route);
        }
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
        // assigns the result. An unknown route returns null.
        return (T) mRouteToServiceMap.get(route);
    }

    /**
     * 注册Route -> Service的映射关系
     *
     * @param route   Route
     * @param service Service
     */
    public void registerServiceWithRoute(String route, Object service) {

        //route 为 空直接不注册
        if (TextUtils.isEmpty(route) || isValidRoute(route)) {
            GLog.e("invalid route: " + route);
            return;
        }

        // A route registered with a null service still counts as taken here, while
        // getServiceByRoute returns null for it.
        if (mRouteToServiceMap.containsKey(route)) {
            GLog.e(TAG, route + " route had register");
            return;
        }

        mRouteToServiceMap.put(route, service);
    }
}
