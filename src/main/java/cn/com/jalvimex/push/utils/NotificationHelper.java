/*
 * Builds and posts local notifications from parsed push bodies. showPushNotification creates the
 * channel chosen by the body's category. It builds the notification with a tap intent, plus a
 * priority and category derived from that same category. It then posts at once, or only after
 * trying to load the picture as the large icon. Static counters give each notification and each
 * tap PendingIntent a fresh number. The last post time, kept in uptime, decides whether a new
 * notification plays sound and vibration or only lights.
 */
package cn.com.jalvimex.push.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import cn.com.jalvimex.push.R;
import cn.com.jalvimex.push.activity.PushEntryActivity;
import cn.com.jalvimex.push.bean.PushBody;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.NotificationChannelUtils;
import com.selrovel.core.utils.UIUtils;

import kotlin.Pair;

/**
 * @Description 通知栏展示消息
 */
public class NotificationHelper {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    public static volatile NotificationHelper instance;
    /**
     * Advanced on every post, so each notification gets a new id instead of replacing the previous
     * one.
     */
    public static int notificationId = 1;

    /**
     * Advanced each time a content intent is built, so every PendingIntent gets its own request code.
     */
    private static int contentRequestCode = 1;

    /**
     * 上次发出通知的时间
     */
    public static long lastNotifyTime;
    /**
     * 认为静音合并通知的间隔
     */
    public static final long MIN_NOTIFY_INTERVAL_MS = 1500;

    /**
     * The unsynchronised first check avoids taking the lock once the instance exists; the second
     * check inside the lock stops two threads that both saw null from each creating one.
     */
    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null)
                    instance = new NotificationHelper();
            }
        }
        return instance;
    }

    /**
     * 展示通知
     */
    public final void postNotification(NotificationManager notificationManager, NotificationCompat.Builder builder) {
        // The timestamp is taken when the post happens, not when the builder was made, so a slow
        // image load moves the quiet window to the actual post time.
        Notification notification = builder.build();
        // 更新上次通知的时间戳
        lastNotifyTime = SystemClock.uptimeMillis();
        // Post-increment uses the current id and then advances it, e.g. the first post uses 1 and
        // the next uses 2.
        notificationManager.notify(notificationId++, notification);
    }

    /**
     * Picks the tap target in order: the body's own url, else the first news entry's url, else the
     * message-centre route from resources. The notificationId parameter here receives the request
     * code, not the id used in postNotification.
     */
    public final PendingIntent createContentIntent(Context context, PushBody body, String taskId, String messageId, int notificationId) {
        // 单个消息跳转
        String url;
        if (!TextUtils.isEmpty(body.getUrl())) {
            url = body.getUrl();
        } else {
            // 兼容旧版
            if (body.getNews() != null && !body.getNews().isEmpty() && !TextUtils.isEmpty(body.getNews().get(0).getUrl())) {
                url = body.getNews().get(0).getUrl();
            } else {
                url = context.getString(R.string.router_path_user_message_center);
            }
        }

        // Extras carry the chosen url, the SDK task and message ids and the body's own id to
        // PushEntryActivity.
        Intent contentIntent = new Intent(context, PushEntryActivity.class);
        contentIntent.putExtra("url", url);
        contentIntent.putExtra("task_id", taskId);
        contentIntent.putExtra("message_id", messageId);
        contentIntent.putExtra("upload_message_id", body.getId());
        // A distinct request code per intent stops PendingIntents from being matched and reused;
        // FLAG_CANCEL_CURRENT drops any earlier one with the same code, and FLAG_IMMUTABLE meets
        // the mutability flag Android 12 and later require.
        return PendingIntent.getActivity(context, notificationId, contentIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Empty, null and unrecognised strings all map to recommendation, e.g. "CATEGORY_PROMO" gives
     * CATEGORY_RECOMMENDATION.
     */
    public final String mapCategory(@Nullable String category) {
        if (TextUtils.isEmpty(category)) {
            return NotificationCompat.CATEGORY_RECOMMENDATION;
        }

        switch (category) {
            case "CATEGORY_STATUS":
                return NotificationCompat.CATEGORY_STATUS;
            case "CATEGORY_MESSAGE":
                return NotificationCompat.CATEGORY_MESSAGE;
            case "CATEGORY_REMINDER":
                return NotificationCompat.CATEGORY_REMINDER;
            case "CATEGORY_RECOMMENDATION":
            default:
                return NotificationCompat.CATEGORY_RECOMMENDATION;
        }
    }

    /**
     * 非华为设备返回高级别；华为设备上推荐类消息返回最低级别，其余返回默认级别
     */
    public final int getNotificationPriority(@Nullable String category) {
        if (!NotificationChannelUtils.isHuawei()) {
            return NotificationCompat.PRIORITY_HIGH;
        } else {
            // Compares the raw string, so on Huawei a null or empty category gets
            // PRIORITY_DEFAULT although mapCategory treats it as a recommendation.
            if (TextUtils.equals("CATEGORY_RECOMMENDATION", category)) {
                return NotificationCompat.PRIORITY_MIN;
            } else {
                return NotificationCompat.PRIORITY_DEFAULT;
            }
        }
    }

    /**
     * 展示自定义的通知
     */
    public void showPushNotification(Context context, PushBody body, String taskId, String messageId) {
        // A null body posts nothing and creates no channel.
        if (body == null)
            return;
        // The category decides the channel id and name, returned as the pair's first and second
        // values.
        Pair<String, String> channelInfo = NotificationChannelUtils.getChannelInfo(body.getCategory());
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 创建通知渠道
        NotificationChannel channel = new NotificationChannel(channelInfo.getFirst(), channelInfo.getSecond(), NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(true);//开启指示灯，如果设备有的话。
        channel.setShowBadge(true); // 显示角标
        channel.enableVibration(true); // 开启震动
        channel.setLightColor(Color.YELLOW);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationManager.createNotificationChannel(channel);

        // The builder uses the same channel id, so the notification goes into the channel just
        // created.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelInfo.getFirst());
        // contentRequestCode++ passes the current value and then advances it, so the first tap
        // intent uses request code 1 and the next uses 2.
        builder.setContentIntent(createContentIntent(context, body, taskId, messageId, contentRequestCode++))
                .setWhen(System.currentTimeMillis())// 创建时间
                .setPriority(getNotificationPriority(body.getCategory())) // 优先级
                .setOngoing(false)
                .setSmallIcon(R.mipmap.ic_app_logo) // 小图标
                .setAutoCancel(true)// 点击后自动取消
                .setCategory(mapCategory(body.getCategory()))// 分类
                .setContentText(body.getContent());
        if (!TextUtils.isEmpty(body.getTitle())) {
            builder.setContentTitle(body.getTitle());
        }
        if (body.isBigTextStyle()) {
            builder.setStyle(new NotificationCompat.BigTextStyle());
        }

        // 与上次通知间隔过短时只保留指示灯提示
        if (SystemClock.uptimeMillis() - lastNotifyTime < MIN_NOTIFY_INTERVAL_MS) {
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        } else {
            builder.setDefaults(NotificationCompat.DEFAULT_ALL); // 默认提示
        }

        // With a picture url, posting waits for Glide: success and failure both post, so the
        // notification appears either way, only with or without the large icon.
        if (!TextUtils.isEmpty(body.getPic_url())) {
            GlideApp
                    // 加载大图
                    .with(context).asBitmap().listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Bitmap> target, boolean isFirstResource) {
                    postNotification(notificationManager, builder);
                    // Returning false lets Glide go on with its normal failure handling after the
                    // notification is posted.
                    return false;
                }

                @Override
                public boolean onResourceReady(@Nullable Bitmap resource, @Nullable Object model, @Nullable Target<Bitmap> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                    // The bitmap arrives at the 48 dp square size requested by submit below.
                    builder.setLargeIcon(resource);
                    postNotification(notificationManager, builder);
                    return false;
                }
            })
                    .load(body.getPic_url())
                    .submit(UIUtils.getDimensionPixelSize(context, R.dimen.dp_48), UIUtils.getDimensionPixelSize(context, R.dimen.dp_48));
        } else {
            postNotification(notificationManager, builder);
        }
    }

}
