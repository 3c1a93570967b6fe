// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served by any Maven registry): the device
// offers no identifier supplier here, so InitSdk answers "device not supported" and calls back nothing.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    /** Result code of the SDK: the device manufacturer is not supported. */
    public static final int INIT_ERROR_MANUFACTURER_NOSUPPORT = 1008611;

    public static boolean InitCert(Context context, String cert) {
        return cert != null && !cert.isEmpty();
    }

    public static void setGlobalTimeout(long timeoutMs) {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return INIT_ERROR_MANUFACTURER_NOSUPPORT;
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean needOaid, boolean needVaid,
                              boolean needAaid, IIdentifierListener listener) {
        return INIT_ERROR_MANUFACTURER_NOSUPPORT;
    }
}
