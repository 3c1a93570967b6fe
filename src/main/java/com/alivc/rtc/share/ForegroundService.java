/*
 * Keeps the app in the foreground for media-projection capture by posting a notification and
 * calling startForeground with the media-projection service type, both when the service is bound
 * and when it is started. The notification comes from the creator registered with
 * ScreenShareControl when there is one and it returns non-null. Otherwise a default is built here
 * on a high-importance channel that opens ScreenCaptureAssistantActivity when tapped. Destroying
 * the service leaves foreground and removes the notification.
 */
package com.alivc.rtc.share;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.alivc.rtc.log.AliRtcLogger;

public class ForegroundService extends Service {

    private final static String NTF_CHANNEL_ID = "alirtc_push";
    private final static String NTF_CHANNEL_NAME = "alirtc_push";
    private static final String TAG = "ForegroundService";
    /**
     * notify and startForeground both use this id, so they refer to one notification, and
     * startForeground ties that notification to the service.
     */
    private final static int NTF_ID = 0x11;

    /**
     * A null creator, or a creator that returns null, falls back to the default notification, so
     * the result is never null.
     */
    private Notification resolveNotification() {
        Notification notification = null;

        if (ScreenShareControl.getNotificationCreator() != null) {
            notification = ScreenShareControl.getNotificationCreator().createNotification();
        }

        if (notification == null) {
            notification = buildDefaultNotification();
        }

        return notification;
    }

    private Notification buildDefaultNotification() {
        // A fixed request code with the same intent means each build reuses one PendingIntent for
        // the activity rather than creating another.
        int requestCode = 0;
        PendingIntent pendingIntent;
        Intent naviIntent = new Intent(this, ScreenCaptureAssistantActivity.class);

        // From API 31 every PendingIntent must declare whether it is mutable, so FLAG_IMMUTABLE is
        // used there; older versions update the extras of an existing matching intent.
        int code = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;

        pendingIntent = PendingIntent.getActivity(this, requestCode, naviIntent, code);
        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        ApplicationInfo ai = getApplicationContext().getApplicationInfo();
        int iconRes = ai.icon;
        Bitmap bitmapLargeIcon;
        try {
            // decodeResource returns null for a resource it cannot decode as a bitmap; that case
            // and an empty bitmap switch both the large and the small icon to the platform's
            // default app icon.
            bitmapLargeIcon = BitmapFactory.decodeResource(getApplicationContext().getResources(), iconRes);
            if (bitmapLargeIcon == null || bitmapLargeIcon.getByteCount() == 0) {
                iconRes = android.R.drawable.sym_def_app_icon;
                AliRtcLogger.warn(TAG, "Couldn't load icon from icon of applicationInfo, use android default");
                bitmapLargeIcon = BitmapFactory.decodeResource(getApplicationContext().getResources(), iconRes);
            }
        } catch (Exception e) {
            // Any exception while decoding, such as an unknown resource id, takes the same
            // fallback without logging.
            iconRes = android.R.drawable.sym_def_app_icon;
            bitmapLargeIcon = BitmapFactory.decodeResource(getApplicationContext().getResources(), iconRes);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Posting on API 26 and later needs the channel to exist. Creating a channel whose id
        // already exists does not add a second one, so repeating this on each build leaves one
        // channel.
        NotificationChannel chan = new NotificationChannel(NTF_CHANNEL_ID, NTF_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(chan);

        PackageManager pm = getApplicationContext().getPackageManager();
        // The application label serves as ticker, title and text alike.
        CharSequence contentText = pm.getApplicationLabel(ai).toString();
        try {
            builder.setContentIntent(pendingIntent)
                    .setLargeIcon(bitmapLargeIcon)
                    .setTicker(contentText)
                    .setContentTitle(contentText)
                    .setSmallIcon(iconRes)
                    .setContentText(contentText)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setPriority(Notification.PRIORITY_HIGH);
            builder.setChannelId(NTF_CHANNEL_ID);
        } catch (Exception e) {
            // A failing builder call is only logged; build() still runs with whatever was set
            // before the failure.
            AliRtcLogger.warn(TAG, "build exception msg:" + e.getMessage());
        }

        Notification notification = builder.build();
        // Assigned after build(), so it replaces the vibrate default that was set on the builder.
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.flags |= 0x32;
        return notification;
    }

    public ForegroundService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        AliRtcLogger.info(TAG, "onBind()");
        // Binding alone puts the service in the foreground; it does not wait for onStartCommand.
        Notification notification = resolveNotification();
        try {
            startForeground(NTF_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } catch (Exception e) {
            // An exception from startForeground is only logged, and the bind still returns a
            // binder.
            AliRtcLogger.warn(TAG,"onBind exception msg:" + e.getMessage());
        }
        // The returned Binder is a plain one with no interface of its own.
        return new Binder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        boolean shouldRemoveNotification = true;

        // true removes the notification as well as leaving foreground.
        stopForeground(shouldRemoveNotification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The channel is created here as well because a notification from the registered creator
        // skips buildDefaultNotification, and notify needs the channel to exist.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel chan = new NotificationChannel(NTF_CHANNEL_ID, NTF_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(chan);
        Notification notification = resolveNotification();
        // The notification is posted under NTF_ID before startForeground, so it is already shown
        // if startForeground throws.
        notificationManager.notify(NTF_ID, notification);
        try {
            startForeground(NTF_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } catch (Exception e) {
            AliRtcLogger.warn(TAG, "onStartCommand exception msg:" + e.getMessage());
        }
        // Returns the base Service's result, so restart behaviour after the process is killed is
        // the platform default.
        return super.onStartCommand(intent, flags, startId);
    }
}
