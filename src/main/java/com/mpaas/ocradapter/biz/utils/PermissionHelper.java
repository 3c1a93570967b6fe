/*
 * Checks and requests the camera runtime permission through the AndroidX compat helpers.
 * hasPermission returns false instead of throwing when the context is null or the platform check
 * fails. requireVideoPermission collects the missing permissions, returns if none are missing, and
 * otherwise asks either an Activity or a framework Fragment with request code 2.
 */
package com.mpaas.ocradapter.biz.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.legacy.app.FragmentCompat;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    private static final String TAG = "PermissionHelper";
    /**
     * Bit flags: audio is 1 and camera is 2, so both together would be 3.
     */
    public static final int PERMISSION_ACQUIRE_AUDIO = 1;
    public static final int PERMISSION_ACQUIRE_CAMERA = 1 << 1;
    public static final int PERMISSION_REQUEST_CODE_RECORD_AUDIO = 1;
    /**
     * Evaluates to 2. This is the request code passed to requestPermissions, so a
     * permission-result callback has to compare against this value to recognise the answer.
     */
    public static final int PERMISSION_REQUEST_CODE_VIDEO_AUDIO = PERMISSION_REQUEST_CODE_RECORD_AUDIO << 1;

    public static boolean checkVideoPermission(Context context) {
        return hasPermission(context, Manifest.permission.CAMERA);
    }

    /**
     * 判断是否有权限
     *
     * @return true -- 已经有权限 false -- 暂时没有权限，需要申请
     */
    public static boolean hasPermission(Context context, String permission) {
        // Starts as false, so a null context or any exception both report that the permission is
        // not held.
        boolean ret = false;
        if(context != null) {
            try {
                int result;
                LoggerFactory.getTraceLogger().info(TAG, "> 23, hasPermission permission: " + permission + ", enter");
                result = ContextCompat.checkSelfPermission(context, permission);
                LoggerFactory.getTraceLogger().info(TAG, "> 23, hasPermission permission: " + permission + ", ret: " + result);
                // Only PERMISSION_GRANTED counts; PERMISSION_DENIED (-1) leaves ret false.
                if (result == PackageManager.PERMISSION_GRANTED) {
                    ret = true;
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error(TAG, "take it easy, os rejected this operation", e);
            }
        }
        return ret;
    }

    static private boolean isNeedPreAcquirePermissions() {
        return false;
    }

    /**
     *
     * @param activityOrFragment must be Activity or Fragment
     */
    public static void requireVideoPermission(Context context, Object activityOrFragment) {
        List<String> acquirePermissions = new ArrayList<>();
        String permission = Manifest.permission.CAMERA;
        // Only the camera is checked, so the list holds at most one entry. It stays empty when the
        // permission is already granted.
        if (!hasPermission(context, permission)) {
            acquirePermissions.add(permission);
        }

        if (acquirePermissions.isEmpty()) {
            return;
        }

        // The array is sized to the list so that toArray fills it in place rather than allocating
        // a new one.
        String[] acquirePermissionArray = new String[acquirePermissions.size()];
        acquirePermissions.toArray(acquirePermissionArray);

        // An argument that is neither an Activity nor an android.app.Fragment falls through both
        // branches, and nothing is requested.
        if (activityOrFragment instanceof Activity) {
            ActivityCompat.requestPermissions((Activity)activityOrFragment, acquirePermissionArray, PERMISSION_REQUEST_CODE_VIDEO_AUDIO);
        } else if (activityOrFragment instanceof Fragment) {
            // This is the framework Fragment, not the AndroidX one, so it goes through the legacy
            // FragmentCompat helper.
            FragmentCompat.requestPermissions((Fragment)activityOrFragment, acquirePermissionArray, PERMISSION_REQUEST_CODE_VIDEO_AUDIO);
        }
    }

}
