/*
 * Reports Android 10 (API 29, code name Q) or later, also counting preview builds whose
 * single-letter code name falls between Q and Z.
 */
package com.alibaba.analytics.util;

import android.os.Build;

public class VersionUtils {
    public static boolean isAndroidQ() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        } else {
            if (Build.VERSION.CODENAME.length() == 1) {
                char c = Build.VERSION.CODENAME.charAt(0);
                if (c >= 'Q' && c <= 'Z') {
                    return true;
                }

            }
        }
        return false;
    }


}
