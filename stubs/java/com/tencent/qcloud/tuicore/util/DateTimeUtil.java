// Stand-in for the Tencent TUI core (com.tencent.liteav.tuikit:tuicore, not served by any Maven registry):
// time formatting of the kit.
package com.tencent.qcloud.tuicore.util;

import java.util.Locale;

public class DateTimeUtil {
    /** Seconds as "mm:ss", or "hh:mm:ss" from one hour on; e.g. 75 gives "01:15". */
    public static String formatSecondsTo00(int timeSeconds) {
        int seconds = Math.max(timeSeconds, 0);
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int rest = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, rest);
    }
}
