// Stand-in for the Ariver mini-app container (com.alibaba.ariver, Alibaba's closed SDK that no Maven
// registry serves): only what the Jupiter portal pages call.
package com.alibaba.ariver.kernel.common.utils;

import android.os.Bundle;
import android.os.Parcelable;

/** Null-safe bundle reads. */
public class BundleUtils {

    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key) {
        if (bundle == null || key == null) {
            return null;
        }
        try {
            return (T) bundle.getParcelable(key);
        } catch (Throwable t) {
            RVLogger.e("BundleUtils", "getParcelable " + key, t);
            return null;
        }
    }

    public static String getString(Bundle bundle, String key) {
        if (bundle == null || key == null) {
            return null;
        }
        try {
            return bundle.getString(key);
        } catch (Throwable t) {
            return null;
        }
    }

    /** Reads every entry, so that a bundle that does not unparcel fails here and not later. */
    public static void tryUnparcel(Bundle bundle) {
        if (bundle != null) {
            bundle.keySet();
        }
    }
}
