/*
 * Answers whether runtime permissions, the draw-over-apps permission and device location are
 * currently available. Runtime permissions go through ContextCompat; the overlay check uses
 * Settings.canDrawOverlays or, on API 26 after a settings page returns, a probe that adds and
 * removes a real overlay window. A reflective AppOps check is also kept. Every overlay check that
 * can throw logs the exception and returns false.
 */
package com.alibaba.gov.android.privacy.service.permission.helper;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.LocationUtil;

import java.lang.reflect.Method;

public class PermissionHelper {

    /**
     * True only if every name is granted; the loop stops at the first that is not, and an empty
     * array gives true.
     */
    public static boolean checkPermissionGranted(Context context, String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasAlertWindowPermission(Context context) {
        // Settings.canDrawOverlays exists from API 23 on.
        return Settings.canDrawOverlays(context);
    }

    private static boolean hasAlertWindowPermissionBelowMarshmallow(Context context) {
        boolean result = false;
        try {
            Object systemService = context.getSystemService(Context.APP_OPS_SERVICE);
            Class clazz = AppOpsManager.class;
            // checkOp is reached through reflection; any failure, including a missing method or a
            // failed cast, lands in the catch and leaves result false.
            Method method = clazz.getMethod("checkOp", int.class, int.class, String.class);
            // 24 is the hidden app-op code for SYSTEM_ALERT_WINDOW
            Integer invoke = (Integer) method.invoke(systemService, 24, Binder.getCallingUid(), context.getApplicationContext().getPackageName());
            if (invoke == null) {
                result = false;
            } else {
                // Only MODE_ALLOWED counts; other modes such as ignored or errored give false.
                result = invoke == AppOpsManager.MODE_ALLOWED;
            }
        } catch (Exception e) {
            GLog.e("hasPermissionBelowMarshmallow e:" + e.toString());
        }
        return result;
    }

    private static boolean hasAlertWindowPermissionForO(Context context) {
        boolean result = false;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                result = false;
            } else {
                // The view is zero-sized, transparent, unfocusable and untouchable, and is removed
                // right after being added, so the probe shows nothing to the user.
                View viewToAdd = new View(context);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(0, 0, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSPARENT);
                viewToAdd.setLayoutParams(params);
                // addView throws when the overlay window is refused, which sends control to the
                // catch with result still false; reaching result = true means the window was
                // accepted.
                windowManager.addView(viewToAdd, params);
                windowManager.removeView(viewToAdd);
                result = true;
            }
        } catch (Exception e) {
            GLog.e("hasPermissionForO e:" + e.toString());
        }
        return result;
    }

    public static boolean hasAlertWindowPermissionOnActivityResult(Context context) {
        // Only API 26 uses the window probe; every other version relies on canDrawOverlays.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return hasAlertWindowPermissionForO(context);
        } else {
            return Settings.canDrawOverlays(context);
        }
    }

    public static boolean isLocationEnabled(Context context) {
        return LocationUtil.isLocationEnabled(context);
    }
}
