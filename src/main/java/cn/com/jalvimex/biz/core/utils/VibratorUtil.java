/*
 * Triggers the device vibrator, either as a fixed short pattern or for a given number of
 * milliseconds, through the global context.
 */
package cn.com.jalvimex.biz.core.utils;

import android.app.Service;
import android.os.Vibrator;

import com.selrovel.core.utils.DisplayUtils;

public class VibratorUtil {

    /**
     * 短振动
     */
    public static void vibrator() {
        Vibrator vibrator = (Vibrator) DisplayUtils.getContext().getSystemService(Service.VIBRATOR_SERVICE);
        // Android reads the pattern as off/on durations starting with off: a 10 ms wait, then 20
        // ms of vibration. The repeat index of -1 plays it once.
        long[] pattern = {10, 20};
        vibrator.vibrate(pattern, -1);
    }

    public static void vibrator(long time) {
        Vibrator vibrator = (Vibrator) DisplayUtils.getContext().getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(time);
    }


}
