package cn.com.jalvimex.music.util;

import java.util.Locale;

/**
 * Play times and durations, given in milliseconds, as "mm:ss" ("h:mm:ss" from one hour on).
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String formatTime(long millis) {
        long totalSeconds = Math.max(0L, millis) / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = totalSeconds % 3600L / 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** A media duration; a started second counts as a whole one, so 1.2 s shows as 00:02. */
    public static String formatDuration(long millis) {
        return formatTime((Math.max(0L, millis) + 999L) / 1000L * 1000L);
    }
}
