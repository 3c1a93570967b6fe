/*
 * Builds a comma-joined string from an event name and extra parts, then returns the SDK core
 * service's digest of that string. The variants differ only in what follows the event: key names
 * of a JSON object, a raw code string, an object's hashCode, or integer codes cut down to Short.
 */
package com.syvonix.lib.applet.signature

import com.syvonix.finclip.sdkcore.manager.FinClipSDKCoreManager
import org.json.JSONObject

/**
 * Calculate digest for events, params, etc.
 *
 */
object EventSigner {

    /**
     * The service is fetched on the first digest, not when the object loads.
     */
    private val service by lazy { FinClipSDKCoreManager.getService() }

    private fun digest(s: String) : String {
        return service.messageDigestBySM(s)
    }

    fun signWithParams(event: String, keys: String?, codes: String?) : String {
        val packed = StringBuilder()
        packed.append(event)
        keys?.let {
            // Only key names go in, not values, in JSONObject's iteration order. Text that isn't a
            // JSON object throws JSONException.
            val json = JSONObject(it)
            json.keys().forEach { k -> packed.append(",").append(k)}
        }
        codes?.let {
            packed.append(",").append(it)
        }
        return digest(packed.toString())
    }

    fun signWithHash(event: String, o: Any?) : String {
        val packed = StringBuilder()
        packed.append(event)
        o?.let { packed.append(",").append(it.hashCode()) }
        return digest(packed.toString())
    }

    fun signWithKeys(event: String, keys: String?, code: Int) : String {
        return signWithKeysAndCodes(event, keys, intArrayOf(code))
    }

    fun signWithKeysAndCodes(event: String, keys: String?, codes: IntArray?) : String {
        val packed = StringBuilder()
        packed.append(event)
        keys?.let {
            val json = JSONObject(it)
            json.keys().forEach { k -> packed.append(",").append(k)}
        }
        codes?.forEach { c ->
            packed.append(",").append(c.toShort())
        }
        return digest(packed.toString())
    }
}
