package com.syvonix.lib.applet.api.storage

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.ext.orEmpty
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.SharedPrefsUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * Serves the applet storage API from one SharedPreferences file whose name comes from the host's
 * appId and user id. Each operation has a callback form and a Sync form; the Sync form returns a
 * JSON string built by syncApi. Every write or removal recounts the cached size, so the total-size
 * limit can be checked cheaply before the next write.
 */
class StorageModuleHandler(private val host: Host, private val syncApi: SyncApi) {

    private val activity = host.activity
    private var storageFile: File? = null
    /**
     * Cached total from calculateDataSize, counted in characters of keys plus values, not in
     * bytes. The write methods compare it with MAX_ALL_DATA_SIZE before storing, so it must be
     * recounted after every change to the preferences file.
     */
    private var dataSize = 0

    /**
     * Recomputed on each access from the current appId and user id (an empty string when the id is
     * null), so every method uses the file for the user at call time. A blank result makes most
     * methods fail before touching storage.
     */
    private val md5PreferenceName: String
        get() = AppletScopeManager.getLocalMD5PreferenceName(host.appId, host.finAppConfig.userId.orEmpty())

    /**
     * Sets up the preferences first, then counts what the file already holds from earlier
     * sessions, so the size limit applies from the very first write.
     */
    init {
        initPreferences()
        dataSize = calculateDataSize()
    }

    private fun initPreferences() {
        val preferenceName = AppletScopeManager.getLocalPreferenceName(host.appId, host.finAppConfig.userId.orEmpty())
        SharedPrefsUtils.initSharedPreferences(activity, preferenceName, md5PreferenceName)
    }

    /**
     * Stores one string and reports success with no payload. It is rejected when the cached total
     * has reached the limit, when key or data is empty, or when the single entry is over 1,048,576
     * characters.
     */
    fun setStorage(event: String, param: JSONObject, callback: ICallback) {
        if (md5PreferenceName.isBlank()) {
            callback.onFail()
            return
        }
        // Because the check is >=, a file already holding exactly 10,485,760 characters refuses
        // any further write.
        if (dataSize >= MAX_ALL_DATA_SIZE) {
            callback.onFail(JSONObject().put(
                "errMsg",
                event + ":fail " + activity.getString(R.string.fin_applet_all_data_max_ten_mb)
            ))
            return
        }

        // optString gives an empty string for a missing key and converts non-string values, so a
        // numeric key 5 is stored under "5".
        val key = param.optString("key")
        if (key.isNullOrBlank()) {
            callback.fail("key is empty")
            return
        }

        // Data sent as a JSON object or number arrives here in its text form, so reading it back
        // always yields a String.
        val value = param.optString("data")
        if (value == null || value.isEmpty()) {
            callback.onFail()
            return
        } else {
            // Size of this one entry; it shadows the field and leaves the cached total alone.
            // Example: a 1-character key with a 1,048,576-character value gives 1,048,577, which
            // is over the limit and rejected.
            val dataSize = key.length + value.length
            FLog.d(TAG, "setStorage dataSize : $dataSize")
            if (dataSize > MAX_SINGLE_KEY_SIZE) {
                callback.onFail(JSONObject().put(
                    "errMsg",
                    event + ":fail " + activity.getString(R.string.fin_applet_single_key_max_one_mb)
                ))
                return
            }
        }

        // apply() updates the in-memory map at once and writes to disk later, so the recount just
        // after it already sees the new value.
        activity.getSharedPreferences(md5PreferenceName, Context.MODE_PRIVATE)
            .edit()
            .putString(key, value)
            .apply()
        dataSize = calculateDataSize()
        FLog.d(TAG, "setStorage mCurSize : $dataSize")

        callback.onSuccess(null)
    }

    /**
     * Same checks and write as setStorage, but the outcome is returned as a JSON string from
     * syncApi instead of being passed to a callback.
     */
    fun setStorageSync(event: String, param: JSONObject): String? {
        if (md5PreferenceName.isBlank()) {
            return syncApi.getFailureRes(event, "PreferenceName is $md5PreferenceName")
        }
        if (dataSize >= MAX_ALL_DATA_SIZE) {
            return syncApi.getFailureRes(event, activity.getString(R.string.fin_applet_all_data_max_ten_mb))
        }

        val key = param.optString("key")
        if (key.isNullOrBlank()) {
            return syncApi.getFailureRes(event, "key is empty")
        }
        val value = param.optString("data")
        if (value == null || value.isEmpty()) {
            return syncApi.getFailureRes(event, "data is $value")
        } else {
            val dataSize = key.length + value.length
            if (dataSize > MAX_SINGLE_KEY_SIZE) {
                return syncApi.getFailureRes(event, activity.getString(R.string.fin_applet_single_key_max_one_mb))
            }
        }

        activity.getSharedPreferences(md5PreferenceName, Context.MODE_PRIVATE)
            .edit()
            .putString(key, value)
            .apply()
        dataSize = calculateDataSize()
        FLog.d(TAG, "setStorageSync mCurSize : $dataSize")
        return syncApi.getSuccessRes(event).toString()
    }

    /**
     * Reads one value and reports it with dataType "String", the only type the write methods here
     * store.
     */
    fun getStorage(event: String, param: JSONObject, callback: ICallback) {
        if (md5PreferenceName.isBlank()) {
            callback.onFail()
            return
        }
        val key = param.optString("key")
        if (key.isNullOrBlank()) {
            callback.fail("key is empty")
            return
        }
        try {
            val sharedPreferences = activity.getSharedPreferences(md5PreferenceName, Context.MODE_PRIVATE)
            val obj = JSONObject()
            // contains() is checked first so that a missing key is reported as "data not found"
            // rather than returned as an empty string.
            if (!sharedPreferences.contains(key)) {
                callback.onFail(JSONObject().put("errMsg", event + ":fail data not found"))
                return
            }
            val value = sharedPreferences.getString(key, "")
            obj.put("data", value).put("dataType", "String")
            callback.onSuccess(obj)
        } catch (e: JSONException) {
            FLog.e(TAG, "getStorage assemble result exception!")
            callback.onFail()
        }
    }

    /**
     * Synchronous twin of getStorage; the found value is added to syncApi's success object before
     * it is turned into a string.
     */
    fun getStorageSync(event: String, param: JSONObject): String? {
        if (md5PreferenceName.isBlank()) {
            return syncApi.getFailureRes(event, "PreferenceName is $md5PreferenceName")
        }
        val key = param.optString("key")
        if (key.isNullOrBlank()) {
            return syncApi.getFailureRes(event, "key is empty")
        }
        return try {
            val sharedPreferences = activity.getSharedPreferences(md5PreferenceName, Context.MODE_PRIVATE)
            if (!sharedPreferences.contains(key)) {
                return syncApi.getFailureRes(event, "data not found")
            }
            val value = sharedPreferences.getString(key, "")

            syncApi.getSuccessRes(event)
                .put("data", value)
                .put("dataType", "String")
                .toString()
        } catch (e: JSONException) {
            FLog.e(TAG, "getStorage assemble result exception!")
            syncApi.getFailureRes(event, e.localizedMessage)
        }
    }

    /**
     * Writes a list of {key, data} objects. Elements that are not JSON objects are skipped in both
     * passes below.
     */
    fun batchSetStorage(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "batchSetStorage event=$event params=$param")

        if (md5PreferenceName.isBlank()) {
            callback.onFail(apiFail(event, "PreferenceName is $md5PreferenceName"))
            return
        }
        if (dataSize >= MAX_ALL_DATA_SIZE) {
            callback.onFail(apiFail(event, activity.getString(R.string.fin_applet_all_data_max_ten_mb)))
            return
        }

        val dataList = param.optJSONArray("data")
        // An empty or missing array fails before any validation or write.
        if (dataList == null || dataList.length() == 0) {
            callback.onFail(apiFail(event, "data is null or empty"))
            return
        } else {
            // Every key is checked before anything is written, so a blank key fails the call with
            // nothing stored.
            for (i in 0 until dataList.length()) {
                val obj = dataList.optJSONObject(i) ?: continue
                if (obj.optString("key").isNullOrBlank()) {
                    callback.onFail(apiFail(event, "internal error set DB data fail"))
                    return
                }
            }
        }

        val sp = activity.getSharedPreferences(md5PreferenceName, Context.MODE_PRIVATE)
        // Entries are then written one at a time; each is checked for empty data and for the
        // per-entry limit on its own.
        for (i in 0 until dataList.length()) {
            val obj = dataList.optJSONObject(i) ?: continue
            val key = obj.optString("key")
            if (key.isNullOrBlank()) {
                callback.onFail(apiFail(event, "internal error set DB data fail"))
                return
            }
            val value = obj.optString("data")
            if (value == null || value.isEmpty()) {
                callback.onFail(apiFail(event, "value is null"))
                return
            } else {
                val dataSize = key.length + value.length
                if (dataSize > MAX_SINGLE_KEY_SIZE) {
                    callback.onFail(apiFail(event, activity.getString(R.string.fin_applet_single_key_max_one_mb)))
                    return
                }
            }
            sp.edit().putString(key, value).apply()
            // Recounting after each entry keeps dataSize exact, even when a later entry fails and
            // returns early.
            dataSize = calculateDataSize()
        }

        callback.onSuccess(null)
    }

    /**
     * Synchronous twin of batchSetStorage, with the same two passes and the same limits.
     */
    fun batchSetStorageSync(event: String, param: JSONObject): String? {
        FLog.d(TAG, "batchSetStorageSync event=$event params=$param")

        if (md5PreferenceName.isBlank()) {
            return syncApi.getFailureRes(event, "PreferenceName is $md5PreferenceName")
        }
        if (dataSize >= MAX_ALL_DATA_SIZE) {
            return syncApi.getFailureRes(event, activity.getString(R.string.fin_applet_all_data_max_ten_mb))
        }

        val dataList = param.optJSONArray("data")
        if (dataList == null || dataList.length() == 0) {
            return syncApi.getFailureRes(event, "data is null or empty")
        } else {
            for (i in 0 until dataList.length()) {
                val obj = dataList.optJSONObject(i) ?: continue
                if (obj.optString("key").isNullOrBlank()) {
                    return syncApi.getFailureRes(event, "internal error set DB data fail")
                }
            }
        }

        val sp = activity.getSharedPreferences(md5PreferenceName, Context.MODE_PRIVATE)
        for (i in 0 until dataList.length()) {
            val obj = dataList.optJSONObject(i) ?: continue
            val key = obj.optString("key")
            if (key.isNullOrBlank()) {
                return syncApi.getFailureRes(event, "internal error set DB data fail")
            }
            val value = obj.optString("data")
            if (value == null || value.isEmpty()) {
                return syncApi.getFailureRes(event, "value is null")
            } else {
                val dataSize = key.length + value.length
                if (dataSize > MAX_SINGLE_KEY_SIZE) {
                    return syncApi.getFailureRes(event, activity.getString(R.string.fin_applet_single_key_max_one_mb))
                }
            }
            sp.edit().putString(key, value).apply()
            dataSize = calculateDataSize()
        }

        return syncApi.getSuccessRes(event).toString()
    }

    /**
     * Looks up each name in keyList and returns dataList in the same order. A key that is not
     * stored puts JSON null at its position, so the result lines up with the request. Example:
     * keys ["a","b"] with only "a" stored give a's value followed by null.
     */
    fun batchGetStorage(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "batchGetStorageSync event=$event params=$param")

        if (md5PreferenceName.isBlank()) {
            callback.onFail(apiFail("PreferenceName is $md5PreferenceName"))
            return
        }

        try {
            val sp = activity.getSharedPreferences(md5PreferenceName, Context.MODE_PRIVATE)

            // A missing keyList ends the call; an empty array gives success with an empty
            // dataList.
            val keyList = param.optJSONArray("keyList") ?: run {
                callback.onFail(apiFail(event, "empty keys"))
                return
            }

            val dataList = JSONArray()
            for (i in 0 until keyList.length()) {
                val key = keyList.optString(i)
                if (key.isNullOrBlank()) {
                    callback.onFail(apiFail(event, "key is empty"))
                    return
                }
                if (sp.contains(key)) {
                    val value = sp.getString(key, "")
                    dataList.put(value)
                } else {
                    dataList.put(null)
                }
            }
            callback.onSuccess(
                apiOk(event).put("dataList", dataList)
            )
        } catch (t: Throwable) {
            // Any throwable, not only JSON errors, is reported as a failure, with an empty message
            // when it has none.
            t.printStackTrace()
            callback.onFail(apiFail(event, t.localizedMessage ?: ""))
        }

    }

    /**
     * Synchronous form of batchGetStorage. Key names are read from "data", the values are returned
     * under "data", and each missing key gives null.
     */
    fun batchGetStorageSync(event: String, param: JSONObject): String? {
        FLog.d(TAG, "batchGetStorageSync event=$event params=$param")

        if (md5PreferenceName.isBlank()) {
            return syncApi.getFailureRes(event, "PreferenceName is $md5PreferenceName")
        }

        return try {
            val sp = activity.getSharedPreferences(md5PreferenceName, Context.MODE_PRIVATE)

            val keyList = param.optJSONArray("data") ?: return syncApi.getFailureRes(event, "empty keys")

            val dataList = JSONArray()
            for (i in 0 until keyList.length()) {
                val key = keyList.optString(i)
                if (key.isNullOrBlank()) {
                    return syncApi.getFailureRes(event, "key is empty")
                }
                if (sp.contains(key)) {
                    val value = sp.getString(key, "")
                    dataList.put(value)
                } else {
                    dataList.put(null)
                }
            }
            syncApi.getSuccessRes(event)
                .put("data", dataList)
                .toString()
        } catch (t: Throwable) {
            t.printStackTrace()
            syncApi.getFailureRes(event, t.localizedMessage)
        }

    }

    /**
     * Removing a key that is not stored still succeeds; the previous value is returned under
     * "data", and it is "" when the key was absent.
     */
    fun removeStorage(param: JSONObject, callback: ICallback) {
        if (md5PreferenceName.isBlank()) {
            callback.onFail()
            return
        }

        val key = param.optString("key")
        if (key.isNullOrBlank()) {
            callback.fail("key is empty")
            return
        }

        try {
            val sp = activity.getSharedPreferences(md5PreferenceName, Context.MODE_PRIVATE)
            val value = sp.getString(key, "")
            sp.edit().remove(key).apply()
            dataSize = calculateDataSize()
            val obj = JSONObject()
            obj.put("data", value)
            callback.onSuccess(obj)
        } catch (e: JSONException) {
            FLog.e(TAG, "removeStorage assemble result exception!")
            // Recounting here keeps dataSize in step when building the result fails after the
            // removal has already been applied.
            dataSize = calculateDataSize()
            callback.onFail()
        }
    }

    /**
     * Synchronous twin of removeStorage; the removed value goes into syncApi's success object.
     */
    fun removeStorageSync(event: String, param: JSONObject): String? {
        if (md5PreferenceName.isBlank()) {
            return syncApi.getFailureRes(event, "PreferenceName is $md5PreferenceName")
        }

        val key = param.optString("key")
        if (key.isNullOrBlank()) {
            return syncApi.getFailureRes(event, "key is empty")
        }

        return try {
            val sp = activity.getSharedPreferences(md5PreferenceName, Context.MODE_PRIVATE)
            val value = sp.getString(key, "")
            sp.edit().remove(key).apply()
            dataSize = calculateDataSize()
            FLog.d(TAG, "removeStorageSync mCurSize : $dataSize")

            syncApi.getSuccessRes(event)
                .put("data", value)
                .toString()
        } catch (e: JSONException) {
            FLog.e(TAG, "removeStorage assemble result exception!")
            dataSize = calculateDataSize()
            FLog.d(TAG, "removeStorageSync mCurSize : $dataSize")
            syncApi.getFailureRes(event, e.localizedMessage)
        }

    }

    /**
     * Clears every entry in the file. dataSize is set straight to 0 instead of recounted, because
     * the file is now empty.
     */
    fun clearStorage(callback: ICallback) {
        activity.getSharedPreferences(md5PreferenceName, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
        storageFile?.delete()
        dataSize = 0
        callback.onSuccess(null)
    }

    /**
     * Synchronous twin of clearStorage, returning syncApi's success string.
     */
    fun clearStorageSync(event: String): String {
        activity.getSharedPreferences(md5PreferenceName, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
        storageFile?.delete()
        dataSize = 0
        return syncApi.getSuccessRes(event).toString()
    }

    /**
     * Lists all stored keys and recounts before reporting, so the figures are current. currentSize
     * and limitSize are in units of 1024 characters with integer division: 3,000 characters give
     * 2, and the limit gives 10240.
     */
    fun getStorageInfo(callback: ICallback) {
        if (md5PreferenceName.isBlank()) {
            callback.onFail()
            return
        }
        try {
            val sp = activity.getSharedPreferences(md5PreferenceName, Context.MODE_PRIVATE)
            val kv = sp?.all
            val keysArray = JSONArray(kv?.keys)
            val obj = JSONObject()
            dataSize = calculateDataSize()
            obj.put("keys", keysArray)
                .put("currentSize", dataSize / 1024)
                .put("limitSize", MAX_ALL_DATA_SIZE / 1024)
            callback.onSuccess(obj)
        } catch (e: JSONException) {
            FLog.e(TAG, "getStorageInfo assemble result exception!")
            callback.onFail()
        }
    }

    /**
     * Synchronous twin of getStorageInfo, with the same units and rounding.
     */
    fun getStorageInfoSync(event: String): String {
        if (md5PreferenceName.isBlank()) {
            return syncApi.getFailureRes(event, "PreferenceName is $md5PreferenceName")
        }

        return try {
            val sp = activity.getSharedPreferences(md5PreferenceName, Context.MODE_PRIVATE)
            val kv = sp?.all
            val keysArray = JSONArray(kv?.keys)
            dataSize = calculateDataSize()
            syncApi.getSuccessRes(event)
                .put("keys", keysArray)
                .put("currentSize", dataSize / 1024)
                .put("limitSize", MAX_ALL_DATA_SIZE / 1024)
                .toString()
        } catch (e: JSONException) {
            FLog.e(TAG, "getStorageInfo assemble result exception!")
            syncApi.getFailureRes(event, e.localizedMessage)
        }

    }

    // Sum of key and value string lengths over all stored entries.
    private fun calculateDataSize(): Int {
        // Entries of any type are counted through toString(). The loop reads the whole map, so its
        // cost grows with the number and size of the entries.
        val sp = activity.getSharedPreferences(md5PreferenceName, Context.MODE_PRIVATE)
        var dataSize = 0
        sp.all?.entries?.forEach { item ->
            dataSize += item.key.length + item.value.toString().length
        }
        return dataSize
    }

    companion object {
        private const val TAG = "StorageModuleHandler"
        /**
         * 10 × 1024 × 1024 = 10,485,760, compared with character counts.
         */
        private const val MAX_ALL_DATA_SIZE = 1024 * 1024 * 10
        /**
         * 1,048,576 characters for one key plus its value.
         */
        private const val MAX_SINGLE_KEY_SIZE = 1024 * 1024
    }

}
