/*
 * Keeps one wrapper around the private zb_passport preferences file, tied to the Context it was
 * created with. Asking with a different Context instance replaces the wrapper. Reads return null
 * for keys that are absent, and writes are applied asynchronously.
 */
package com.selrovel.passport.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 通行证的本地缓存（token、用户 id、会话）
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "zb_passport";
    private static volatile SharedPreferencesUtil sInstance;

    private final Context context;
    private final SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        this.context = context;
        this.sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        // Double-checked locking: the volatile field lets the check outside the lock see a fully
        // built instance. The comparison is by identity, so switching between contexts rebuilds
        // the wrapper every time.
        if (sInstance == null || sInstance.context != context) {
            synchronized (SharedPreferencesUtil.class) {
                if (sInstance == null || sInstance.context != context) {
                    sInstance = new SharedPreferencesUtil(context);
                }
            }
        }
        return sInstance;
    }

    public Context getContext() {
        return context;
    }

    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a getString right
        // after it already sees the value.
        sp.edit().putString(key, value).apply();
    }
}
