/*
 * Keeps a foreground notification in step with the shared PlaybackController. A listener rebuilds
 * a RemoteViews layout whenever the list, play state or index changes, and refreshForeground posts
 * that layout through startForeground. Each button tap comes back to this same service as a
 * PendingIntent carrying a click flag and the tapped view id, and onStartCommand dispatches it to
 * open the article, toggle, skip or close. The rebuild code, the image callbacks and the click
 * handler all share remoteViews, and setting it to null makes the next createNotification build a
 * fresh one. onCreate needs a live player or the service stops itself, and onDestroy releases the
 * controller only when nothing else is using it.
 */
package cn.torvavel.news.listen;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import cn.com.torvavel.tts.TtsListener;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.List;

public class MediaNotificationService extends Service {
    /**
     * 通知标识
     */
    public static final int NOTIFICATION_ID = 20200312;

    //通知渠道id
    private static final String AUDIO_CHANNEL_ID = "audio_media";
    //待绑定数据的key
    private static final String EXTRA_CLICK_FROM = "notification_click_from";
    private static final String EXTRA_CLICK_ID = "notification_click_id";
    //点击PendingIntent的requestCode
    private int requestCode = 0;
    //播放控制器
    private PlaybackController playbackController;
    //RemoteViews
    private RemoteViews remoteViews;
    //通知管理器
    private NotificationManagerCompat notificationManager;
    //播放组件监听器
    private TtsListener playerListener = new PlaybackListener() {
        @Override
        public void onPlayListChanged() {
            updateRemoteViews();
        }

        @Override
        public void onPlayStateChanged(boolean playing) {
            updateRemoteViews();
        }

        @Override
        public void onPlayIndexChanged(int i) {
            updateRemoteViews();
            reportAudioPlay();
        }
    };

    /**
     * Assigns a newly inflated layout to remoteViews, rebinds play, next and close, and sets the
     * icons from the controller. refreshForeground is then reached either right away, when there
     * is no article or no image URL, or later from one of the image callbacks. In the second case
     * the notification is posted once the logo is known.
     */
    private void updateRemoteViews() {
        //初始化RemoteViews
        remoteViews = new RemoteViews(getPackageName(), R.layout.module_media_notification_remote_layout);
        //事件绑定
        bindClickIntent(R.id.iv_play);
        bindClickIntent(R.id.iv_next);
        bindClickIntent(R.id.iv_close);
        //状态调整
        remoteViews.setImageViewResource(R.id.iv_play, playbackController.isPlaying() ?
                R.mipmap.module_media_side_float_pause_icon :
                R.mipmap.module_media_side_float_play_icon);
        // Calls the view's setEnabled by name, so next is greyed out when hasNext is false. It
        // stays visible along with its divider.
        remoteViews.setBoolean(R.id.iv_next, "setEnabled", playbackController.hasNext());
        remoteViews.setViewVisibility(R.id.iv_next, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.next_divider, View.VISIBLE);
        //加载当前资讯
        ArticleBean bean = playbackController.getArticle(playbackController.getCurrentIndex());
        if (bean != null) {
            String title = bean.getList_title();
            if (TextUtils.isEmpty(title)) {
                // A missing title falls back to the default share description, with the app name
                // formatted into it.
                title = String.format(getString(R.string.module_biz_share_default_description), getString(R.string.app_name));
            }
            remoteViews.setTextViewText(R.id.tv_title, title);
            // Only the first image URL is used. It is captured as final so the asynchronous
            // callbacks can check it is still current.
            final String url = bean.urlByIndex(0);
            if (TextUtils.isEmpty(url)) {
                remoteViews.setImageViewResource(R.id.iv_logo, R.drawable.module_foreground_notification_logo);
                refreshForeground();
            } else {
                //按固定大小加载资讯图片
                GlideApp.with(getApplicationContext()).asBitmap()
                        .r1(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                                // The load may finish after the user has moved on. The fallback
                                // logo is applied only if remoteViews has not been cleared and the
                                // current article's first URL still matches the requested one.
                                // Returning false leaves the failure to Glide's normal handling.
                                ArticleBean newBean = playbackController.getArticle(playbackController.getCurrentIndex());
                                if (remoteViews != null && newBean != null && TextUtils.equals(newBean.urlByIndex(0), url)) {
                                    //设置图片处理
                                    remoteViews.setImageViewResource(R.id.iv_logo, R.drawable.module_foreground_notification_logo);
                                    refreshForeground();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource d, boolean b) {
                                // Same staleness check as the failure path. A bitmap that arrives
                                // for an article that is no longer current, or after close cleared
                                // remoteViews, is dropped.
                                ArticleBean newBean = playbackController.getArticle(playbackController.getCurrentIndex());
                                if (remoteViews != null && newBean != null && TextUtils.equals(newBean.urlByIndex(0), url)) {
                                    //设置图片处理
                                    remoteViews.setImageViewBitmap(R.id.iv_logo, bitmap);
                                    refreshForeground();
                                }
                                return false;
                            }
                        })
                        .load(url)
                        .F1(DisplayUtils.dp2px(92.0F), DisplayUtils.dp2px(61.0F));
            }
        } else {
            //加载默认配置
            remoteViews.setTextViewText(R.id.tv_title, String.format(getString(R.string.module_biz_share_default_description), getString(R.string.app_name)));
            remoteViews.setImageViewResource(R.id.iv_logo, R.drawable.module_foreground_notification_logo);
            refreshForeground();
        }
    }

    //绑定事件处理
    private void bindClickIntent(int id) {
        remoteViews.setOnClickPendingIntent(id, createClickIntent(id));
    }

    /**
     * Every intent targets this service, so taps arrive in onStartCommand and not in an activity.
     * EXTRA_CLICK_FROM separates taps from plain starts, and EXTRA_CLICK_ID carries the view id
     * that decides the action.
     */
    private PendingIntent createClickIntent(int id) {
        Intent cancelIntent = new Intent(this, MediaNotificationService.class);
        cancelIntent.putExtra(EXTRA_CLICK_FROM, true);
        cancelIntent.putExtra(EXTRA_CLICK_ID, id);
        return PendingIntent.getService(this, requestCode++, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    //点击事件统计
    private void trackClick(String action) {
        // Nothing is sent unless there is a current article with a non-empty id. All article
        // fields are copied into the analytics event.
        ArticleBean articleBean = playbackController.getArticle(playbackController.getCurrentIndex());
        if (articleBean != null && !TextUtils.isEmpty(articleBean.getId())) {
            AnalyticsTracker.create(action, "", false)
                    .setMlfId(articleBean.getMlf_id())
                    .setArticleId(articleBean.getId())
                    .setTitle(articleBean.getList_title())
                    .setUrl(articleBean.getUrl())
                    .setChannelId(articleBean.getChannel_id())
                    .setChannelName(articleBean.getChannel_name())
                    .setAccountId(articleBean.getAccount_id())
                    .setAccountNickName(articleBean.getAccount_nick_name())
                    .setExtraInfo("")
                    .build()
                    .send();
        }
    }

    private void trackCloseEvent() {
        trackClick("");
    }

    private void trackNextEvent() {
        trackClick("");
    }

    private void trackPlayEvent() {
        if (playbackController.isPlaying()) {
            trackClick("");
        } else {
            trackClick("");
        }
    }

    /**
     * 获取通知管理器
     */
    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    //上报音频播放
    private void reportAudioPlay() {
        // Sends an asynchronous GET to the play_audio API. The article id and doc category reach
        // onSetupParams positionally, as params[0] and params[1]. No request is made without an
        // article that has a non-empty id.
        ArticleBean bean = playbackController.getArticle(playbackController.getCurrentIndex());
        if (bean != null && !TextUtils.isEmpty(bean.getId())) {
            new APIGetTask<Void>(null) {
                @Override
                public void onSetupParams(Object... params) {
                    put("", params[0]);
                    put("doc_category", params[1]);
                }

                @Override
                public String getApi() {
                    return "/api/article/play_audio";
                }
            }.exe(bean.getId(), bean.getDoc_category());
        }
    }


    /**
     * 刷新前台通知栏
     */
    private void refreshForeground() {
        // Calling startForeground again with the same NOTIFICATION_ID replaces the posted
        // notification. When notifications are disabled, remoteViews is dropped instead, so the
        // next createNotification rebuilds it from the then-current state.
        if (isPlayerMissing()) {
            return;
        }
        if (notificationManager.areNotificationsEnabled()) {
            startForeground(NOTIFICATION_ID, createNotification(getApplicationContext()));
        } else {
            remoteViews = null;
        }
    }

    /**
     * On Android O and later a notification must have a channel, so the low-importance channel is
     * registered before the builder uses its id.
     */
    public Notification createNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(AUDIO_CHANNEL_ID, "", NotificationManager.IMPORTANCE_LOW);
            mChannel.enableLights(false);
            getNotificationManager(context).createNotificationChannel(mChannel);
        }
        // updateRemoteViews assigns remoteViews before anything can reach refreshForeground. A
        // nested createNotification therefore finds it set and does not call updateRemoteViews
        // again.
        if (remoteViews == null) {
            updateRemoteViews();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, AUDIO_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_app_logo)
                .setCustomContentView(remoteViews)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setContentIntent(createClickIntent(R.id.content_layout))
                .setCategory(NotificationCompat.CATEGORY_TRANSPORT).setPriority(3)
                .setVibrate(new long[]{0});
        return builder.build();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration happens only when a player exists. The first notification is posted before
        // the listener is added, and the controller is then told a notification is showing.
        playbackController = PlaybackController.getInstance();
        if (!isPlayerMissing()) {
            // 通知管理器
            notificationManager = NotificationManagerCompat.from(this);
            refreshForeground();
            playbackController.addListener(playerListener);
            reportAudioPlay();
            playbackController.setNotificationShown(true);
        } else {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        // The shown flag is always cleared. Only a controller that reports it is not in use has
        // the listener removed and is released.
        if (playbackController != null) {
            playbackController.setNotificationShown(false);
            if (!playbackController.isInUse()) {
                playbackController.removeListener(playerListener);
                playbackController.release();
            }
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start with no player does nothing. An intent without the click flag is also ignored,
        // and a null intent stops the service if the playlist is null or empty.
        if (!isPlayerMissing()) {
            if (intent != null) {
                boolean b = intent.getBooleanExtra(EXTRA_CLICK_FROM, false);
                if (b) {
                    // A missing id defaults to content_layout, so it is handled as a tap on the
                    // notification body.
                    int clickId = intent.getIntExtra(EXTRA_CLICK_ID, R.id.content_layout);
                    if (clickId == R.id.content_layout) {
                        // Only the body tap is guarded against fast repeated clicks, because it
                        // starts navigation.
                        if (!ClickUtils.isFastClick()) {
                            ArticleBean articleBean = playbackController.getArticle(playbackController.getCurrentIndex());
                            if (articleBean != null) {
                                // With an activity on top, the article opens from it. Otherwise
                                // the launcher route is opened first and the article is then
                                // opened from the application context.
                                Activity activity = DisplayUtils.getTopActivity();
                                if (activity != null) {
                                    ArticleNavigator.open(activity, articleBean);
                                } else {
                                    // 未打开应用，点击播放，进闪屏
                                    Nav.with(DisplayUtils.getContext())
                                            .toPath(DisplayUtils.getString(R.string.router_path_launcher_main));
                                    ArticleNavigator.open(DisplayUtils.getContext(), articleBean);
                                }
                            } else {
                                // With no current article, the app is simply launched by its
                                // package name.
                                AppUtils.launchApp(DisplayUtils.getContext().getPackageName());
                            }
                            onClickHandled();
                        }
                    } else if (clickId == R.id.iv_play) {
                        playbackController.togglePlay();
                        trackPlayEvent();
                    } else if (clickId == R.id.iv_next) {
                        // Tracking runs before moveToNext, so the event records the article being
                        // left. Nothing happens when there is no next item.
                        if (playbackController.hasNext()){
                            trackNextEvent();
                            playbackController.moveToNext();
                            playbackController.play();
                        }
                    } else if (clickId == R.id.iv_close) {
                        // Clearing remoteViews also makes any pending image callback drop its
                        // result, because both callbacks require it to be non-null.
                        remoteViews = null;
                        //进行关闭处理
                        trackCloseEvent();
                        PlaybackHelper.getInstance().close();
                    }
                }

            } else {
                List<ArticleBean> dataChannelList = playbackController.getArticleList();
                if (dataChannelList == null || dataChannelList.isEmpty()) {
                    stopSelf();
                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void onClickHandled() {

    }

    /**
     * Stops the service when the app's task is removed, for example when it is swiped away from
     * recents.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        //停止服务
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    /**
     * 播放器实例是否丢失
     */
    public boolean isPlayerMissing() {
        // True when either the shared controller or its player is null. Every entry point checks
        // this before using the player.
        return playbackController == null || playbackController.getPlayer() == null;
    }
}
