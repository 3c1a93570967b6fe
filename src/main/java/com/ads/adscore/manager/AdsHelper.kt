/*
 * Requests one ad for a given placement kind, turns the first bid of the first seat in the JSON
 * reply into an AdsData, and hands it to the caller's AdsCallBack on the main thread. Each public
 * load method gives loadAds a listener bound to its own AdsType, and that listener sends the ad's
 * events to sendEvent. sendEvent fires the tracking URLs saved for that kind by the latest
 * successful load. buildAdsRequest gathers app and device details into the request body, and some
 * details are added only when the matching permission is granted. Tracking lists live in two
 * synchronized maps, and the single shared AdsHelper is created lazily in the companion object.
 */
package com.ads.adscore.manager

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.ads.adscore.callback.AdsCallBack
import com.ads.adscore.callback.LoadAdsEventListener
import com.ads.adscore.config.AdsConfig
import com.ads.adscore.datastore.DStore
import com.ads.adscore.model.AdsData
import com.ads.adscore.model.AdsEvent
import com.ads.adscore.model.AdsRequest
import com.ads.adscore.model.AdsResult
import com.ads.adscore.model.AdsType
import com.ads.adscore.model.App
import com.ads.adscore.model.Device
import com.ads.adscore.model.Geo
import com.ads.adscore.model.Imp
import com.ads.adscore.model.Logo
import com.ads.adscore.model.Tracking
import com.ads.adscore.repository.AdsRepository
import com.ads.adscore.utils.AppUtils
import com.ads.adscore.utils.DebugUtils
import com.ads.adscore.utils.DeviceUtils
import com.ads.adscore.utils.MD5Utils
import com.ads.adscore.utils.NetUtil
import com.ads.adscore.web.WebActivity
import com.google.gson.Gson
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AdsHelper {

    private var logTag: String = "AdsHelper"

    /**
     * Written on every successful load, so a later load of the same kind replaces the earlier
     * list, and sendEvent always reads the most recent one. The synchronized wrapper matters
     * because writes happen in the repository callback while reads run in separate IO coroutines.
     */
    private val trackingByType: MutableMap<AdsType, List<Tracking>> = Collections.synchronizedMap(mutableMapOf())
    /**
     * Keyed by the response id, so each loaded ad's tracking list is kept apart from the others.
     * Entries are added on every successful load and are never removed by this class.
     */
    private val trackingById: MutableMap<String, List<Tracking>> = Collections.synchronizedMap(mutableMapOf())

    fun openWebActivity(context: Context, clickUrl: String, deeplink: String?) {
        WebActivity.start(context, clickUrl, deeplink)
    }

    /**
     * Uses the context held by AdsManager instead of one passed in, so that context must be set
     * before this is called.
     */
    fun openWebActivityDefault(clickUrl: String, deeplink: String?) {
        WebActivity.start(AdsManager.getContext(), clickUrl, deeplink)
    }

    private fun loadAds(
        adsType: AdsType,
        config: AdsConfig,
        callBack: AdsCallBack,
        eventListener: LoadAdsEventListener
    ) {
        // Building the request and the network call both run on the IO dispatcher. Every result
        // reaches the caller through a separate launch on Main.
        MainScope().launch(Dispatchers.IO) {
            val rsReq = buildAdsRequest(adsType, config)
            val repository = AdsRepository()
            // The response callback receives the raw JSON text, or null when there is nothing to
            // parse.
            repository.requestAds(
                rsReq,
                { json ->
                    try {
                        // A null body is treated the same as an empty bid list, and the caller
                        // gets onAdNo.
                        if (json == null) {
                            notifyNoAd(callBack)
                        } else {
                            // Malformed JSON makes Gson throw, and the catch below turns that into
                            // onAdNo.
                            val rsAd = Gson().fromJson(json, AdsResult::class.java)
                            if (rsAd.seatbid.isNullOrEmpty()) {
                                notifyNoAd(callBack)
                            } else {
                                // Only the first seat and its first bid are used. For example,
                                // with 2 seats holding 3 bids each, only seatbid[0].bid[0] becomes
                                // the ad and the other five are ignored.
                                val bid = rsAd.seatbid[0]
                                if (bid.bid.isNullOrEmpty()) {
                                    notifyNoAd(callBack)
                                } else {
                                    val bidContent = bid.bid!![0]

                                    // Extract media
                                    val image = if (bidContent.images.isNullOrEmpty()) "" else bidContent.images[0].url
                                    // A bid with no video object gives an empty string here, in
                                    // the same way a missing image list gives an empty image.
                                    val video = bidContent.video?.url ?: ""

                                    val data: AdsData?
                                    if (rsAd.id != null) {
                                        // Null text fields fall back to "", null flags fall back
                                        // to 0, and a missing logo becomes Logo("", ""). adid,
                                        // deeplink, crid and tracking are passed on as they
                                        // arrive.
                                        data = AdsData(
                                            data_ID = rsAd.id,
                                            data_Title = bidContent.title ?: "",
                                            data_Desc = bidContent.desc ?: "",
                                            data_AdMark = bidContent.adid,
                                            data_Logo = bidContent.logo ?: Logo("", ""),
                                            data_BigImage = image,
                                            data_ClickUrl = bidContent.clickurl ?: "",
                                            data_Nurl = bidContent.nurl ?: "",
                                            data_Deeplink = bidContent.deeplink,
                                            data_WxApp_Id = bidContent.mini_program_id ?: "",
                                            data_WxApp_Path = bidContent.mini_program_path ?: "",
                                            data_IsDown = bidContent.isdown ?: 0,
                                            data_WxApp = bidContent.ismin ?: 0,
                                            data_Deep = bidContent.isdeep ?: 0,
                                            data_UniqueKey = rsAd.bidid ?: "",
                                            data_Crid = bidContent.crid,
                                            data_Impid = bidContent.impid ?: "",
                                            data_Video = video,
                                            data_Tracking = bidContent.tracking,
                                        )
                                        // Lưu lại tracking
                                        trackingById[rsAd.id] = bidContent.tracking
                                        trackingByType[adsType] = bidContent.tracking

                                        // The listener goes along with the data so the ad's
                                        // consumer can report events back, and those events end up
                                        // in sendEvent for this adsType.
                                        MainScope().launch(Dispatchers.Main) {
                                            callBack.onAdLoaded(data, eventListener)
                                        }
                                    } else {
                                        // A response with a bid but no top-level id still counts
                                        // as no ad, because id is the key that trackingById needs.
                                        notifyNoAd(callBack)
                                    }
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        // This covers parsing and building AdsData, so any exception in them ends
                        // with onAdNo instead of leaving the caller waiting.
                        notifyNoAd(callBack)
                    }
                }
            )
        }
    }

    fun loadBannerAds(config: AdsConfig, callback: AdsCallBack) {
        // Events the consumer reports through this listener are matched by AdsEvent.name against
        // the tracking stored under BANNER_ADS. The other four load methods follow the same
        // pattern, each with its own type.
        loadAds(AdsType.BANNER_ADS, config, callback, object : LoadAdsEventListener {
            override fun onAdsEvent(adsEvent: AdsEvent) {
                sendEvent(AdsType.BANNER_ADS, adsEvent.name)
            }
        })
    }

    fun loadInterstitialAds(config: AdsConfig, callback: AdsCallBack) {
        loadAds(AdsType.INTERSTITIAL_ADS, config, callback, object : LoadAdsEventListener {
            override fun onAdsEvent(adsEvent: AdsEvent) {
                sendEvent(AdsType.INTERSTITIAL_ADS, adsEvent.name)
            }
        })
    }

    fun loadNativeAds(config: AdsConfig, callback: AdsCallBack) {
        loadAds(AdsType.NATIVE_ADS, config, callback, object : LoadAdsEventListener {
            override fun onAdsEvent(adsEvent: AdsEvent) {
                sendEvent(AdsType.NATIVE_ADS, adsEvent.name)
            }
        })
    }

    fun loadRewardedVideoAds(config: AdsConfig, callback: AdsCallBack) {
        loadAds(AdsType.REWARDED_VIDEO_ADS, config, callback, object : LoadAdsEventListener {
            override fun onAdsEvent(adsEvent: AdsEvent) {
                sendEvent(AdsType.REWARDED_VIDEO_ADS, adsEvent.name)
            }
        })
    }

    fun loadSplashAds(config: AdsConfig, callback: AdsCallBack) {
        loadAds(AdsType.SPLASH_ADS, config, callback, object : LoadAdsEventListener {
            override fun onAdsEvent(adsEvent: AdsEvent) {
                sendEvent(AdsType.SPLASH_ADS, adsEvent.name)
            }
        })
    }

    private suspend fun buildAdsRequest(adsType: AdsType, config: AdsConfig): AdsRequest {
        // --- App ---
        val appPublisher = App()
        appPublisher.id = config.getPosId() // Publisher ID
        appPublisher.name = AppUtils.appName
        appPublisher.bundle = AppUtils.packageName2 // Bundle ID of the application
        appPublisher.ver = AppUtils.versionName // Application version name

        // --- Device ---
        val device = Device()

        // trình duyệt
        val dstore = DStore()
        // The user agent is cached through DStore. When the stored value is empty, it is built
        // once from DeviceUtils and saved for later requests.
        var ua = dstore.getUa()
        if (ua.isEmpty()) {
            // build ua
            ua = DeviceUtils.getUserAgent()
            DStore().saveUa(ua)
        }
        device.ua = ua
        device.geo = Geo()
        // ip
        val ipPermission = ContextCompat.checkSelfPermission(
            AdsManager.getContext(),
            android.Manifest.permission.ACCESS_WIFI_STATE
        )
        // The IP is set only when ACCESS_WIFI_STATE is granted. Otherwise device.ip keeps whatever
        // default Device has.
        if (ipPermission == PackageManager.PERMISSION_GRANTED) {
            device.ip = NetUtil.getLocalIpAddress()
        }
        // device
        device.devicetype = DeviceUtils.getDeviceType()
        device.make = DeviceUtils.getBrand()
        device.model = DeviceUtils.getModel()
        // os
        device.os = "ANDROID"
        device.osv = DeviceUtils.getOsVersion()
        device.osl = DeviceUtils.getSdkVersion()
        // screen
        device.h = DeviceUtils.getScreenHeight()
        device.w = DeviceUtils.getScreenWidth()
        device.ppi = DeviceUtils.getScreenDensityDpi()
        device.dip = DeviceUtils.getScreenDensity()
        // mang
        device.carrier = DeviceUtils.getSimOperatorCode()
        // permission
        val pState = ContextCompat.checkSelfPermission(AdsManager.getContext(), android.Manifest.permission.READ_PHONE_STATE)
        // READ_PHONE_STATE controls connection type, IMSI and IMEI. Without it, connectiontype is
        // forced to 0 and the other two stay unset.
        if (pState == PackageManager.PERMISSION_GRANTED) {
            // connect type
            device.connectiontype = NetUtil.getCurrentNetType()?.value ?: 0
            // imsi
            val imsi = DeviceUtils.getImsi()
            if (imsi != null) {
                device.imsi = imsi
            }
            // did
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                val imei = DeviceUtils.getImei()
                if (imei != null) {
                    device.did = imei
                    val did_md5 = MD5Utils.hashMd5(imei)
                    if (did_md5 != null) {
                        device.didmd5 = did_md5
                    }
                }
            }
        } else {
            device.connectiontype = 0
        }
        // others

        if (config.getAppId().isNotEmpty()) {
            // The oaid field is filled from config.getAppId() together with its MD5, and both are
            // skipped when that value is empty.
            device.oaid = config.getAppId()
            val oaid_md5 = MD5Utils.hashMd5(config.getAppId())
            if (oaid_md5 != null) {
                device.oaidmd5 = oaid_md5
            }
        }

        device.dpid = DeviceUtils.getAndroidId()
        // The Android ID is fetched a second time here to hash it. dpidmd5 stays unset if hashing
        // returns null.
        val dpid_md5 = MD5Utils.hashMd5(DeviceUtils.getAndroidId())
        if (dpid_md5 != null) {
            device.dpidmd5 = dpid_md5
        }

        val macAddress = NetUtil.getMacAddress()
        // The MAC and its hash are sent only when NetUtil returns an address.
        if (macAddress != null) {
            device.mac = macAddress
            val macMd5 = MD5Utils.hashMd5(macAddress)
            if (macMd5 != null) {
                device.macmd5 = macMd5
            }
        }

        device.orientation = DeviceUtils.getOrientation()
        device.appstore_ver = AppUtils.storeVersion

        // --- Request ---
        return AdsRequest(
            app_publisher = appPublisher,
            device = device,
            id = DeviceUtils.generateUuid(),
            imp = arrayListOf(
                Imp(0, 1, DeviceUtils.generateUuid(), config.getAdType(), adsType.value)
            ),
            is_test = if (DebugUtils.isDebug()) 1 else 0,
            300,
            "1.0.0",
        )
    }

    private fun notifyNoAd(callBack: AdsCallBack) {
        // Moves the no-ad callback onto Main, because every caller of this reaches it from the IO
        // dispatcher.
        MainScope().launch(Dispatchers.Main) {
            callBack.onAdNo()
        }
    }

    /**
     * Finds the first Tracking whose event equals adsEvent.name, calls track for each of its URLs,
     * then stops. With entries impression, click, impression, an impression event fires only the
     * first entry's URLs.
     */
    fun reportAdsEvent(adsEvent: AdsEvent, rackingList: List<Tracking>) {
        MainScope().launch(Dispatchers.IO) {
            for (tracking in rackingList) {
                if (tracking.event == adsEvent.name) {
                    for (url in tracking.urls) {
                        Log.d(logTag, "onTacking: " + adsEvent.name + "  url=" + url)
                        AdsRepository().track(url)
                    }
                    break
                }
            }
        }
    }

    fun reportAdsTypeEvent(type: AdsType, rackingList: List<Tracking>) {
        // Matches the enum constant's name, such as BANNER_ADS, against event names, not an
        // AdsEvent name.
        reportEvent(type.name, rackingList)
    }

    fun reportEvent(event: String, rackingList: List<Tracking>) {
        // Works like reportAdsEvent, but takes the event name as a plain string supplied by the
        // caller.
        MainScope().launch(Dispatchers.IO) {
            for (tracking in rackingList) {
                if (tracking.event == event) {
                    for (url in tracking.urls) {
                        Log.d(logTag, "onTacking: " + event + "  url=" + url)
                        AdsRepository().track(url)
                    }
                    break
                }
            }
        }
    }

    private fun sendEvent(adsType: AdsType, event: String) {
        MainScope().launch(Dispatchers.IO) {
            // Nothing is sent until a load of this kind has succeeded and stored its tracking
            // list.
            val trackingList = trackingByType[adsType]
            if(trackingList != null) {
                for (tracking in trackingList) {
                    if (tracking.event == event) {
                        for (url in tracking.urls) {
                            Log.d(logTag, "onTacking: " + event + "  url=" + url)
                            AdsRepository().track(url)
                        }
                        break
                    }
                }
            }
        }
    }

    companion object {
        /**
         * lazy's default synchronized mode creates the instance once, even when several threads
         * ask for it at the same time.
         */
        @JvmStatic
        val instance: AdsHelper by lazy {
            AdsHelper()
        }
    }
}
