/*
 * Runs a study-room timer as a bound foreground service. Binding reads the task id, total seconds
 * and starting second from the intent, posts an ongoing notification, loops a bundled sound at 1%
 * volume and requests audio focus. The bound client gets the instance through LocalBinder,
 * registers a progress callback, and then calls start or pause. Each second the timer moves
 * currentDuration forward and refreshes the callback and the notification. Progress is uploaded
 * every 30 seconds, at completion and on pause, with lastUploadedDuration tracking the last
 * upload. Unbinding releases the player, the audio focus and the timer.
 */
package com.selrovel.zjxw.detail.ui.studyroom.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import cn.com.jalvimex.biz.core.shortcut.ShortcutEntryActivity
import cn.com.jalvimex.biz.core.utils.FormatUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.VibratorUtil
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.request.task.StudyRoomUploadDurationTask
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class StudyRoomCountdownService : Service(), AudioManager.OnAudioFocusChangeListener {
    /**
     * Passed unchanged to the upload task and may be null if the intent lacks it.
     */
    private var taskId: String? = null
    /**
     * Timer values are in seconds: the timer ticks once per second and the notification multiplies
     * the remaining value by 1000.
     */
    private var totalDuration: Long = 0
    private var currentDuration: Long = 0
    /**
     * The second value at the last upload, used to space uploads at least UPLOAD_INTERVAL_SECONDS
     * apart.
     */
    private var lastUploadedDuration: Long = 0

    private var timerDisposable: Disposable? = null
    private var progressCallback: ((Long) -> Unit)? = null

    private var mediaPlayer: MediaPlayer? = null
    private var audioManager: AudioManager? = null

    companion object {
        /**
         * Seconds of progress between periodic uploads during a running timer.
         */
        private const val UPLOAD_INTERVAL_SECONDS = 30
        private const val CHANNEL_ID = "study_room_countdown"
        private const val NOTIFICATION_ID = 20241128
    }

    override fun onBind(intent: Intent?): IBinder {
        if (intent != null) {
            taskId = intent.getStringExtra("task_id")
            totalDuration = intent.getLongExtra("total_duration", 0)
            currentDuration = intent.getLongExtra("current_duration", 0)
            // Starting from the bound position means the first periodic upload comes 30 seconds
            // after it, not on the first tick; missing extras default to 0.
            lastUploadedDuration=currentDuration
        }
        val channel = NotificationChannel(CHANNEL_ID, "活动倒计时", NotificationManager.IMPORTANCE_LOW)
        (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager).apply {
            // The return exits onBind itself, so without a notification manager the foreground
            // start, sound and audio focus are all skipped and mediaPlayer stays null.
            this ?: return LocalBinder()
            createNotificationChannel(channel)
        }
        // From Android Q on, the foreground start declares the media-playback type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, buildNotification(false), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        } else {
            startForeground(NOTIFICATION_ID, buildNotification(false))
        }
        // MediaPlayer.create can return null, which is why every later player call is null-safe.
        mediaPlayer = MediaPlayer.create(
            this, R.raw.module_detail_study_room_countdown
        )
        mediaPlayer?.isLooping = true
        mediaPlayer?.setVolume(0.01F, 0.01F)
        mediaPlayer?.start()
        audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audioManager?.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        return LocalBinder()
    }
    /**
     * Only loss events are handled: playback pauses on the UI thread while the timer keeps
     * counting, and regaining focus does not resume it; only start() does.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS -> {
                UIUtils.runOnUiThread { mediaPlayer?.pause() }
            }
        }
    }

    /**
     * Releases the player before dropping it, gives up focus, then stops the timer so no tick
     * touches released objects.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        audioManager?.abandonAudioFocus(this)
        audioManager = null
        disposeTimer()
        return super.onUnbind(intent)
    }

    /**
     * Re-posting with NOTIFICATION_ID replaces the foreground notification in place.
     */
    private fun updateNotification(isPaused: Boolean) {
        (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager).apply {
            this ?: return@apply
            notify(NOTIFICATION_ID, buildNotification(isPaused))
        }

    }

    /**
     * Builds the ongoing notification whose tap opens ShortcutEntryActivity with a router url.
     */
    private fun buildNotification(isPaused: Boolean): Notification {
        val intent = Intent(applicationContext, ShortcutEntryActivity::class.java)
        val url = Uri.Builder().path(getString(R.string.router_path_study_room_countdown)).build().toString()
        intent.putExtra("url", url)
        // FLAG_UPDATE_CURRENT refreshes the url extra on the existing PendingIntent for this fixed
        // request code.
        val resultPendingIntent = PendingIntent.getActivity(
            applicationContext,
            20241213,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        )

        return NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_app_logo)
            .setContentTitle(
                when {
                    // Paused is checked first, so a paused timer at its end still shows the paused
                    // title.
                    isPaused -> {
                        "计时已暂停"
                    }

                    currentDuration == totalDuration -> {
                        "计时已完成"
                    }

                    else -> {
                        "计时进行中"
                    }
                }
            )
            .setContentText(
                if (currentDuration == totalDuration) {
                    null
                } else {
                    // Shows remaining time in milliseconds, e.g. total 1500 and current 1200 give
                    // 300 s, passed as 300000.
                    FormatUtils.formatDurationWithMinutes((totalDuration - currentDuration) * 1000)
                }
            )
            .setOngoing(true)
            .setContentIntent(resultPendingIntent)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setVibrate(longArrayOf(0L))//禁止震动
            .build()
    }

    /**
     * The callback runs on the main thread once per tick with the current second.
     */
    fun setProgressCallback(callback: (Long) -> Unit) {
        progressCallback = callback
    }

    /**
     * 开始计时
     */
    fun start() {
        mediaPlayer?.start()
        // Dropping any previous subscription keeps two timers from updating the same state.
        disposeTimer()
        // Emits currentDuration through totalDuration inclusive, first value immediately: current
        // 100 and total 103 give count 4 and ticks 100, 101, 102, 103. After a pause it resumes
        // from the saved second and re-emits it, so currentDuration must not exceed totalDuration.
        timerDisposable = Flowable.intervalRange(currentDuration, (totalDuration - currentDuration + 1), 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ time: Long ->
                currentDuration = time
                progressCallback?.invoke(currentDuration)
                updateNotification(false)
                // At the last tick the device vibrates and the sound pauses; the stream then
                // completes.
                if (currentDuration == totalDuration) {// 计时完成
                    VibratorUtil.vibratePattern(this, longArrayOf(1000L, 255L, 500L, 0, 1000L, 255L, 500L, 0, 1000L, 255L))
                    mediaPlayer?.pause()
                }
                // Example: last upload at 100, tick 130 triggers an upload and moves the base to
                // 130; the final tick always uploads.
                if (currentDuration == totalDuration || currentDuration - lastUploadedDuration >= UPLOAD_INTERVAL_SECONDS) {
                    // 更新上次上传的时间
                    lastUploadedDuration = currentDuration
                    // 调用上传进度的任务
                    uploadDuration(currentDuration)
                }
            }, {
                // Errors are only printed; the timer simply stops.
                it.printStackTrace()
            })
    }

    /**
     * 暂停计时
     */
    fun pause() {
        // Stops sound, shows the paused title, stops ticking, then uploads the current second and
        // resets the upload base to it.
        mediaPlayer?.pause()
        updateNotification(true)
        disposeTimer()
        lastUploadedDuration = currentDuration
        uploadDuration(lastUploadedDuration)
    }

    fun uploadDuration(durationSeconds: Long) {
        // A new task is created per upload with a null constructor argument.
        StudyRoomUploadDurationTask(null).exe(taskId, durationSeconds)
    }

    /**
     * Disposes the subscription if still live and clears the field, so repeated calls are
     * harmless.
     */
    fun disposeTimer() {
        if (timerDisposable != null) {
            if (!timerDisposable!!.isDisposed) {
                timerDisposable!!.dispose()
            }
            timerDisposable = null
        }
    }

    /**
     * Gives clients in the same process a direct reference to this service.
     */
    inner class LocalBinder : Binder() {
        fun getService(): StudyRoomCountdownService {
            return this@StudyRoomCountdownService
        }
    }
}
