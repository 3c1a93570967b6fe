/*
 * Switches an activity window between translucent and opaque. On Android 11 and later it uses the
 * public setTranslucent; before that it calls Activity's hidden methods, looked up by reflection.
 * Any failure in the reflective path is swallowed.
 */
package com.selrovel.core.swipeback;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Switches an activity's window between opaque and translucent, so the activity below shows
 * through while this one is dragged away.
 */
public class SwipeBackUtils {

    private SwipeBackUtils() {
    }

    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
            return;
        }
        try {
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);
            Class<?> listenerClass = null;
            // Of the nested classes whose name contains this text, the last one found is used as
            // the parameter type for the lookup below.
            for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = clazz;
                }
            }
            Method convert = Activity.class.getDeclaredMethod("convertToTranslucent",
                    listenerClass, ActivityOptions.class);
            convert.setAccessible(true);
            // No conversion listener is passed; the options come from getActivityOptions.
            convert.invoke(activity, null, options);
        } catch (Throwable ignore) {
            // Left opaque: the drag still works, the activity below just is not seen.
        }
    }

    public static void convertActivityFromTranslucent(Activity activity) {
        // The SDK split matches the one in convertActivityToTranslucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(false);
            return;
        }
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable ignore) {
        }
    }
}
