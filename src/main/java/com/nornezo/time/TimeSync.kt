/*
 * Keeps a clock that follows a remote time server when the device clock drifts too far from it.
 * startWithUrl builds a User-Agent and starts a background thread that repeatedly fetches the
 * server time, stores it in milliseconds and resets a tick count. It also starts a one-second
 * timer that increments that count and registers a screen receiver. getSyncedTimeMillis adds the
 * counted seconds to the last server time. Screen-on clears that time and wakes the thread for an
 * immediate refetch. The thread, the timer and the receiver share serverTime and timeTicks, which
 * are updated together under a lock on the class object, and stop must follow startWithUrl.
 */
package com.nornezo.time

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import com.nornezo.log.WLog
import com.nornezo.net.WasuOkHttp
import java.util.Timer
import java.util.TimerTask
import okhttp3.Request
import org.json.JSONObject

class TimeSync {
    /**
     * Current sync worker. A thread keeps looping only while it is the one stored here, so storing
     * a new thread retires the old one at its next loop check.
     */
    private var syncThread: Thread? = null
    private lateinit var timer: Timer
    private var stopped = false
    /**
     * Milliseconds the worker sleeps before its next request; it is 0 before the first attempt.
     */
    private var retryDelay = 0
    /**
     * Holds -1 before any start, 0 while no valid sync exists, and otherwise the last accepted
     * server time in milliseconds; getSyncedTimeMillis ignores values not above 0.
     */
    @Volatile private var serverTime: Long = -1
    // seconds counted since the last successful sync
    private var timeTicks: Long = 0
    private lateinit var userAgent: String

    /**
     * The timer set up in startWithUrl calls this once per second. It takes the same lock the
     * worker uses when resetting the count, so a tick never lands between storing serverTime and
     * zeroing timeTicks.
     */
    private val tickTask: TimerTask = object : TimerTask() {
        override fun run() {
            synchronized(TimeSync::class.java) {
                timeTicks++
            }
        }
    }

    private fun startSyncThread(timeUrl: String) {
        // Zero means no valid sync yet, so reads fall back to the device clock until the first
        // accepted reply.
        serverTime = 0
        syncThread = Thread(Runnable {
            val okHttpClient = WasuOkHttp.newBuilder()
                    .retryOnConnectionFailure(true)
                    .followRedirects(true)
                    .build()
            // stop only sets stopped, and the worker notices it here, after finishing its current
            // request and sleep.
            while (!stopped && syncThread === Thread.currentThread()) {
                try {
                    WLog.debugWithTag("mediasdk", timeUrl)
                    val request = Request.Builder().url(timeUrl).header("User-Agent", userAgent).build()
                    val response = okHttpClient.newCall(request).execute()
                    if (response.code == 200) {
                        val json = response.body!!.string()
                        val jsonObject = JSONObject(json)
                        var serTime: Long = 0
                        // Both fields hold seconds. "result" may be fractional, so 12.5 becomes
                        // 12500 ms, while "data" is whole seconds, so 12 becomes 12000 ms.
                        if (jsonObject.has("result")) {
                            serTime = (jsonObject.getDouble("result") * 1000).toLong()
                        } else {
                            serTime = jsonObject.getLong("data") * 1000
                        }
                        WLog.debugWithTag("mediasdk", "Server time: $serTime;mTimeTicks: $timeTicks")
                        // A reply below MIN_VALID_TIME_MS is rejected and the previous serverTime
                        // stays in place.
                        if (serTime < MIN_VALID_TIME_MS) {
                            // server time is implausibly old, retry later
                            retryDelay = nextRetryDelay(retryDelay);
                        } else {
                            synchronized(TimeSync::class.java) {
                                serverTime = serTime
                                timeTicks = 0
                            }
                            // After a good sync, the next refresh waits the full SYNC_INTERVAL_MS.
                            retryDelay = SYNC_INTERVAL_MS
                        }
                    } else {
                        WLog.errorWithTag("mediasdk", "server time unavaliable, ret code=" + response.code)
                        retryDelay = nextRetryDelay(retryDelay)
                    }
                    response.close()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    // A failure that throws backs off two steps instead of one, so from 0 the
                    // delay becomes 20000 ms rather than 10000 ms.
                    retryDelay = nextRetryDelay(retryDelay + BACKOFF_STEP_MS)
                }
                // An interrupt from the screen receiver lands in this sleep, which ends it early
                // so the loop refetches at once.
                try {
                    Thread.sleep(retryDelay.toLong())
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        })
        syncThread!!.start()
    }

    /**
     * Grows the delay by BACKOFF_STEP_MS up to MAX_RETRY_DELAY_MS. For example, 0 becomes 10000,
     * and the SYNC_INTERVAL_MS delay left by a good sync drops straight to the 600000 cap on the
     * next failure.
     */
    private fun nextRetryDelay(current: Int): Int {
        return (current + BACKOFF_STEP_MS).coerceAtMost(MAX_RETRY_DELAY_MS)
    }

    fun getSyncedTimeMillis(): Long {
        // The stored server time is used only when it differs from the device clock by more than
        // DRIFT_THRESHOLD_MS; otherwise the device clock is returned. With serverTime S and 5
        // ticks counted, the result is S + 5000.
        if (serverTime > 0 && Math.abs(serverTime - System.currentTimeMillis()) > DRIFT_THRESHOLD_MS) {
            return serverTime + 1000 * timeTicks
        }
        return System.currentTimeMillis()
    }

    @JvmOverloads
    fun startWithUrl(context: Context, timeUrl: String = TIME_URL) {
        val t = syncThread
        // A second call while the worker runs and stop has not been called only logs and returns.
        // After stop, a call starts a new worker and timer, and the old worker exits at its next
        // loop check because syncThread no longer points to it.
        if (t != null && t.isAlive && !stopped) {
            WLog.errorWithTag("mediasdk", "already start")
            return
        }
        stopped = false
        try {
            // The header takes the form "(V/<version> <package>/<versionName>)  <system agent>".
            // An exception keeps whatever part was already set, and an empty result is replaced by
            // the bare SDK version below.
            userAgent = System.getProperty("http.agent") ?: ""
            val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            userAgent = "(V/$SDK_VERSION ${context.packageName}/$versionName)  $userAgent"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "V:$SDK_VERSION"
        }
        startSyncThread(timeUrl)

        // Ticks begin one second after the sync thread starts and repeat every 1000 ms, each
        // adding one second to what getSyncedTimeMillis returns.
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    tickTask.run()
                }
            }, 1000, 1000)
        }

        var filter = IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        context.registerReceiver(screenReceiver, filter);
    }

    /**
     * Requires a prior startWithUrl, because timer is lateinit and the receiver must already be
     * registered. It does not interrupt the worker, so the worker may keep sleeping for up to its
     * current retry delay before it exits.
     */
    fun stop(context: Context) {
        stopped = true
        timer.cancel()
        context.unregisterReceiver(screenReceiver)
    }

    private val screenReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent?.action
            WLog.debugWithTag("mediasdk", "[TimeSync]onReceive screen intent: " +
                    intent.action)
            if (action == Intent.ACTION_SCREEN_ON) {
                // force a fresh sync
                serverTime = 0
                syncThread?.interrupt()
            }
        }
    }

    companion object {
        const val TIME_URL = "http://time.mediasdk.example/getJsonTime"
        const val SDK_VERSION = "4.0.1"
        private const val DRIFT_THRESHOLD_MS = 10 * 60 * 1000 // 10分钟时间漂移
        private const val SYNC_INTERVAL_MS = 60 * 60000  // 1小时校正一次时间
        private const val BACKOFF_STEP_MS = 10000
        const val MIN_VALID_TIME_MS = 1684204884000L
        private const val MAX_RETRY_DELAY_MS = 10 * 60 * 1000
        @JvmStatic
        fun init() {  }

        @JvmStatic @Synchronized fun getSharedInstance() = getInstance()

        /**
         * Lazily creates one shared instance; the method is synchronized so that concurrent first
         * calls get the same object.
         */
        @Synchronized
        fun getInstance(): TimeSync {
            return instance ?: TimeSync().also { instance = it }
        }
        private var instance: TimeSync? = null
    }
}
