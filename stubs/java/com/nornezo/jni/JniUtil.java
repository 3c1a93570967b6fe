// Stand-in for the Wasu native library (libwasu JNI: play-URL decryption, CDN signing, encrypted config),
// which is hidden and not in the tree: it decodes nothing and hands every value back as it came.
package com.nornezo.jni;

import android.content.Context;

public final class JniUtil {

    private JniUtil() {
    }

    public static String decrypt(Context context, int version, String playUrl) {
        return playUrl;
    }

    public static String fetchCdnUrl(Context context, String play, String enckey, long macTime, String ciphertext) {
        return play;
    }

    public static String readConfig(String config) {
        return config;
    }
}
