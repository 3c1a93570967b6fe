/*
 * Collects device, screen, locale and telephony details, reading every system service and resource
 * through the context from AdsManager.getContext(), so that context must be available before any
 * method here runs. Some methods build on others: getDeviceType consults isPhoneDevice and then
 * getScreenSizeClass, getImsi reads per-slot values through getSubscriberIdBySlot, and
 * getPseudoUniqueId falls back to getAndroidId. Most telephony reads that can throw are caught and
 * turned into null, empty or default values. No state is kept beyond the class name constant.
 */
package com.ads.adscore.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.ads.adscore.manager.AdsManager
import java.util.Locale
import java.util.UUID

internal object DeviceUtils {
    @JvmField
    val className: String = DeviceUtils::class.java.simpleName

    @JvmStatic
    fun getAndroidId(): String {
        return Settings.System.getString(AdsManager.getContext().contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun getSdkVersion(): Int {
        return Build.VERSION.SDK_INT
    }

    fun getBrand(): String {
        return Build.BRAND
    }

    fun getDeviceType(): Int {
        // A device with a phone radio gives 1 whatever its screen size; otherwise a large or
        // bigger screen layout gives 2, so a tablet without a radio returns 2.
        return if (isPhoneDevice()) {
            1 // Phone
        } else {
            // No telephony: distinguish by screen size
            if (getScreenSizeClass() == 1) {
                2 // Large screen
            } else {
                0 // Other
            }
        }
    }

    @SuppressLint("HardwareIds")
    fun getImei(): String? {
        var imei: String? = null
        // The device ID is only requested up to Android Q; later releases return null without
        // querying TelephonyManager, and a thrown exception is printed and also leaves null.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            val telephonyManager = AdsManager.getContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            telephonyManager?.let {
                try {
                    imei = it.deviceId
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return imei
    }

    @SuppressLint("HardwareIds")
    fun getImsi(): String? {
        var subscriberID: String? = null
        // From Q onward slots 0 and 1 are both queried and slot 0 wins when non-empty;
        // getSubscriberIdBySlot returns an empty string rather than null, so a missing and a
        // failed slot look alike. Example: slot 0 empty and slot 1 set gives slot 1's value, while
        // both empty gives null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val id0 = getSubscriberIdBySlot(0)
            val id1 = getSubscriberIdBySlot(1)

            if (id0.isNullOrEmpty() && id1.isNullOrEmpty()) {
                subscriberID = null
            } else {
                if (id0.isNullOrEmpty()) {
                    subscriberID = id1
                } else {
                    subscriberID = id0
                }
            }
        } else {
            val telephonyManager = getTelephonyManager()
            subscriberID = telephonyManager?.subscriberId
        }
        return subscriberID
    }

    fun getSubscriberIdBySlot(subId: Int): String? {
        val telephonyManager = getTelephonyManager()
        var subscriberId: String? = null
        try {
            // The int-argument getSubscriberId overload is found by reflection and invoked; any
            // failure, including a null manager, is printed and reduces to an empty string, so
            // this never returns null.
            val clazz = Class.forName("android.telephony.TelephonyManager")
            val method = clazz.getMethod("getSubscriberId", Int::class.java)
            val obj = method.invoke(telephonyManager, subId)
            if (obj is String) {
                subscriberId = obj
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return subscriberId ?: ""
    }

    fun getOrientation(): Int {
        // Any other orientation value, such as ORIENTATION_UNDEFINED, leaves 0.
        var orientation = 0 // Unknown
        if (AdsManager.getContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = 1 // Portrait
        } else if (AdsManager.getContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = 2 // Landscape
        }
        return orientation
    }

    fun getScreenDensity(): Float {
        val displayMetrics = AdsManager.getContext().resources.displayMetrics
        return displayMetrics.density
    }

    fun getScreenDensityDpi(): Int {
        val displayMetrics = AdsManager.getContext().resources.displayMetrics
        return displayMetrics.densityDpi
    }

    fun getScreenHeight(): Int {
        val displayMetrics = AdsManager.getContext().resources.displayMetrics
        return displayMetrics.heightPixels
    }

    fun getScreenWidth(): Int {
        val displayMetrics = AdsManager.getContext().resources.displayMetrics
        return displayMetrics.widthPixels
    }

    fun getSimOperatorCode(): Int {
        val telephonyManager = AdsManager.getContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val operator = telephonyManager?.simOperator

        // The operator string must match exactly; anything else, including an empty string or a
        // null manager, gives 0, so "46001" gives 46001 but "46011" gives 0.
        return when (operator) {
            "46000" -> 46000 // 中国移动
            "46001" -> 46001 // 中国联通
            "46002" -> 46002 // 中国移动
            "46003" -> 46003 // 中国电信
            "46007" -> 46007 // 中国移动
            else -> 0 // Unknown or no SIM card
        }
    }

    fun getLanguage2(): String {
        return Locale.getDefault().language
    }

    fun getAvailableLocales2(): Array<Locale> {
        return Locale.getAvailableLocales()
    }

    fun getModel(): String {
        return Build.MODEL
    }

    fun getOsVersion(): String {
        return Build.VERSION.RELEASE
    }

    fun getTelephonyManager(): TelephonyManager? {
        return AdsManager.getContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Function to generate Pseudo Unique ID
     */
    fun getPseudoUniqueId(): String? {
        //We make this Pseudo Unique.
        val m_szDevIDShort = "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID.length % 10 + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 + Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 + Build.USER.length % 10 //13 digits
        var serial: String? = null
        try {
            serial = Build::class.java.getField("SERIAL")[null].toString()

            // The UUID's high bits hash the digit string above, where each Build field contributes
            // its length mod 10 (a 12-character MODEL adds 2), and its low bits hash the serial,
            // so identical build values give the same result.
            return UUID(m_szDevIDShort.hashCode().toLong(), serial.hashCode().toLong()).toString()
        } catch (e: Exception) {
            // Fall back to the Android ID below
        }
        var androidId = getAndroidId()
        // An empty Android ID is replaced by the literal "serial" so the low bits still hash a
        // fixed non-empty string.
        androidId = if (TextUtils.isEmpty(androidId)) "serial" else androidId
        return UUID(m_szDevIDShort.hashCode().toLong(), androidId.hashCode().toLong()).toString()
    }

    fun getUserAgent(): String {
        return System.getProperty("http.agent") ?: ""
    }

    /**
     * Detector return -> 0 (looks like a real device), 1 (looks like an emulator)
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun checkEmulator(): Int {
        // These build-property checks short-circuit on the first match; only when none matches are
        // the operator name and dial-intent checks run.
        if ((Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.lowercase(Locale.getDefault()).contains("vbox")
                    || Build.FINGERPRINT.lowercase(Locale.getDefault()).contains("test-keys")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                    || "google_sdk" == Build.PRODUCT)
        )
            return 1

        //checkOperatorNameAndroid
        val telephonyManager = AdsManager.getContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val operatorName = telephonyManager?.networkOperatorName ?: ""
        // A case-insensitive operator name of "android" counts as an emulator; a missing manager
        // yields an empty name, which does not match.
        if (operatorName.lowercase(Locale.getDefault()) == "android")
            return 1

        //checkTelephony
        var intent = Intent()
        intent.data = Uri.parse("tel:123456")
        intent.action = Intent.ACTION_DIAL
        // Returns 1 whenever no installed activity resolves ACTION_DIAL for a tel: URI.
        if (intent.resolveActivity(AdsManager.getContext().packageManager) == null)
            return 1

        return 0 //false = real devices
    }

    /**
     * @return true if the device is an Android phone.
     */
    fun isPhoneDevice(): Boolean {
        val telephonyManager = AdsManager.getContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephonyManager != null && telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_NONE
    }

    fun getScreenSizeClass(): Int {
        // Masking the size bits and comparing against SCREENLAYOUT_SIZE_LARGE makes large and
        // xlarge layouts give 1, while small, normal and undefined give 0.
        return if ((AdsManager.getContext().resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            1 // Large screen
        } else {
            0 // Smaller screen
        }
    }
}
