package com.ads.adscore.utils

import android.util.Log
import com.ads.adscore.manager.AdsManager

/**
 * Every property queries PackageManager on access and needs AdsManager.getApp to return a usable
 * context.
 */
object AppUtils {
    var TAG = "AppUtils"
    fun init() {}

    val packageName2: String
        get() = AdsManager.getApp().packageManager.getPackageInfo(AdsManager.getApp().packageName, 0).packageName

    val versionName: String
        get() = AdsManager.getApp().packageManager.getPackageInfo(AdsManager.getApp().packageName, 0).versionName

    val appName: String
        get() = AdsManager.getApp().getString(
            AdsManager.getApp().packageManager.getPackageInfo(AdsManager.getApp().packageName, 0).applicationInfo
                .labelRes
        )

    /**
     * The first matching RomUtils check picks the store package. Other ROMs give an empty string,
     * and so does a missing store package, because getPackageInfo throws and the exception is only
     * printed.
     */
    val storeVersion: String
        get() {
            var storeVersion = ""
            try {
                storeVersion = if (RomUtils.isHuawei) {
                    AdsManager.getApp().packageManager.getPackageInfo("com.huawei.hwid", 0).versionName
                } else if (RomUtils.isOnePlus) {
                    AdsManager.getApp().packageManager.getPackageInfo("com.heytap.market", 0).versionName
                } else if (RomUtils.isVivo) {
                    AdsManager.getApp().packageManager.getPackageInfo("com.bbk.appstore", 0).versionName
                } else if (RomUtils.isOppo) {
                    AdsManager.getApp().packageManager.getPackageInfo("com.oppo.market", 0).versionName
                } else if (RomUtils.isXiaomi) {
                    AdsManager.getApp().packageManager.getPackageInfo("com.xiaomi.market", 0).versionName
                } else if (RomUtils.isSamsung) {
                    AdsManager.getApp().packageManager.getPackageInfo("com.sec.android.app.samsungapps", 0).versionName
                } else if (RomUtils.isMeizu) {
                    AdsManager.getApp().packageManager.getPackageInfo("com.meizu.mstore", 0).versionName
                } else {
                    ""
                }
                Log.i(TAG, "Current store APK version: $storeVersion")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return storeVersion
        }
}
