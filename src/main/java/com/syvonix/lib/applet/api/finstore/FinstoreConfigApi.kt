/*
 * Answers the single getFinstoreConfig event by reading the host's finstore config string and
 * passing it to the callback as a parsed JSON object.
 */
package com.syvonix.lib.applet.api.finstore

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host

import org.json.JSONObject

class FinstoreConfigApi(private val host: Host) : BaseApi(host.activity) {
    // 获取finstore.config的值
    private fun fetchFinstoreConfig(callback: ICallback) {
        try {
            val finappConfig = host.getFinStoreConfig()
            // An empty string fails without parsing. Text that is not a JSON object makes the
            // JSONObject constructor throw, which reaches the catch and also fails.
            if (finappConfig.isEmpty()) {
                callback.onFail()
            } else {
                val jsonObject = JSONObject(finappConfig)
                callback.onSuccess(jsonObject)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    override fun apis(): Array<String> {
        return arrayOf(ACTION_GET_FINSTORE_CONFIG)
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            // Any other event is ignored, and the callback is never called.
            ACTION_GET_FINSTORE_CONFIG -> fetchFinstoreConfig(callback)
        }
    }

    companion object {
        private const val ACTION_GET_FINSTORE_CONFIG = "getFinstoreConfig"
    }

}
