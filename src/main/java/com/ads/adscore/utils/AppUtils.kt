/*
 * Reads app and store-client details from the package manager through AdsManager's context.
 * storeVersion picks one vendor app store package from ROM checks and returns its version, falling
 * back to an empty string.
 */
package com.ads.adscore.utils

import android.util.Log
import com.ads.adscore.manager.AdsManager

object AppUtils {
    var TAG = "AppUtils"
    fun init() {}

    /**
     * Returns the app's own package name, read back from its PackageInfo.
     */
    val packageName2: String
        get() = AdsManager.getContext().packageManager.getPackageInfo(AdsManager.getContext().packageName, 0).packageName

    val versionName: String
        get() = AdsManager.getContext().packageManager.getPackageInfo(AdsManager.getContext().packageName, 0).versionName ?: ""

    val appName: String
        get() = AdsManager.getContext().getString(
            AdsManager.getContext().packageManager.getPackageInfo(AdsManager.getContext().packageName, 0).applicationInfo!!
                .labelRes
        )

    val storeVersion: String
        get() {
            var storeVersion: String? = ""
            try {
                // The checks run in a fixed order and the first match wins, so a device matching
                // two checks reads only the earlier store's package.
                storeVersion = if (RomUtils.isHuawei()) {
                    AdsManager.getContext().packageManager.getPackageInfo("com.huawei.hwid", 0).versionName
                } else if (RomUtils.isOnePlus()) {
                    AdsManager.getContext().packageManager.getPackageInfo("com.heytap.market", 0).versionName
                } else if (RomUtils.isVivo()) {
                    AdsManager.getContext().packageManager.getPackageInfo("com.bbk.appstore", 0).versionName
                } else if (RomUtils.isOppo()) {
                    AdsManager.getContext().packageManager.getPackageInfo("com.oppo.market", 0).versionName
                } else if (RomUtils.isXiaomi()) {
                    AdsManager.getContext().packageManager.getPackageInfo("com.xiaomi.market", 0).versionName
                } else if (RomUtils.isSamsung()) {
                    AdsManager.getContext().packageManager.getPackageInfo("com.sec.android.app.samsungapps", 0).versionName
                } else if (RomUtils.isMeizu()) {
                    AdsManager.getContext().packageManager.getPackageInfo("com.meizu.mstore", 0).versionName
                } else {
                    ""
                }
                Log.i(TAG, "Current store APK version: $storeVersion")
            } catch (e: Exception) {
                // If that store app is not installed, getPackageInfo throws, the exception is
                // printed and the initial empty string is returned.
                e.printStackTrace()
            }
            return storeVersion ?: ""
        }
}
