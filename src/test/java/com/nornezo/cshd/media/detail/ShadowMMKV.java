/*
 * Robolectric shadow for MMKV: initialize and getRootDir share one static root path, mmkvWithID
 * builds an MMKV without native code, and the typed decode calls read a map held by each shadow
 * instance. Each decode returns the stored value only when it has exactly the asked type,
 * otherwise the caller's default.
 */
package com.nornezo.cshd.media.detail;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * MMKV keeps its values in a native library (libmmkv.so, built for Android only), which the test JVM cannot
 * load: this shadow keeps them in memory, for the members the Wasu settings (WSetting) read.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    private static String rootDir;
    private final Map<String, Object> values = new HashMap<>();

    @Implementation
    protected static String initialize(Context context) {
        rootDir = context.getFilesDir() + "/mmkv";
        return rootDir;
    }

    @Implementation
    protected static String getRootDir() {
        // Null until initialize has run.
        return rootDir;
    }

    @Implementation
    protected static MMKV mmkvWithID(String id, int mode, String cryptKey) {
        // The id, mode and key are ignored. The object is made through a constructor that takes a
        // long, given 1L, and each call makes a new MMKV whose shadow starts with an empty map.
        return ReflectionHelpers.callConstructor(MMKV.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
    }

    @Implementation
    protected int decodeInt(String key, int defaultValue) {
        Object v = values.get(key);
        // No conversion between types: if 5L is stored under the key, decodeInt with default 0
        // returns 0.
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    @Implementation
    protected boolean decodeBool(String key, boolean defaultValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    @Implementation
    protected long decodeLong(String key, long defaultValue) {
        Object v = values.get(key);
        return v instanceof Long ? (Long) v : defaultValue;
    }

    @Implementation
    protected String decodeString(String key, String defaultValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }
}
