/*
 * Sends one usage-statistics record about the host app, SDK and device at most once every seven
 * days. reportIfNeeded checks the last report time kept in shared preferences. It waits a random 2
 * to 10 seconds on MainHandler, then waits until that thread's message queue is idle, and only
 * then builds and posts the record in the background. postRecord signs each request with a nonce,
 * a timestamp and a digest of the body, and sends it without checking the response. The report
 * time is saved before sending, so a failed send is not retried until the next window.
 */
package com.syvonix.lib.applet.modules.report

import android.app.Application
import android.os.Looper
import android.os.MessageQueue
import android.util.Base64
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import com.syvonix.lib.applet.modules.common.DeviceManager
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.modules.ext.orEmpty
import com.syvonix.lib.applet.modules.ext.windowHeight
import com.syvonix.lib.applet.modules.ext.windowWidth
import com.syvonix.lib.applet.modules.report.model.CommonAppInfo
import com.syvonix.lib.applet.modules.report.model.CommonReportRecord
import com.syvonix.lib.applet.modules.report.model.DeviceInfo
import com.syvonix.lib.applet.net.FinHttpManager
import com.syvonix.lib.applet.utils.AppInfoUtils
import com.syvonix.lib.applet.utils.CryptoUtils
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.SharedPrefsUtils
import java.io.IOException
import java.util.UUID

/**
 * @desc SDK使用统计
 */
internal class UsageReporter(private val application: Application) {

    /**
     * Stored in shared preferences under "lastCommonReportTime"; 0 means never reported, so the
     * first call always goes ahead.
     */
    private var lastReportTime: Long by SharedPrefsUtils(application, "lastCommonReportTime", 0L)

    private val deviceManager by lazy {
        DeviceManager(application)
    }

    private val mediaTypeJson: MediaType? by lazy {
        MediaType.parse("application/json; charset=utf-8")
    }

    fun reportIfNeeded() {
        // The window is 604,800,000 ms, which still fits in Int. A report three days ago returns
        // here, while one eight days ago goes ahead.
        if (lastReportTime > 0 && System.currentTimeMillis() - lastReportTime < 1 * 7 * 24 * 60 * 60 * 1000) {
            return
        }

        // The range is inclusive; for example 5 gives a 5000 ms delay.
        val delaySeconds = (2..10).random()
        MainHandler.get().postDelayed(object : Runnable {
            override fun run() {
                // The idle handler goes on the queue of the thread running this Runnable, so
                // building starts only once that queue has no pending messages.
                Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
                    override fun queueIdle(): Boolean {
                        doAsync(this@UsageReporter) {
                            val record = buildRecord()
                            postRecord(record)
                        }
                        // Returning false removes the handler after its first run, so each call
                        // reports at most once.
                        return false
                    }
                })
            }
        }, delaySeconds * 1000L)
    }

    /**
     * Returns null unless the string starts with the tag. Otherwise it removes every occurrence of
     * the tag and Base64-decodes the rest into a String using the platform default charset.
     */
    private fun decodeTaggedString(s: String): String? {
        if (s.startsWith("[Obfu]->")) {
            val decodeStr = s.replace("[Obfu]->", "")
            return String(Base64.decode(decodeStr, Base64.DEFAULT))
        }
        return null
    }

    private fun postRecord(record: CommonReportRecord) {
        val baseUrl = decodeTaggedString("[Obfu]->aHR0cHM6Ly9hcG0uZmluY2xpcC5jb20=")
        // Without a decoded base URL, nothing is sent and lastReportTime stays unchanged.
        if (baseUrl == null) return
        val bodyJson = gSon.toJson(record)
        val service = CryptoUtils.provider.service()
        // The uppercase body digest is not sent on its own; it is only part of the signed text
        // below.
        val bodyDigest = service
            .messageDigestBySM(bodyJson).toUpperCase(java.util.Locale.getDefault())
        val nonce = UUID.randomUUID().toString()
        val timestamp = System.currentTimeMillis()
        // The sign covers the nonce, the timestamp and the body digest, so the receiver can
        // rebuild it from the query parameters and the body.
        val deliverText = "nonce=$nonce&timestamp=$timestamp&apiKey=$bodyDigest"
        val sign = service.messageDigestBySM(deliverText)
            .toUpperCase(java.util.Locale.getDefault())
        val url =
            "$baseUrl/api/v1/teamwork/data/common/collect?nonce=$nonce&timestamp=$timestamp&sign=$sign"
        val request = Request.Builder()
            .url(url)
            .post(RequestBody.create(mediaTypeJson, gSon.toJson(record)))
            .build()
        // Saved before enqueueing, so a failed request still blocks reports for the rest of the
        // week.
        lastReportTime = System.currentTimeMillis()
        FinHttpManager
            .getInstance()
            .getOkhttpClient()
            .newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // ignore
                }

                // The result is not checked; closing the response only releases the connection.
                override fun onResponse(call: Call, response: Response) {
                    // ignore
                    response.close()
                }
            })
    }

    private fun buildRecord(): CommonReportRecord {

        // orEmpty sends an empty string when a value is missing.
        val appId = AppInfoUtils.getAppId(application).orEmpty()
        val appName = AppInfoUtils.getAppName(application).orEmpty()
        val appVersion = AppInfoUtils.getAppVersion(application).orEmpty()
        // The fourth field is a fixed SDK version string sent with the host app's details.
        val appInfo = CommonAppInfo(appId, appName, appVersion, "2.52.7")

        val deviceId = deviceManager.getDeviceId()
        val osVersion = android.os.Build.VERSION.RELEASE
        val brand = android.os.Build.BRAND
        val deviceModel = android.os.Build.MODEL
        // Written as height*width, for example "2340*1080".
        val resolution = "${application.windowHeight()}*${application.windowWidth()}"
        val deviceInfo = DeviceInfo(deviceId, "Android", osVersion, brand, deviceModel, resolution)

        val currentTime = System.currentTimeMillis()

        return CommonReportRecord(appInfo, deviceInfo, currentTime)
    }
}
