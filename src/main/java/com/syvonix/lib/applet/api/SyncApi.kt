package com.syvonix.lib.applet.api

import android.content.Context
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONException
import org.json.JSONObject

/**
 * An API group that answers synchronously: invoke(event, param) returns the result JSON as text.
 * Asked asynchronously, the same result is passed to the callback ("...:ok" results as success,
 * anything else as failure).
 */
abstract class SyncApi(context: Context) : BaseApi(context) {

    abstract fun invoke(event: String, param: JSONObject): String?

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        deliver(event, invoke(event, param), callback)
    }

    /** The same call made on behalf of an applet. */
    open fun invoke(appId: String, event: String, param: JSONObject, callback: ICallback) {
        invoke(event, param, callback)
    }

    protected fun getSuccessRes(event: String): JSONObject = apiOk(event)

    protected fun getFailureRes(event: String, message: String?): String =
        apiFail(event, message).toString()

    private fun deliver(event: String, result: String?, callback: ICallback) {
        val json = try {
            if (result.isNullOrEmpty()) null else JSONObject(result)
        } catch (e: JSONException) {
            null
        }
        if (json != null && json.optString("errMsg") == "$event:ok") {
            callback.onSuccess(json)
        } else {
            callback.onFail(json)
        }
    }
}
