/*
 * Supplies device identifiers for analytics: the IMEI and IMSI from the telephony service,
 * persisted copies of them, and a random fallback id. The persisted getters first read a
 * Base64-encoded value from the "UTCommon" preferences, then fall back to the telephony value,
 * then to generateId. They write whatever value they end up with back to preferences, so later
 * calls return the same string. The telephony getters return null when AnalyticsCore disables the
 * matching identifier, when context is null, or when the lookup throws.
 */
package com.alibaba.analytics.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.alibaba.analytics.core.AnalyticsCore;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public class DeviceIdUtils {
    public final static Random random = new Random();

    public static String getImei(Context context) {
        if (AnalyticsCore.getInstance().isDisabled(1L)) {
            return null;
        }
        if (context == null) {
            return null;
        }
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any Throwable, such as a SecurityException when the phone-state permission is
            // missing, is swallowed and leaves imei null.
            imei = tm != null ? tm.getDeviceId() : null;
        } catch (Throwable e) {
        }
        return imei;
    }


    public static String getImsi(Context context) {
        if (AnalyticsCore.getInstance().isDisabled(2L)) {
            return null;
        }
        if (context == null) {
            return null;
        }
        String imsi = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = tm != null ? tm.getSubscriberId() : null;
        } catch (Throwable e) {

        }
        return imsi;
    }

    public static String getPersistedImei(Context context) {
        String eimei = null;
        String imei = null;
        if (context != null) {
            try {
                SharedPreferences sp = context.getSharedPreferences("UTCommon", Context.MODE_PRIVATE);
                // Key "_ie" holds the Base64 of the UTF-8 IMEI; a missing key reads as "" and
                // skips decoding.
                eimei = sp.getString("_ie", "");
                if (!StringUtils2.isEmpty(eimei)) {
                    imei = new String(
                            Base64Util.decode(eimei.getBytes(), Base64.NO_WRAP), "UTF-8");
                    if (!StringUtils2.isEmpty(imei)) {
                        return imei;
                    }
                }
            } catch (Exception e) {

            }

            // Reached when nothing usable was stored or decoding threw; a failed decode falls
            // through to here instead of returning.
            imei = getImei(context);
        }

        // With a null context no lookup happens, so a freshly generated id is returned and never
        // persisted.
        if (StringUtils2.isEmpty(imei)) {
            imei = generateId();
        }

        if (context != null) {
            try {

                SharedPreferences sp = context.getSharedPreferences("UTCommon", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                // The key is rewritten even when the value came from telephony on this call, so
                // the next call returns it from preferences without querying again.
                edit.putString("_ie",
                        new String(Base64Util.encode(imei.getBytes("UTF-8"), Base64.NO_WRAP)));
                // commit writes synchronously, so this call waits on disk I/O.
                edit.commit();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return imei;
    }


    /**
     * Mirrors getPersistedImei using key "_is" and the subscriber id; encoding failures on the
     * write are ignored silently.
     */
    public static String getPersistedImsi(Context context) {
        String eimsi = null;
        String imsi = null;
        if (context != null) {
            try {
                SharedPreferences sp = context.getSharedPreferences("UTCommon", Context.MODE_PRIVATE);
                eimsi = sp.getString("_is", "");
                if (!StringUtils2.isEmpty(eimsi)) {
                    imsi = new String(
                            Base64Util.decode(eimsi.getBytes(), Base64.NO_WRAP), "UTF-8");
                    if (!StringUtils2.isEmpty(imsi)) {
                        return imsi;
                    }
                }
            } catch (Exception e) {

            }

            imsi = getImsi(context);
        }

        if (StringUtils2.isEmpty(imsi)) {
            imsi = generateId();
        }

        if (context != null) {
            try {
                SharedPreferences sp = context.getSharedPreferences("UTCommon", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("_is",
                        new String(Base64Util.encode(imsi.getBytes("UTF-8"), Base64.NO_WRAP)));
                edit.commit();
            } catch (UnsupportedEncodingException e) {

            }
        }
        return imsi;
    }

    /**
     * Builds 16 bytes from the current epoch second, the low 32 bits of nanoTime and two random
     * ints, each big-endian via ByteUtils, then Base64-encodes them without line breaks.
     */
    public static String generateId() {
        int m = (int) (System.currentTimeMillis() / 1000);
        int n = (int) System.nanoTime();
        int i = random.nextInt();
        int j = random.nextInt();
        byte[] mBytes = ByteUtils.toBytes(m);
        byte[] nBytes = ByteUtils.toBytes(n);
        byte[] iBytes = ByteUtils.toBytes(i);
        byte[] jBytes = ByteUtils.toBytes(j);

        byte[] bytes = new byte[16];

        int pos = 0;
        System.arraycopy(mBytes, 0, bytes, pos, mBytes.length);
        pos += mBytes.length;
        System.arraycopy(nBytes, 0, bytes, pos, nBytes.length);
        pos += nBytes.length;
        System.arraycopy(iBytes, 0, bytes, pos, iBytes.length);
        pos += iBytes.length;
        System.arraycopy(jBytes, 0, bytes, pos, jBytes.length);
        pos += jBytes.length;

        return Base64Util.encodeToString(bytes, Base64.NO_WRAP);
    }
}
