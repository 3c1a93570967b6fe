/*
 * Opens system settings pages for permission-like action strings and, when a page returns,
 * re-checks the real state and reports it to listeners held in static fields of
 * PrivacyServiceHelper. openSettingPage maps the action to a fixed request code and starts the
 * page for a result. The code that comes back to the activity's result handling must be passed to
 * processResultAfterOpenSettingPage, which picks the check and the listener by that code.
 * checkPermissionGrantedInSettingPage tests the same states without opening anything.
 */
package com.alibaba.gov.android.privacy.service.permission.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.alibaba.gov.android.api.privacy.ISettingDetailOpenListener;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;

public class OpenSettingPageHelper {
    private static final String TAG = OpenSettingPageHelper.class.getCanonicalName();
    /**
     * The four request codes are distinct, so a returning result can be matched to the page that
     * was opened; getReqCode gives 0 for unknown actions, which matches none of them.
     */
    private static final int REQUEST_CODE_OPEN_SETTING_DETAILS_PERMISSION = 104;

    private static final int REQUEST_CODE_OPEN_ALERT_WINDOW_PERMISSION = 101;
    private static final int REQUEST_CODE_OPEN_LOCATION_INFO_PERMISSION = 102;
    private static final int REQUEST_CODE_OPEN_NOTIFICATION_PERMISSION = 103;

    /**
     * Tests the live state for the overlay, location or notification action; the details-page
     * action and any other string give false. action must not be null, since the first test calls
     * action.equals.
     */
    public static boolean checkPermissionGrantedInSettingPage(Context context, String action) {
        boolean result = false;
        if (action.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            result = PermissionHelper.hasAlertWindowPermission(context);
        } else if (action.equals(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) {
            result = PermissionHelper.isLocationEnabled(context);
        } else if (Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(action)) {
            result = NotificationPermissionHelper.notificationEnabled();
        }
        return result;
    }

    /**
     * Maps an action to its request code, or 0 when unknown; for example
     * ACTION_LOCATION_SOURCE_SETTINGS gives 102. A null action throws NullPointerException from
     * the String switch.
     */
    private static int getReqCode(String action) {
        int requestCode = 0;
        switch (action) {
            case Settings.ACTION_LOCATION_SOURCE_SETTINGS:
                requestCode = REQUEST_CODE_OPEN_LOCATION_INFO_PERMISSION;
                break;
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                requestCode = REQUEST_CODE_OPEN_ALERT_WINDOW_PERMISSION;
                break;
            case Settings.ACTION_APPLICATION_DETAILS_SETTINGS:
                requestCode = REQUEST_CODE_OPEN_SETTING_DETAILS_PERMISSION;
                break;
            case Settings.ACTION_APP_NOTIFICATION_SETTINGS:
                requestCode = REQUEST_CODE_OPEN_NOTIFICATION_PERMISSION;
                break;
            default:
                break;
        }
        return requestCode;
    }

    private static void openSettingDetailPage(Activity activity, String action, int requestCode) {
        Intent intent = new Intent();
        // SYSTEM_ALERT_WINDOW is a permission name, not an intent action, so it is swapped for the
        // overlay-permission settings action; the other actions are used as given.
        intent.setAction(Manifest.permission.SYSTEM_ALERT_WINDOW.equals(action)
                ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION : action);
        // The notification page takes the app through the package extra, the others through a
        // package: URI; e.g. the overlay case sends ACTION_MANAGE_OVERLAY_PERMISSION with
        // package:<this app> and request code 101.
        if (Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(action)) {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, PackageInfoUtil.getPackageName());
        } else {
            intent.setData(Uri.fromParts("package", PackageInfoUtil.getPackageName(), null));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The first three actions open a page scoped to this app, through a package: URI or, for
     * notifications, a package extra. Location
     * settings are device-wide, so that intent carries no data. Any other action opens nothing.
     */
    public static void openSettingPage(Activity activity, String action) {
        // Constant-first equals keeps a null action harmless here: it matches nothing, so
        // getReqCode is never reached with null.
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(action)
                || Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(action)
                || Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(action)) {
            openSettingDetailPage(activity, action, getReqCode(action));
        }
        if (Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(action)) {
            // Goes through getReqCode, so the location page gets code 102, the value
            // processResultAfterOpenSettingPage checks for.
            startActivityForResult(activity, action);
        }
    }

    /**
     * The settings page's result code is not consulted; each branch re-reads the actual state
     * after the page closes. Unknown codes, including 0, are ignored, and a null listener means
     * nothing is reported.
     */
    public static void processResultAfterOpenSettingPage(Activity activity, int requestCode) {
        if (requestCode == REQUEST_CODE_OPEN_ALERT_WINDOW_PERMISSION) {
            if (PrivacyServiceHelper.sPermissionCallback != null) {
                // Uses the result-time check, which on API 26 probes with a real overlay window
                // instead of calling canDrawOverlays.
                if (PermissionHelper.hasAlertWindowPermissionOnActivityResult(activity)) {
                    PrivacyServiceHelper.sPermissionCallback.onPermissionGranted();
                } else {
                    PrivacyServiceHelper.sPermissionCallback.onPermissionReject(Manifest.permission.SYSTEM_ALERT_WINDOW);
                }
            }
        } else if (requestCode == REQUEST_CODE_OPEN_LOCATION_INFO_PERMISSION) {
            // Location and notification share one listener, so its callbacks do not tell which
            // page closed.
            if (PrivacyServiceHelper.sPermissionOpenListener != null) {
                if (PermissionHelper.isLocationEnabled(activity)) {
                    PrivacyServiceHelper.sPermissionOpenListener.onPermissionOpened();
                } else {
                    PrivacyServiceHelper.sPermissionOpenListener.onPermissionReject();
                }
            }
        } else if (requestCode == REQUEST_CODE_OPEN_NOTIFICATION_PERMISSION) {
            if (PrivacyServiceHelper.sPermissionOpenListener != null) {
                if (NotificationPermissionHelper.notificationEnabled()) {
                    PrivacyServiceHelper.sPermissionOpenListener.onPermissionOpened();
                } else {
                    PrivacyServiceHelper.sPermissionOpenListener.onPermissionReject();
                }
            }
        } else if (requestCode == REQUEST_CODE_OPEN_SETTING_DETAILS_PERMISSION) {
            // The details page has no single state to check, so the listener is only told the page
            // closed; the static field is read once so the null check and the call see the same
            // object.
            ISettingDetailOpenListener listener = PrivacyServiceHelper.sSettingDetailOpenListener;
            if (listener != null) {
                listener.onSettingPageClosed();
            }
        }
    }

    private static void startActivityForResult(Activity activity, String action) {
        Intent intent = new Intent(action);
        activity.startActivityForResult(intent, getReqCode(action));
    }
}
