/*
 * Produces the SHA-1 fingerprint of the first signing certificate of the context's own package. It
 * returns an empty string for a null context, a missing signature, or any exception while looking
 * up or hashing.
 */
package com.nornezo.cbn.common.utilcode.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * The SHA-1 of the app's signing certificate as upper-case hex, or "" when the package has no signature.
 */
public final class SignUtils {

    private SignUtils() {
    }

    @SuppressWarnings("deprecation")
    public static String getSign(Context context) {
        if (context == null) return "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) return "";
            // Only signatures[0] is hashed; any further certificates are ignored.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Writes two upper-case hex digits per byte, negative bytes included (-1 gives FF,
                // 10 gives 0A), so the 20-byte digest yields 40 characters.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
