/*
 * Stores applet request responses in a cache store scoped to the current api server, app id and
 * user id, and serves them back by cacheId. Entries carry createTime and maxAge in milliseconds.
 * Reads leave out the data of expired entries while still returning their metadata.
 */
package com.syvonix.lib.applet.api.file

import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.cache.RequestCacheStore
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.db.entity.RequestCache
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class RequestCacheApi(private val host: Host) {

    private fun getCacheManager(): StoreManager {
        return StoreManager.getInstance(host.activity.application)
    }

    @Throws(JSONException::class)
    fun getCache(event: String, param: JSONObject): String {
        val cacheId = param.optString("cacheId")
        val cacheData = getCacheStore().get(cacheId)
        return if (cacheData != null) {
            val createTime = cacheData.createTime
            val maxAge = cacheData.maxAge
            val currentTime = System.currentTimeMillis()

            val newObj = JSONObject()
            newObj.put("cacheId", cacheData.cacheId)
            newObj.put("createTime", cacheData.createTime)
            newObj.put("maxAge", cacheData.maxAge)
            newObj.put("ruleId", cacheData.ruleId)

            // The comparison is strictly greater: with createTime 1000 and maxAge 500, the entry
            // is still fresh at 1500 and expired at 1501.
            val isCacheExpired = currentTime > createTime + maxAge
            FLog.d(
                "RequestCacheModule",
                "isCacheExpired: $isCacheExpired ; " + " cacheData: ${gSon.toJson(cacheData)}"
            )
            val jsonObj = apiOk(event)
            if (!isCacheExpired) {
                newObj.put("data", cacheData.data)
            }
            jsonObj.put("data", newObj)
            jsonObj.toString()
        } else {
            val jsonObj = apiOk(event)
            jsonObj.put("data", JSONObject())
            jsonObj.toString()
        }
    }

    fun removeCaches(param: JSONObject, callback: ICallback) {
        // A missing or non-array cacheIds removes nothing but still reports success.
        val values: JSONArray? = param.optJSONArray("cacheIds")
        values?.let { jsonArray ->
            val length = jsonArray.length()
            for (i in 0 until length) {
                val cacheId = jsonArray.optString(i)
                getCacheStore().remove(cacheId)
            }
        }
        callback.onSuccess(null)
    }

    fun setCache(event: String, param: JSONObject, callback: ICallback) {
        val data = param.optString("data")
        // optString gives an empty string for a missing data key, so both absent and empty data
        // fail here.
        if (!data.isNullOrEmpty()) {
            val cacheId = param.optString("cacheId")
            // A missing createTime or maxAge defaults to 0, so an entry with both missing reads as
            // expired once the clock passes zero.
            val createTime = param.optLong("createTime")
            val maxAge = param.optLong("maxAge")
            val ruleId = param.optString("ruleId")
            val cacheData = RequestCache(cacheId, createTime, maxAge, data, ruleId)
            getCacheStore().save(cacheData)
            callback.onSuccess(null)
        } else {
            callback.onFail(apiFail(event, "data is invalid"))
        }
    }

    fun removeCache(param: JSONObject, callback: ICallback) {
        val cacheId = param.optString("cacheId")
        getCacheStore().remove(cacheId)
        callback.onSuccess(null)
    }

    fun clearCache(callback: ICallback) {
        getCacheStore().clearAll()
        callback.onSuccess(null)
    }

    /**
     * The store is looked up anew on every call, so a change of server, app id or user id sends
     * later calls to a different store.
     */
    private fun getCacheStore(): RequestCacheStore {
        return getCacheManager().getCachedAppStore(
            host.finAppInfo.finStoreConfig.apiServer,
            host.appConfig.appId,
            host.finAppConfig.userId
        )
    }

}
