/*
 * Vibrates the device once or in a pattern through the Vibrator system service. Each call does
 * nothing when the device has no vibrator, and it catches and prints any exception the platform
 * throws.
 */
package com.selrovel.core.utils;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibratorUtil {
    public static void vibrate(Context context) {
        // The default pulse is 10 ms.
        vibrateFor(context, 10);
    }

    public static void vibrateFor(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            try {
                // An amplitude of -1 is VibrationEffect.DEFAULT_AMPLITUDE, the device's default
                // strength; a duration of 0 or less makes createOneShot throw, which the catch
                // below handles.
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, -1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void vibratePattern(Context context, long[] pattern) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            try {
                // The pattern alternates wait and vibrate durations in milliseconds, starting with
                // a wait, and a repeat index of -1 plays it only once.
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
