/*
 * Reports whether this app may post notifications, answering false when the check throws.
 */
package cn.com.jalvimex.biz.core.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtil {

    public static boolean isNotificationEnabled(Context context) {

        boolean isOpened = false;

        try {
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isOpened;
    }
}
