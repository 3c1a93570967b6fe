/*
 * Keeps a stack of app ids in a list guarded by the instance lock: parseAppId pushes the appId
 * query parameter of a url, removeAppId drops its last occurrence, and getCurrentAppId reads the
 * top.
 */
package com.ali.zw.jupiter;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app ids of the open Jupiter pages, read from the "appId" parameter of their urls; the last
 * opened is the current one.
 */
public class JupiterAppIdManager {

    private final List<String> mAppIds = new ArrayList<>();

    private static class SingletonHolder {
        private static final JupiterAppIdManager INSTANCE = new JupiterAppIdManager();
    }

    public static JupiterAppIdManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static String appIdOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // A url that fails to parse or has no appId yields null, which both callers ignore.
            return Uri.parse(url).getQueryParameter("appId");
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized void parseAppId(String url) {
        String appId = appIdOf(url);
        if (!TextUtils.isEmpty(appId)) {
            mAppIds.add(appId);
        }
    }

    public synchronized void removeAppId(String url) {
        String appId = appIdOf(url);
        if (!TextUtils.isEmpty(appId)) {
            // Duplicates are kept, so only the newest match goes: with a, b, a, removing a leaves
            // a, b and the current id is b.
            int index = mAppIds.lastIndexOf(appId);
            if (index >= 0) {
                mAppIds.remove(index);
            }
        }
    }

    public synchronized String getCurrentAppId() {
        return mAppIds.isEmpty() ? null : mAppIds.get(mAppIds.size() - 1);
    }
}
