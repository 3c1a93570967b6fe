/*
 * Turns an SDK key string into the settings it carries. parseSdkKey caches results per key in a
 * HashMap held through a SoftReference, so the cache can be dropped under memory pressure and
 * rebuilt empty. decodeSdkKey first tries the SM decoding and falls back to decodeKey when that
 * result is blank or has the wrong shape. It then splits the plain text on "&" into positional
 * fields.
 */
package com.syvonix.lib.applet.sdkkey

import android.util.Log
import com.syvonix.lib.applet.utils.CryptoUtils
import java.lang.ref.SoftReference

internal data class SdkKeyInfo(
    val version: Int?,
    val bundleID: String?,
    val apm: Boolean?,
    val offline: Boolean?,
    val getLicenseConfig: Int?,
    val apiOverride: Boolean?,
    val shouldGetLicenseQPS: Boolean?,
) {
    fun isLicenseConfigTwo(): Boolean {
        // A null config value counts as false.
        return getLicenseConfig?.let { it == 2 } ?: false
    }

    fun isLicenseConfigOneOrTwo(): Boolean {
        return getLicenseConfig == 1 || getLicenseConfig == 2
    }

    override fun toString(): String {
        return "SDKKeyInfo(version=$version, bundleID=$bundleID, apm=$apm, offline=$offline, getLicenseConfig=$getLicenseConfig, apiOverride=$apiOverride, shouldGetLicenseQPS=$shouldGetLicenseQPS)"
    }

    companion object {
        private const val TAG = "SDKKeyInfo"
        private val sdkKeyRegex by lazy {
            // The key must be leading digits followed by at least one "&" segment. "3&x" matches,
            // while "x&3" and "3" do not.
            Regex("^\\d+(&.*){1,}$")
        }
        private var decodedMapSoftReference: SoftReference<HashMap<String, SdkKeyInfo?>>? = null

        /**
         * Synchronized so that concurrent callers share one map and do not replace each other's
         * cache.
         */
        @Synchronized
        fun parseSdkKey(sdkKey: String?): SdkKeyInfo? {
            if (sdkKey.isNullOrBlank()) {
                return null
            }
            var map = decodedMapSoftReference?.get()
            if (map == null) {
                map = hashMapOf()
                decodedMapSoftReference = SoftReference(map)
            }
            // getOrPut treats a stored null as absent, so a key that fails to decode is decoded
            // again on every call.
            return map.getOrPut(sdkKey) {
                decodeSdkKey(sdkKey)
            }
        }

        private fun decodeSdkKey(sdkKey: String): SdkKeyInfo? {
            val cryptoManager = CryptoUtils.getCryptoManager()
            val decodedKey = cryptoManager.decodeKeyBySM(sdkKey)
            // 国密解码
            val decodedSdkKey = if (decodedKey.isNullOrBlank() || !sdkKeyRegex.matches(decodedKey)) {
                // 国际版解码
                cryptoManager.decodeKey(sdkKey)
            } else {
                decodedKey
            }
            if (decodedSdkKey.isNullOrBlank()) {
                Log.w(TAG, "decode sdkKey:$sdkKey decoded info is null!")
                return null
            } else {
                val splitSdkKeyInfo = decodedSdkKey.split("&")
            if (splitSdkKeyInfo.isEmpty()) {
                    Log.w(TAG, "decode sdkKey:$sdkKey result list is null!")
                return null
            }
                val size = splitSdkKeyInfo.size
                // At least a version and a bundleID are required.
                if (size < 2) {
                    Log.e(TAG, "decode sdkKey:$sdkKey sdkKey is invalid!")
                    return null
                }
            try {
                // Fields are positional: 0 version, 1 bundleID, 2 apm (true when "2"), 3 offline
                // ("1"), 4 license config, 5 apiOverride ("1") and 7 QPS flag ("1"). Absent
                // positions become null. For example, "5&com.example.app&2&1" gives version 5, apm
                // true, offline true and the rest null.
                val sdkKeyInfo = SdkKeyInfo(
                    version = splitSdkKeyInfo[0].toInt(),
                    bundleID = splitSdkKeyInfo[1],
                    apm = if (size > 2) "2" == splitSdkKeyInfo[2] else null,
                    offline = if (size > 3) "1" == splitSdkKeyInfo[3] else null,
                    getLicenseConfig = if (size > 4) splitSdkKeyInfo[4].toInt() else null,
                    apiOverride = if (size > 5) "1" == splitSdkKeyInfo[5] else null,
                    shouldGetLicenseQPS = if (size > 7) "1" == splitSdkKeyInfo[7] else null
                )
                Log.d(TAG, "decode sdkKey:$sdkKey info:$sdkKeyInfo")
                return sdkKeyInfo
            } catch (e: NumberFormatException) {
                Log.e(TAG, "decode sdkKey:$sdkKey error", e)
            }
            return null
        }
            }
        }
    }
