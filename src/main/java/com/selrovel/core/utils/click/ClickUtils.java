package com.selrovel.core.utils.click;

import android.os.SystemClock;

/**
 * Drops repeated taps: a click that comes within the interval after the last accepted one counts
 * as a repeat. One clock is shared by all callers, so a tap on one button also guards the others
 * for that moment.
 */
public class ClickUtils {

    private static final long FAST_CLICK_INTERVAL = 500L;

    private static long sLastClickTime;

    private ClickUtils() {
    }

    /**
     * True when this click follows the last accepted one within 500 ms; such clicks are ignored by
     * the caller and do not restart the interval.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    public static boolean isDoubleClick() {
        return isFastClick();
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }
}
