/*
 * Keeps a playback notification and several countdown timers running alongside the shared
 * AudioPlayer singleton. The service observes the player through playerCallbacks: each play,
 * pause, item change or release refreshes a custom RemoteViews notification, reports analytics,
 * and drives three CountDownTimer instances. These are a regular play timer that pauses playback
 * when it runs out, a listening-time timer for logged-in users, and a red-packet countdown whose
 * progress is shown on the side float. Taps on the notification's buttons come back as start
 * intents for this same service, carrying clickFromExtra and clickIdExtra, and onStartCommand
 * dispatches them. Timer progress lives in SPHelper keys suffixed with the account id and in
 * static fields on AudioUtils, so it survives timers being cancelled and rebuilt.
 */
package cn.torvavel.news.listen.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.torvavel.tts.PlayerCallbacks;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.AudioRedPacketBean;
import cn.com.jalvimex.biz.core.model.AudioRedPacketInfo;
import cn.com.jalvimex.biz.core.model.PersonalConfigBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager;
import cn.com.jalvimex.biz.core.shortcut.ShortcutEntryActivity;
import cn.com.jalvimex.biz.core.utils.PlayerCache;
import cn.com.jalvimex.biz.core.utils.UploadListenAudioTimeUtil;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;
import cn.torvavel.news.listen.R;
import cn.torvavel.news.listen.callback.AbsPlayerCallbacks;
import cn.torvavel.news.listen.timer.CountDownTimer;
import cn.torvavel.news.listen.timer.OnTimerTickListener;
import cn.torvavel.news.listen.utils.AudioPlayer;
import cn.torvavel.news.listen.utils.AudioUtils;
import cn.torvavel.news.listen.utils.SideFloatHelper;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.AppManager;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaNotificationService extends Service implements DefaultLifecycleObserver {

    public static final String channelId = "audio_media";
    public static final String showNotificationExtra = "show_notification";
    public static final String clickFromExtra = "notification_click_from";
    public static final String clickIdExtra = "notification_click_id";
    /**
     * One fixed id shared by startForeground, notify and cancel, so every update replaces the same
     * notification instead of stacking new ones.
     */
    public static final int notificationId = 20200312;

    /**
     * Incremented for every PendingIntent built here. PendingIntents with equal intents and the
     * same request code are merged and their extras overwritten under FLAG_UPDATE_CURRENT, so
     * distinct codes keep the play, next and close buttons apart.
     */
    public int requestCode = 0;

    public AudioPlayer audioPlayer;

    /**
     * Recomputed by startRedPacketCountdown as eligible packets minus packets already claimed,
     * then decremented in the countdown's onFinish.
     */
    public int remainingRedPackets;
    /**
     * Full length of the packet currently being counted. It is the denominator of the progress
     * percentage and the upper bound for any resumed saved time.
     */
    public int redPacketTime;
    public CountDownTimer listenTimer;
    public CountDownTimer regularTimer;
    public CountDownTimer redPacketTimer;
    /**
     * Length of one listening cycle handed to listenTimer. After each full cycle this amount is
     * uploaded and the timer restarts.
     */
    public static final long listenTimeLimit = 300;

    public BroadcastReceiver actionReceiver;

    /**
     * Written by onStartCommand from showNotificationExtra. While false, updateNotificationContent
     * posts nothing.
     */
    public boolean notificationEnabled = true;
    /**
     * Tracks whether startForeground succeeded, so stopForeground is only called after a real
     * start and onStartCommand does not start twice.
     */
    public boolean foregroundStarted = false;

    /**
     * Wall-clock time of the last play start, in milliseconds. reportPlayDuration subtracts it
     * when playback stops.
     */
    public long playStartTime;
    /**
     * Guards against reporting one play session twice, since both a pause and a release can close
     * the same session.
     */
    public boolean durationReported;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Observes the whole process lifecycle, not an activity, so onResume below fires whenever
        // the app as a whole returns to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        audioPlayer = AudioPlayer.getInstance();

        registerActionReceiver();

        // Player callbacks, the regular timer, the play report and the foreground notification are
        // set up only when a player already exists. With an idle player, none of this happens
        // here.
        if (!isPlayerIdle()) {
            audioPlayer.addCallback(playerCallbacks);
            startRegularPlayTimer();
            reportPlayAudio();
            startForegroundNotification();
        }
    }

    @Override
    public void onDestroy() {
        // Drops the notification before releasing the player, then stops every timer so no tick
        // runs against a released player or a destroyed service.
        stopForegroundNotification();
        releasePlayer();
        cancelRedPacketTimer();
        cancelListenTimer();
        cancelRegularTimer();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        if (actionReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        // Uploads listening time that was counted while the app was in the background, now that
        // the app is visible again.
        UploadListenAudioTimeUtil.uploadBackgroundLeftTime();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no extras, so it is passed straight to the default handling.
        if (intent == null) return super.onStartCommand(intent, flags, startId);
        boolean actionFrom = intent.getBooleanExtra(clickFromExtra, false);
        if (actionFrom) {//通知栏点击
            // An intent with no id falls back to the content area. The three buttons always send
            // their own ids through createActionPendingIntent.
            int clickId = intent.getIntExtra(clickIdExtra, R.id.content_layout);
            if (clickId == R.id.content_layout) {//内容区域
                // Fast repeated taps are ignored, and so are taps when nothing is loaded in the
                // player.
                if (!ClickTracker.isFastClick() && !isPlayerIdle()) {
                    //播放音频详情、直播详情、政务播详情
                    ArticleBean articleBean = audioPlayer.getCurrentArticle();
                    if (articleBean != null) {
                        Activity topActivity = UIUtils.getTopActivity();
                        if (topActivity != null) {
                            AudioUtils.openAudio(topActivity, articleBean);
                        } else {//topActivity为null时先启动首页
                            Nav.with(getApplicationContext()).to(getApplicationContext().getString(R.string.router_path_launcher_main));
                            AudioUtils.openAudio(getApplicationContext(), articleBean);
                        }
                    } else {
                        AppUtils.launchApp(getApplicationContext(), getApplicationContext().getPackageName());
                    }
                }
            } else if (clickId == R.id.iv_play) {//暂停、播放
                if (!ClickTracker.isFastClick()) {
                    if (!isPlayerIdle()) {
                        // The event code is chosen from the state before the toggle: one code if
                        // audio was playing when tapped, the other if it was paused.
                        reportNotificationClick(audioPlayer.isPlaying() ? "A0042" : "A0041");
                        audioPlayer.resume();
                    }
                }
            } else if (clickId == R.id.iv_next) {//播放下一条
                if (!ClickTracker.isFastClick()) {
                    if (!isPlayerIdle() && audioPlayer.hasNext()) {
                        reportNextClick();
                        audioPlayer.next();
                    }
                }
            } else if (clickId == R.id.iv_close) {//关闭
                if (!ClickTracker.isFastClick()) {
                    reportCloseClick();
                    // Close tears down the side float and the notification, then stops the
                    // service; onDestroy then releases the player and timers.
                    SideFloatHelper.getSideFloat().release();
                    stopForegroundNotification();
                    stopSelf();
                }
            }
        } else if (notificationEnabled = intent.getBooleanExtra(showNotificationExtra, true)) {
            // Only the first enabling call starts foreground mode; later calls just refresh the
            // content.
            if (!foregroundStarted) startForegroundNotification();
            updateNotificationContent();
        } else {
            stopForegroundNotification();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        stopForegroundNotification();
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    private void registerActionReceiver() {
        // Listens on LocalBroadcastManager only, so just in-process senders reach it. A login
        // restarts the red-packet countdown with the current play state, and the regular-time
        // action rebuilds the regular timer from the AudioUtils statics.
        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) return;
                if (TextUtils.equals(action, "user_login")) {
                    startRedPacketCountdown(AudioPlayer.getInstance().isPlaying());
                } else if (TextUtils.equals(action, "action.audio.play.regular.time")) {
                    startRegularPlayTimer();
                }
            }
        };
        IntentFilter filter = new IntentFilter("user_login");
        filter.addAction("action.audio.play.regular.time");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(actionReceiver, filter);
    }

    public final void startRegularPlayTimer() {
        // Any running regular timer is stopped first, so repeated calls never leave two timers
        // counting.
        cancelRegularTimer();
        if (AudioUtils.regularTime != 0) {
            // Resumes from regularLeftTime when some is left, otherwise starts the full
            // regularTime. For example, with regularTime 600 and regularLeftTime 0 it counts from
            // 600. Once ticks have lowered regularLeftTime to 250, a rebuild counts from 250.
            regularTimer = new CountDownTimer(AudioUtils.regularLeftTime <= 0 ? AudioUtils.regularTime : AudioUtils.regularLeftTime, new OnTimerTickListener() {
                @Override
                public void onTick(int time) {
                    // The remaining count is stored in a static on every tick, so a rebuilt timer
                    // can pick up where this one stopped. The count is also pushed to listeners
                    // through onPositionChanged.
                    AudioUtils.regularLeftTime = time;
                    if (AudioPlayer.getInstance().getCallbacks() != null && !AudioPlayer.getInstance().getCallbacks().isEmpty()) {
                        for (PlayerCallbacks callbacks : AudioPlayer.getInstance().getCallbacks()) {
                            callbacks.onPositionChanged(time);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Both statics are zeroed, so the next startRegularPlayTimer takes the else
                    // branch and tells listeners 0 instead of restarting.
                    AudioUtils.regularLeftTime = 0;
                    AudioUtils.regularTime = 0;
                    //时间耗完将播放的音频暂停
                    if (AudioPlayer.getInstance().isPlaying()) {
                        AudioPlayer.getInstance().pauseAndUpdateFloat();
                    }
                    cancelRegularTimer();
                }
            });
            regularTimer.start();
        } else {
            // With no regular time set, every registered callback gets position 0 so its display
            // resets.
            if (AudioPlayer.getInstance().getCallbacks() != null && !AudioPlayer.getInstance().getCallbacks().isEmpty()) {
                for (PlayerCallbacks callbacks : AudioPlayer.getInstance().getCallbacks()) {
                    callbacks.onPositionChanged(0);
                }
            }
        }
    }

    public final void startRedPacketCountdown(boolean playing) {
        // Cancelled before any checks. A call with playing false therefore stops the countdown and
        // returns, and the remaining time saved on ticks lets the next play resume it.
        cancelRedPacketTimer();
        PersonalConfigBean configBean = PersonalConfigTaskManager.getInstance().getPersonalConfigBean();
        if (configBean == null || configBean.getAudio_redpacket_info() == null) return;
        if (!playing) return;
        if (!UserBiz.get().isLoginUser()) return;
        AudioRedPacketBean audioRedPackets = configBean.getAudio_redpacket_info();
        // Number of packets this account has already completed, counted up in onFinish below.
        int redPackets = SPHelper.getInstance().getInt("sp_key_audio_red_packet_count" + UserBiz.get().getAccountID(), 0);
        int totalRedPackets = 0;
        if (audioRedPackets.getRedpacket_info_list() != null && !audioRedPackets.getRedpacket_info_list().isEmpty()) {
            totalRedPackets = configBean.getAudio_redpacket_info().getRedpacket_info_list().size();
            int effectiveRedPackets = 0;
            for (AudioRedPacketInfo audioRedPacketInfo : audioRedPackets.getRedpacket_info_list()) {
                if (audioRedPacketInfo.getRedpacket_left_count() > 0) effectiveRedPackets++;
            }
            // Only entries with a left count above zero are counted as eligible. Example: three
            // entries, all with stock, and one already claimed gives 3 - 1 = 2 remaining.
            remainingRedPackets = effectiveRedPackets - redPackets;//未领取的，仅从effectiveRedPackets中减，不从totalRedPackets
            if (remainingRedPackets > 0 && remainingRedPackets <= totalRedPackets) {
                // Picks the entry for the next unclaimed packet by counting back from the end of
                // the list. With 3 entries and 2 remaining, index 3 - 2 = 1, the second entry,
                // supplies redPacketTime.
                redPacketTime = audioRedPackets.getRedpacket_info_list().get(totalRedPackets - remainingRedPackets).getSingle_redpacket_time();
            }
        }
        // Nothing to count: no entries, all claimed, or no eligible packet left. Progress is shown
        // full and no timer starts.
        if (totalRedPackets <= 0 || redPackets >= totalRedPackets || remainingRedPackets <= 0) {
            SideFloatHelper.getSideFloat().setRedPacketProgress(100);
            return;
        }
        // Resumes from the time saved on the last tick, capped at the packet's full length. With
        // nothing saved, the default is redPacketTime itself.
        int countTime = Math.min(SPHelper.getInstance().getInt("sp_key_audio_red_packet_time" + UserBiz.get().getAccountID(), redPacketTime), redPacketTime);
        if (countTime <= 0) {
            SideFloatHelper.getSideFloat().setRedPacketProgress(100);
            return;
        }
        // Stamps today's date in yyyyMMdd form under the account's key when a countdown begins.
        SPHelper.getInstance().put("sp_key_audio_red_packet_date" + UserBiz.get().getAccountID(), new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
        redPacketTimer = new CountDownTimer(countTime, new OnTimerTickListener() {
            @Override
            public void onTick(int time) {
                // A logout mid-countdown resets the shown progress to 0 and stops counting. The
                // saved time is left as it was.
                if (!UserBiz.get().isLoginUser()) {
                    SideFloatHelper.getSideFloat().setRedPacketProgress(0);
                    cancelRedPacketTimer();
                } else {
                    // Progress is the elapsed share of the full packet time. Example:
                    // redPacketTime 60 and a tick with 45 left gives (15 / 60) * 100 = 25.
                    double progress = (((double) (redPacketTime - time)) / redPacketTime) * 100;
                    // The remaining time is saved on each tick, so a pause, login change or
                    // service restart resumes from here through the min() above.
                    SPHelper.getInstance().put("sp_key_audio_red_packet_time" + UserBiz.get().getAccountID(), time);
                    SideFloatHelper.getSideFloat().setRedPacketProgress((int) progress);
                }
            }

            @Override
            public void onFinish() {
                // The saved time is cleared, so the next packet starts from its own full length
                // instead of this finished one's zero.
                SPHelper.getInstance().remove("sp_key_audio_red_packet_time" + UserBiz.get().getAccountID());
                int redPackets = SPHelper.getInstance().getInt("sp_key_audio_red_packet_count" + UserBiz.get().getAccountID(), 0);
                redPackets++;
                SPHelper.getInstance().put("sp_key_audio_red_packet_count" + UserBiz.get().getAccountID(), redPackets);
                SPHelper.getInstance().put("sp_key_audio_red_packet_date" + UserBiz.get().getAccountID(), new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
                // Notifies in-process listeners that the claimed count has changed.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("action.update.audio.red.packet.status"));
                remainingRedPackets--;
                if (remainingRedPackets > 0) {
                    // Recomputes everything from storage, which now holds the incremented count,
                    // so the next list entry is selected. Progress then restarts at 0.
                    startRedPacketCountdown(true);
                    SideFloatHelper.getSideFloat().setRedPacketProgress(0);
                } else {
                    cancelRedPacketTimer();
                    SideFloatHelper.getSideFloat().setRedPacketProgress(100);
                }
            }
        });
        redPacketTimer.start();
    }

    public final void startForegroundNotification() {
        // Foreground mode is not attempted while the app is in the background. Any failure is
        // caught and printed, and foregroundStarted stays false.
        if (!AppManager.getInstance().isAppForeground()) return;
        try {
            createNotificationChannel();
            Notification notification = buildNotification(createRemoteViews(audioPlayer.getCurrentArticle()));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android Q onward the media-playback foreground type is passed along with
                // the notification.
                startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(notificationId, notification);
            }
            foregroundStarted = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopForegroundNotification() {
        if (foregroundStarted) {
            // Removes foreground status and its notification. The cancel below also clears
            // notifications posted through notify when the service never went foreground.
            stopForeground(true);
            foregroundStarted = false;
        }
        ((NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }

    public final void cancelListenTimer() {
        if (listenTimer != null) {
            listenTimer.stop();
            listenTimer = null;
        }
    }

    public final void cancelRegularTimer() {
        if (regularTimer != null) {
            regularTimer.stop();
            regularTimer = null;
        }
    }

    private void cancelRedPacketTimer() {
        if (redPacketTimer != null) {
            redPacketTimer.stop();
            redPacketTimer = null;
        }
    }

    /**
     * The service's single link to player events. It is added in onCreate only for an active
     * player and removed in releasePlayer.
     */
    public PlayerCallbacks playerCallbacks = new AbsPlayerCallbacks() {
        @Override
        public void onItemChanged(int index) {
            // A new item changes the title, artwork and button states, and counts as a fresh play
            // for the server report.
            updateNotificationContent();
            reportPlayAudio();
        }

        @Override
        public void onPlayStateChanged(boolean playing) {
            //处理听类任务
            cancelListenTimer();
            if (UserBiz.get().isLoginUser()) {
                if (playing) {
                    listenTimer = new CountDownTimer((int) listenTimeLimit, new OnTimerTickListener() {
                        @Override
                        public void onTick(int time) {
                            // Stores elapsed seconds in the cycle as listenTimeLimit minus the
                            // remaining count, for example 300 - 120 = 180. Each tick while the
                            // app is in the background also adds one to a separate counter.
                            SPHelper.getInstance().put("sp_key_audio_listen_time" + UserBiz.get().getAccountID(), listenTimeLimit - time);
                            if (!AppManager.getInstance().isAppForeground()) {
                                long count = SPHelper.getInstance().getLong("sp_key_audio_listen_background_time" + UserBiz.get().getAccountID(), 0);
                                SPHelper.getInstance().put("sp_key_audio_listen_background_time" + UserBiz.get().getAccountID(), count + 1);
                            }
                        }

                        @Override
                        public void onFinish() {
                            // A full cycle uploads the whole limit, restarts the same timer for
                            // another cycle, and flushes the background counter.
                            UploadListenAudioTimeUtil.upload(listenTimeLimit);
                            listenTimer.start();
                            UploadListenAudioTimeUtil.uploadBackgroundLeftTime();
                        }
                    });
                    listenTimer.start();
                } else {
                    // On pause, only the partial cycle and background time are uploaded. The timer
                    // was already cancelled above.
                    UploadListenAudioTimeUtil.uploadLeftTime();
                    UploadListenAudioTimeUtil.uploadBackgroundLeftTime();
                }
            }
            ArticleBean currentArticle = AudioPlayer.getInstance().getCurrentArticle();
            if (currentArticle != null) {
                // Live audio (player type 1) is reported with object type C31. Anything else with
                // an id uses C51, labelled as video when doc_type is 9.
                if (currentArticle.getAudio_player_type() == 1 && !TextUtils.isEmpty(currentArticle.getId())) {
                    reportPlayDuration(playing, currentArticle.getId(), EventObjectType.C31.getCode(), "音频");
                } else if (!TextUtils.isEmpty(currentArticle.getId())) {
                    reportPlayDuration(playing, currentArticle.getId(), EventObjectType.C51.getCode(), currentArticle.getDoc_type() == 9 ? "视频" : "音频");
                }
            }
            updateNotificationContent();
            // Runs last so the red-packet timer follows the new play state: it restarts when
            // playing and is only cancelled when paused.
            startRedPacketCountdown(playing);
        }

        @Override
        public void onProgress(long progress, long total) {
            super.onProgress(progress, total);
            ArticleBean currentArticle = AudioPlayer.getInstance().getCurrentArticle();
            if (currentArticle != null) {
                // Only for doc_type 9 items that have an audio URL, the playback position is
                // cached under that URL.
                if (currentArticle.getDoc_type() == 9 && !TextUtils.isEmpty(currentArticle.getAudio_url()))
                    PlayerCache.getInstance().setProgress(currentArticle.getAudio_url(), progress);
            }
        }

        @Override
        public void onPlaybackStarted() {
            updateNotificationContent();
        }

        @Override
        public void onRelease() {
            // Release closes any open duration session as a stop. durationReported prevents a
            // second report if a pause already closed it.
            ArticleBean currentArticle = AudioPlayer.getInstance().getCurrentArticle();
            if (currentArticle != null) {
                if (currentArticle.getAudio_player_type() == 1 && !TextUtils.isEmpty(currentArticle.getId())) {
                    reportPlayDuration(false, currentArticle.getId(), EventObjectType.C31.getCode(), "音频");
                } else if (!TextUtils.isEmpty(currentArticle.getId())) {
                    reportPlayDuration(false, currentArticle.getId(), EventObjectType.C51.getCode(), currentArticle.getDoc_type() == 9 ? "视频" : "音频");
                }
            }
        }
    };

    public final void reportPlayDuration(boolean playing, String id, String objectType, String videoType) {
        // A play opens a session by stamping the start time and clearing the reported flag.
        if (playing) {
            playStartTime = System.currentTimeMillis();
            durationReported = false;
        } else {
            long playDuration = System.currentTimeMillis() - playStartTime;
            // Reports once per session and only if a start was stamped. The duration is sent in
            // whole seconds, so 95400 ms becomes 95.
            if (playStartTime > 0 && playDuration > 0 && !durationReported) {
                durationReported = true;
                Analytics.createBuilderWithPageAndTrack("APT0010", "", false)
                        .eventName("音频播放时长")
                        .eventAction(videoType)
                        .selfObjectId(id)
                        .playDuration(playDuration / 1000)
                        .eventObjectType(objectType)
                        .build().report();
            }
        }
    }

    public boolean isPlayerIdle() {
        // Idle means there is no AudioPlayer reference, or it holds no underlying player. Most
        // entry points return early on this.
        return audioPlayer == null || audioPlayer.getPlayer() == null;
    }

    public final void releasePlayer() {
        if (audioPlayer != null) {
            // The callback is detached before release, and the reference is nulled so later
            // isPlayerIdle checks return true.
            audioPlayer.removeCallback(playerCallbacks);
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    //上报音频播放
    public final void reportPlayAudio() {
        if (isPlayerIdle()) return;
        ArticleBean articleBean = audioPlayer.getCurrentArticle();
        if (articleBean != null && !TextUtils.isEmpty(articleBean.getId())) {
            // The article id and doc_category are passed to exe and arrive as params in
            // onSetupParams. Null values and missing positions are skipped, so only present fields
            // become query parameters.
            new APIGetTask(null) {
                @Override
                public String getApi() {
                    return "/api/article/play_audio";
                }

                @Override
                public void onSetupParams(@Nullable Object... params) {
                    if (params == null || params.length == 0) return;
                    if (params[0] != null) put("id", params[0]);
                    if (params.length == 1) return;
                    if (params[1] != null) put("doc_category", params[1]);
                }
            }.exe(articleBean.getId(), articleBean.getDoc_category());
        }
    }

    public final void updateNotificationContent() {
        // Posts nothing when the player is idle, notifications are switched off through the start
        // intent, or the post-notifications permission is missing.
        if (isPlayerIdle() || !notificationEnabled) return;
        if (!XXPermissions.isGrantedPermission(this, PermissionLists.getPostNotificationsPermission())) return;
        ArticleBean articleBean = audioPlayer.getCurrentArticle();
        if (articleBean != null) {
            String iconUrl = articleBean.getListPicUrl(0);
            // With no artwork URL the bundled logo is used and the notification is posted at once.
            // Otherwise a bitmap load runs first and posting happens in its listener.
            if (TextUtils.isEmpty(iconUrl)) {
                RemoteViews remoteViews = createRemoteViews(articleBean);
                remoteViews.setImageViewResource(R.id.iv_logo, R.drawable.module_listen_foreground_notification_logo);
                postNotification(remoteViews);
            } else {
                GlideApp.with(this)
                        .asBitmap()
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Bitmap> target, boolean isFirstResource) {
                                if (!isPlayerIdle()) {
                                    ArticleBean currentArticleBean = audioPlayer.getCurrentArticle();
                                    // The load is asynchronous, so the current item may have
                                    // changed. Its view is only posted if the current item still
                                    // has the same artwork URL, which drops stale results.
                                    if (currentArticleBean != null && TextUtils.equals(currentArticleBean.getListPicUrl(0), iconUrl)) {
                                        RemoteViews remoteViews = createRemoteViews(currentArticleBean);
                                        remoteViews.setImageViewResource(R.id.iv_logo, R.drawable.module_listen_foreground_notification_logo);
                                        postNotification(remoteViews);
                                    }
                                } else {
                                    // The player went idle while the image was loading, so the
                                    // notification is removed instead of updated.
                                    stopForegroundNotification();
                                }
                                // Returning false leaves Glide's own handling of the result
                                // unchanged.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(@Nullable Bitmap resource, @Nullable Object model, @Nullable Target<Bitmap> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                                if (!isPlayerIdle()) {
                                    ArticleBean currentArticleBean = audioPlayer.getCurrentArticle();
                                    if (currentArticleBean != null && TextUtils.equals(currentArticleBean.getListPicUrl(0), iconUrl)) {
                                        RemoteViews remoteViews = createRemoteViews(currentArticleBean);
                                        if (resource != null) {
                                            remoteViews.setImageViewBitmap(R.id.iv_logo, resource);
                                        } else {
                                            remoteViews.setImageViewResource(R.id.iv_logo, R.drawable.module_listen_foreground_notification_logo);
                                        }
                                        postNotification(remoteViews);
                                    }
                                } else {
                                    stopForegroundNotification();
                                }
                                return false;
                            }
                        })
                        .load(iconUrl)
                        .submit(UIUtils.getDimensionPixelSize(this, R.dimen.dp_60), UIUtils.getDimensionPixelSize(this, R.dimen.dp_40));
            }
        } else {
            // With no current article the notification still shows, with the logo and the default
            // title.
            RemoteViews remoteViews = createRemoteViews(null);
            remoteViews.setImageViewResource(R.id.iv_logo, R.drawable.module_listen_foreground_notification_logo);
            postNotification(remoteViews);
        }
    }

    /**
     * Builds a fresh view on each call and reads play state and next availability from
     * audioPlayer, so it needs a non-null player.
     */
    public final RemoteViews createRemoteViews(ArticleBean articleBean) {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.module_listen_notification_remote_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android S the content row height is set explicitly to 48 dp.
            remoteViews.setViewLayoutHeightDimen(R.id.content_layout, R.dimen.dp_48);
        }
        remoteViews.setOnClickPendingIntent(R.id.iv_play, createActionPendingIntent(R.id.iv_play));
        remoteViews.setOnClickPendingIntent(R.id.iv_next, createActionPendingIntent(R.id.iv_next));
        remoteViews.setOnClickPendingIntent(R.id.iv_close, createActionPendingIntent(R.id.iv_close));
        // The button shows the pause icon while playing and the play icon while paused, so it
        // reflects the action a tap will take.
        remoteViews.setImageViewResource(R.id.iv_play, audioPlayer.isPlaying() ?
                R.mipmap.module_listen_side_float_pause_icon : R.mipmap.module_listen_side_float_play_icon);
        // The next button and its divider are hidden together when there is no next item.
        remoteViews.setViewVisibility(R.id.iv_next, audioPlayer.hasNext() ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.next_divider, audioPlayer.hasNext() ? View.VISIBLE : View.GONE);
        String title = null;
        if (articleBean != null) {
            title = articleBean.getList_title();
        }
        if (TextUtils.isEmpty(title)) {
            // With a missing or empty list title, the default description formatted with the app
            // name is shown instead.
            title = String.format(getString(R.string.module_biz_share_default_description), getString(R.string.app_name));
        }
        remoteViews.setTextViewText(R.id.tv_title, title);
        return remoteViews;
    }

    public final Notification buildNotification(RemoteViews remoteViews) {
        // Ongoing, so the user cannot swipe it away while it is shown. The vibration pattern is a
        // single zero, and the content intent may be null when no route resolves.
        return new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setSmallIcon(R.mipmap.ic_app_logo)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("音频播报")
                .setOngoing(true)
                .setCustomContentView(remoteViews)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setContentIntent(createContentPendingIntent())
                .setCategory(Notification.CATEGORY_SERVICE)
                .setPriority(3)
                .setVibrate(new long[]{0})
                .build();
    }

    public final NotificationManager createNotificationChannel() {
        // Low importance, with lights disabled. Creating a channel whose id already exists keeps
        // the existing channel registered, so this can be called before every post.
        NotificationChannel channel = new NotificationChannel(channelId, "新闻播报", NotificationManager.IMPORTANCE_LOW);
        channel.enableLights(false);
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
        return manager;
    }

    public final void postNotification(RemoteViews remoteViews) {
        NotificationManager manager = createNotificationChannel();
        // Reuses notificationId, so each post replaces the visible notification rather than adding
        // a new one.
        manager.notify(notificationId, buildNotification(remoteViews));
    }

    public final PendingIntent createContentPendingIntent() {
        // Returns null when there is no player or no article. The notification is then built
        // without a tap target.
        if (audioPlayer == null) return null;
        ArticleBean articleBean = audioPlayer.getCurrentArticle();
        if (articleBean == null) return null;
        String routerPath;
        switch (articleBean.getAudio_player_type()) {
            case 1://音频直播
                routerPath = getString(R.string.router_path_broadcast_play);
                break;
            case 2:
                // Type 2 uses the article's own URL as the route. Live, government-broadcast and
                // default audio use fixed router paths.
                routerPath = articleBean.getUrl();
                break;
            case 3://政务播
                routerPath = getString(R.string.router_path_zwb_audio_play);
                break;
            default://音频
                routerPath = getString(R.string.router_path_audio_play);
                break;
        }
        if (TextUtils.isEmpty(routerPath)) return null;
        // The tap opens ShortcutEntryActivity with the route in the url extra, and that activity
        // resolves the route.
        Intent intent = new Intent(this, ShortcutEntryActivity.class);
        intent.putExtra("url", routerPath);
        return PendingIntent.getActivity(this, requestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public final PendingIntent createActionPendingIntent(int id) {
        // Button taps are delivered back to this service as start intents. onStartCommand tells
        // them apart by the id in clickIdExtra.
        Intent intent = new Intent(this, MediaNotificationService.class);
        intent.putExtra(clickFromExtra, true);
        intent.putExtra(clickIdExtra, id);
        return PendingIntent.getService(this, requestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public final void reportCloseClick() {
        reportNotificationClick("A0040");
    }

    public final void reportNextClick() {
        reportNotificationClick("A0048");
    }

    public final void reportNotificationClick(String eventCode) {
        // Click events are sent only when an article with a non-empty id is loaded. The object
        // type is always C51, whatever the article's player type.
        if (isPlayerIdle()) return;
        ArticleBean articleBean = audioPlayer.getCurrentArticle();
        if (articleBean != null && !TextUtils.isEmpty(articleBean.getId())) {
            Analytics.createBuilderWithPageAndTrack(
                    eventCode,
                    "音频通知栏",
                    false
            )   //点击的新闻的mlfid
                    .eventObjectId(articleBean.getMlf_id())
                    .selfObjectId(articleBean.getId())
                    //稿件title
                    .eventObjectName(articleBean.getDoc_title())
                    //稿件URL
                    .eventLinkUrl(articleBean.getUrl())
                    //频道ID
                    .eventChannelClassId(articleBean.getChannel_id())
                    //频道名称
                    .eventChannelClassName(articleBean.getChannel_name())
                    .eventObjectClassId(articleBean.getAccount_id())
                    .eventObjectClassName(articleBean.getAccount_nick_name())
                    //稿件类型：C51
                    .eventObjectType(EventObjectType.C51.getCode())
                    .build()
                    .report();
        }
    }

}
