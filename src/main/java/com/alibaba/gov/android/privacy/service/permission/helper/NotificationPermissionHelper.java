/*
 * Reads the app-wide notification switch with AndroidX's compat helper.
 */
package com.alibaba.gov.android.privacy.service.permission.helper;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.gov.android.foundation.ApplicationAgent;

public class NotificationPermissionHelper {

    /**
     * Whether the user lets this app post notifications.
     */
    public static boolean notificationEnabled() {
        // Uses the Application that ApplicationAgent holds, so no Activity is needed.
        return NotificationManagerCompat.from(ApplicationAgent.getApplication()).areNotificationsEnabled();
    }
}
