/*
 * Serves background-fetch calls from a store of BackgroundFetchData records: setToken saves a
 * record under the key "token", getToken reads it back, and getFetchedData reads the record under
 * "periodic" or "pre" and adds the current app's launch details. Every method reports only through
 * the ICallback, building results with apiOk and failures with apiFail and the event name.
 */
package com.syvonix.lib.applet.api.download

import android.app.Application

import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.cache.BackgroundFetchStore
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.db.entity.BackgroundFetchData
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog

import org.json.JSONObject

class BackgroundFetchHandler(private val application: Application, private val host: Host) {

    /**
     * Looked up on every call, so the store follows the current api server, appId and userId
     * rather than values fixed at construction.
     */
    private fun getBackgroundFetchStore(): BackgroundFetchStore {
        val apiUrl = host.finAppInfo.getFinStoreConfig().getApiServer()
        val appId = host.appConfig.appId
        val userId = host.finAppConfig.userId
        FLog.d("BackgroundFetchHandler", "getBackgroundFetchStore: apiUrl: $apiUrl ; appId: $appId ; userId: $userId")
        return getFetchStoreManager().getAppStore(apiUrl, appId, userId)
    }

    private fun getFetchStoreManager(): StoreManager {
        return StoreManager.getInstance(application)
    }

    fun getToken(event: String, param: JSONObject, callback: ICallback) {
        val fetchData = getBackgroundFetchStore().get("token")
        // Fails both when no record exists and when the record's token is null or empty.
        if (fetchData?.token.isNullOrEmpty()) {
            callback.onFail(apiFail(event, "token not found"))
        } else {
            callback.onSuccess(apiOk(event).apply {
                put("token", fetchData?.token)
            })
        }
    }

    fun getFetchedData(event: String, param: JSONObject, callback: ICallback) {
        val fetchType = param.optString("fetchType")
        // optString yields an empty string for a missing key, so an absent fetchType also fails
        // here.
        if (!(fetchType == "periodic" || fetchType == "pre")) {
            callback.onFail(apiFail(event, "invalid fetchType"))
        } else {
            val fetchedData = getBackgroundFetchStore().get(fetchType)
            if (fetchedData?.fetchedData.isNullOrEmpty()) {
                callback.onFail(apiFail(event, "data not found"))
            } else {
                // Start params may be null; org.json's put drops a key whose value is null, so
                // path, query and scene are then left out rather than sent as null.
                val info = host.getCurrentAppInfo().getStartParams()
                callback.onSuccess(apiOk(event).apply {
                    put("fetchedData", fetchedData?.fetchedData)
                    put("timeStamp", fetchedData?.timeStamp)
                    put("path", info?.pageURL)
                    put("query", info?.launchParams)
                    put("scene", info?.scene)
                })
            }
        }
    }

    fun setToken(event: String, param: JSONObject, callback: ICallback) {
        val token = param.optString("token")
        if (token.isNullOrEmpty()) {
            callback.onFail(apiFail(event, "token is invalid"))
        } else {
            // Saved under the same "token" key that getToken reads.
            val logData = BackgroundFetchData("token", token = token)
            getBackgroundFetchStore().save(logData)
            callback.onSuccess(null)
        }
    }

}
