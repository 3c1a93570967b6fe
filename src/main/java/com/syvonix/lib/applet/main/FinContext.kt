/*
 * Holds the runtime state of one applet run for a Host and wires up its helpers. Config and app
 * info are read through to the host. The lateinit helpers are created by init and setup, so those
 * two must run before the helpers are read. Launch timing moves from init's cold start, or
 * onAppHotLaunchStart, to onAppLaunchEnd, and getAppLaunchDuration subtracts the later start from
 * the end. Domain certificates and menu images are loaded on request, and menu images get retries.
 */
package com.syvonix.lib.applet.main

import android.os.Build
import android.webkit.URLUtil
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.ApiChecker
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.domain.DomainCertStore
import com.syvonix.lib.applet.domain.DomainChecker
import com.syvonix.lib.applet.core.packages.AppPackageManager
import com.syvonix.lib.applet.performance.PerformanceManager
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.db.entity.DomainCrt
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.imageloader.FileCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.webview.WebViewManager
import com.syvonix.lib.applet.rest.model.MenuInfo
import com.syvonix.lib.applet.sdk.api.IAppletPerformanceManager
import com.syvonix.lib.applet.sdk.model.Performance
import com.syvonix.lib.applet.utils.CryptoUtils
import com.syvonix.lib.applet.utils.OkHttpUtil
import com.syvonix.lib.applet.utils.ThemeModeUtil
import java.io.File

class FinContext(private val host: Host) {

    companion object {
        private const val TAG = "FinContext"
    }

    /**
     * Built on first access and kept for the life of this instance.
     */
    val okHttpUtil: OkHttpUtil by lazy { OkHttpUtil(host) }
    /**
     * Assigned only in onAppColdLaunchStart, which init calls, so reading it before init throws;
     * onAppLaunchEnd checks isInitialized for that reason.
     */
    lateinit var performanceManager: IAppletPerformanceManager
    val finAppInfo: FinAppInfo
        get() = host.finAppInfo
    lateinit var webViewManager: WebViewManager
    val finAppConfig: FinAppConfig
        get() = host.finAppConfig
    lateinit var packageManager: AppPackageManager
    val appConfig: AppConfig
        get() = host.appConfig
    var menuInfo: MenuInfo? = null
    var menuInfoV2: MenuInfo? = null
    lateinit var apiChecker: ApiChecker
    /**
     * Stays null until the first setDomainCrts call creates it.
     */
    var domainCrtChecker: DomainCertStore? = null
    var domainChecker: DomainChecker? = null
    var startParams: FinAppInfo.StartParams? = null
    /**
     * Computed at most once per instance, because setWebViewDataDirectorySuffix only fills it
     * while it is null.
     */
    @Volatile
    private var webViewDataDirectorySuffix: String? = null

    /**
     * Read during construction, so the host must already return its activity then.
     */
    internal val activity: FragmentActivity = host.getActivity()

    /**
     * Every assignment notifies the host, even when the value does not change.
     */
    var isRunningBackgroundTasks: Boolean = false
        set(value) {
            field = value
            host.notifyStateChanged()
        }

    var onAppRouteStartParams: FinAppInfo.StartParams? = null
    var appOpenTime: Long = 0L
        set(value) {
            FLog.d(TAG, "appOpenTime set $value")
            field = value
            host.notifyStateChanged()
        }

    /**
     * Assigning this also copies the value into appOpenTime, so each launch start updates the open
     * time and notifies the host.
     */
    private var appColdLaunchStartTime = 0L
        set(value) {
            appOpenTime = value
            field = value
        }
    private var appHotLaunchStartTime = 0L
        set(value) {
            appOpenTime = value
            field = value
        }

    /**
     * Returns without creating or updating domainCrtChecker when the group id is null or empty.
     */
    fun setDomainCrts() {
        val groupId = host.getFinAppInfo().groupId
        if (groupId.isNullOrEmpty()) return

        val finClipSDKCoreManager = CryptoUtils.provider.getSdkCoreManager()
        val manager =
            StoreManager.getInstance(activity.application).getOrganStore(groupId)

        // Stored certificates are encoded; decode a copy of each before use
        val decodeArray = manager.getDomainCrts()?.map { crt ->
            val deepCopy = crt.deepCopy()
            // A null crt is turned into an empty string before it is decoded.
            deepCopy.crt = deepCopy.crt.orEmpty().run { finClipSDKCoreManager.decodeKey(this) }
            deepCopy
        }

        // When the store has no certificates the list is null, and that null is passed on to
        // setCerts.
        setDomainCrts(decodeArray)
    }

    /**
     * Creates the checker on the first call and reuses it afterwards, handing the list over
     * unchanged.
     */
    fun setDomainCrts(domainCrts: List<DomainCrt>?) {
        if (domainCrtChecker == null) {
            domainCrtChecker = DomainCertStore()
        }
        domainCrtChecker?.setCerts(domainCrts)
    }

    private var appLaunchEndTime = 0L
    var isAppLaunchDurationRecorded = false

    private fun onAppColdLaunchStart() {
        appColdLaunchStartTime = System.currentTimeMillis()
        isAppLaunchDurationRecorded = false

        // Each cold start replaces any earlier manager, so an end event belongs to the latest
        // start.
        performanceManager = PerformanceManager(host)
        performanceManager.traceEventStart(
            Performance(
                category = "navigation",
                name = "appLaunch",
                startTime = appColdLaunchStartTime
            )
        )
    }

    /**
     * Records only the timestamp; no performance event is started for hot launches.
     */
    fun onAppHotLaunchStart() {
        appHotLaunchStartTime = System.currentTimeMillis()
        isAppLaunchDurationRecorded = false
    }

    /**
     * The end event is traced only for cold starts. Its startTime carries the end timestamp.
     */
    fun onAppLaunchEnd(isColdStart: Boolean, pagePath: String, pageId: Int?) {
        appLaunchEndTime = System.currentTimeMillis()
        isAppLaunchDurationRecorded = true
        if (isColdStart) {
            if (::performanceManager.isInitialized) {
                performanceManager.traceEventEnd(
                    Performance(
                        category = "navigation",
                        name = "appLaunch",
                        startTime = appLaunchEndTime,
                        route = AppConfig.getPath(pagePath),
                        pageId = pageId,
                        description = "appLaunch"
                    )
                )
            }
        }
    }

    /**
     * The data directory suffix is handled before the WebViewManager is created and initialized.
     */
    fun setup(isSingleProcess: Boolean) {
        setWebViewDataDirectorySuffix(isSingleProcess)
        webViewManager = WebViewManager(host)
        webViewManager.initialize(finAppInfo)
    }

    private fun setWebViewDataDirectorySuffix(isSingleProcess: Boolean) {
        // Below API 28 the suffix stays null and nothing is applied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        if (webViewDataDirectorySuffix == null) {
            // For example, storeName "s" and appId "7" give "s7". A blank result falls back to the
            // current time in milliseconds.
            webViewDataDirectorySuffix = host.finAppInfo.finStoreConfig.storeName + host.finAppInfo.appId

            if (webViewDataDirectorySuffix.isNullOrBlank()) {
                webViewDataDirectorySuffix = System.currentTimeMillis().toString()
            }
            FLog.d(TAG, "webViewDataDirectorySuffix : $webViewDataDirectorySuffix")
            // In single-process mode the suffix is only computed and logged, not applied.
            if (!isSingleProcess) {
                WebViewDataHelper.setDataDirectorySuffix(
                    activity,
                    webViewDataDirectorySuffix,
                    host.getFinAppConfig().isDisableTbs
                )
            }
        }
    }

    fun getAppLaunchDuration(): Long {
        // The larger start is the most recent launch. With a cold start at 1000, a hot start at
        // 5000 and an end at 5300, the duration is 300.
        val startTime = Math.max(appColdLaunchStartTime, appHotLaunchStartTime)
        FLog.d(TAG, "getAppLaunchDuration: $appColdLaunchStartTime, $appHotLaunchStartTime, $startTime")
        return appLaunchEndTime - startTime
    }

    /**
     * Records the cold launch start before the package manager is built.
     */
    fun init() {
        onAppColdLaunchStart()
        startParams = host.finAppInfo.startParams?.deepCopy()
        packageManager = AppPackageManager(activity, host)
    }

    /**
     * In dark mode a non-blank darkImage wins over image. Relative paths are prefixed with
     * apiServer, so "/a.png" becomes apiServer + "/a.png". Items with no usable image are skipped,
     * and a null list loads nothing.
     */
    fun loadMenuImage(finAppInfo: FinAppInfo, menuInfo: MenuInfo?) {
        val loader = MenuImageLoader(finAppInfo)
        menuInfo?.list?.forEach { item ->
            val image = if (ThemeModeUtil.getCurrentThemeMode(activity) == "dark") {
                if (!item?.darkImage.isNullOrBlank()) {
                    item?.darkImage
                } else {
                    item?.image
                }
            } else {
                item?.image
            }

            if (!image.isNullOrBlank()) {
                val url = if (URLUtil.isNetworkUrl(image)) {
                    image
                } else {
                    finAppInfo.finStoreConfig.apiServer + image
                }
                loader.loadImage(url)
            }
        }
    }

    /**
     * Each URL gets its own MenuImageRetry, so every image keeps a separate attempt counter.
     */
    private inner class MenuImageLoader(private val finAppInfo: FinAppInfo) {
        fun loadImage(image: String) {
            MenuImageRetry(image).load()
        }

        private inner class MenuImageRetry(private val image: String) {
            var attempts = 0

            fun load() {
                ImageLoader.get(activity).load(image, finAppInfo, MenuImageCallback(this))
            }

            private inner class MenuImageCallback(private val retry: MenuImageRetry) : FileCallback {
                override fun onLoadSuccess(file: File) {
                    FLog.d(TAG, "loadMenuImage onLoadSuccess")
                }

                // Retry a failed load up to three more times
                override fun onLoadFailure() {
                    FLog.d(TAG, "loadMenuImage onLoadFailure : ${retry.attempts}")
                    // Attempts 0, 1 and 2 each lead to one more load, so at most four loads happen
                    // in total. A failure with attempts at 3 stops silently.
                    if (retry.attempts < 3) {
                        ++retry.attempts
                        retry.load()
                    }
                }
            }
        }
    }
}
