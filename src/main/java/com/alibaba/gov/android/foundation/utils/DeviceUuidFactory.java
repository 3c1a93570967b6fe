/*
 * Returns a per-install id. The first call in a process reads it from the preferences file named
 * by PREFS_FILE, or creates and stores a random UUID when none is there. Every later call gets the
 * cached value.
 */
package com.alibaba.gov.android.foundation.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * A UUID made once per install and kept in the shared preferences.
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static volatile String sUuid;

    public static String getUuid(Context context) {
        // Double-checked locking on the volatile field: only one thread reads or creates the id,
        // and the others see the published value.
        if (sUuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (sUuid == null) {
                    SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (TextUtils.isEmpty(id)) {
                        id = UUID.randomUUID().toString();
                        prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
                    }
                    sUuid = id;
                }
            }
        }
        return sUuid;
    }
}
