/*
 * Serves device, window, app and authorization queries to applet calls, and opens two system
 * settings screens, split by how the result is returned. Callback-style names go through the
 * four-argument invoke and report through ICallback. Sync names go through the two-argument invoke
 * and return a JSON string. Both paths read from one lazily created SystemInfoHandler, which is
 * built on first use and then shared. Each sync result is the handler's JSON object with an errMsg
 * field of the form "<name>:ok" added before it is serialised.
 */
package com.syvonix.lib.applet.api.device

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host

import org.json.JSONObject

class SystemInfoApi(
    host: Host
) : SyncApi(host.activity) {

    /**
     * Created on the first call that needs it, then reused by every query made through this
     * instance.
     */
    private val systemInfoHandler by lazy { SystemInfoHandler(host) }

    /**
     * Every name here is matched by exactly one invoke overload: six sync names return a string,
     * and the other four report through the callback.
     */
    override fun apis(): Array<String> {
        return arrayOf(
            "getSystemInfo",
            "getSystemInfoSync",
            "getSystemSetting",
            "getDeviceInfo",
            "getAppBaseInfo",
            "getRendererUserAgent",
            "getWindowInfo",
            "openAppAuthorizeSetting",
            "openSystemBluetoothSetting",
            "getAppAuthorizeSetting"
        )
    }

    override fun invoke(
        event: String,
        param: JSONObject,
        callback: ICallback
    ) {
        // Only these four names are handled here; the six sync names are answered by the other
        // invoke.
        when (event) {
            "getSystemInfo" -> {
                handleGetSystemInfo(callback)
            }
            "openSystemBluetoothSetting" -> {
                openBluetoothSettings(callback)
            }
            "openAppAuthorizeSetting" -> {
                openAppAuthorizeSettings(callback)
            }
            "getRendererUserAgent" -> {
                getRendererUserAgent(callback)
            }
        }
    }

    override fun invoke(event: String, param: JSONObject): String? {
        // Any name not listed here gives null.
        return when (event) {
            "getSystemInfoSync" -> getSystemInfoSync()
            "getSystemSetting" -> getSystemSetting()
            "getDeviceInfo" -> getDeviceInfo()
            "getAppBaseInfo" -> getAppBaseInfo()
            "getWindowInfo" -> getWindowInfo()
            "getAppAuthorizeSetting" -> getAppAuthorizeSetting()

            else -> null
        }
    }

    private fun handleGetSystemInfo(callback: ICallback) {
        systemInfoHandler.getSystemInfo().also {
            // A null result from the handler means no info could be gathered, so the call fails
            // through cancelAsFail instead of succeeding with an empty payload.
            if (it == null) {
                callback.cancelAsFail()
            } else {
                callback.onSuccess(it)
            }
        }
    }
    
    private fun openAppAuthorizeSettings(callback: ICallback) {
        try {
            val intent = Intent()
            // Needed because the settings screen is started as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Targets this app's own details page by its package name, where the user can change
            // its permissions.
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            callback.startActivity(intent)
        } catch (e: Exception) {
            callback.onFail()
            // Returning here keeps onSuccess from also being called after a failure.
            return
        }

        callback.onSuccess(null)
    }

    private fun getRendererUserAgent(callback: ICallback) {
        // A null user agent is reported as a plain failure with no payload.
        val obj = systemInfoHandler.getRendererUserAgent()
        if (obj == null) {
            callback.onFail()
        } else {
            callback.onSuccess(obj)
        }
    }

    private fun openBluetoothSettings(callback: ICallback) {
        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
        callback.startActivity(intent)
        // Success is reported as soon as the start request is handed off, not when the user leaves
        // the screen.
        callback.onSuccess(null)
    }

    private fun getAppAuthorizeSetting(): String? {
        var msg: String? = null
        try {
            // Any Throwable from the handler or from put is caught and logged, and the result then
            // stays null.
            msg = systemInfoHandler.getAppAuthorizeSetting()?.put("errMsg", "getAppAuthorizeSetting:ok").toString()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return msg
    }
    
    private fun getSystemInfoSync(): String? {
        var msg: String? = null
        try {
            // Catches only Exception, unlike the other sync getters, which catch any Throwable.
            msg = systemInfoHandler.getSystemInfo()?.put("errMsg", "getSystemInfoSync:ok").toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return msg
    }

    private fun getSystemSetting(): String? {
        var msg: String? = null

        try {
            msg = systemInfoHandler.getSystemSetting()?.put("errMsg", "getSystemSetting:ok").toString()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return msg
    }

    private fun getDeviceInfo(): String? {
        var msg: String? = null

        try {
            msg = systemInfoHandler.getDeviceInfo()?.put("errMsg", "getDeviceInfo:ok").toString()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return msg
    }

    private fun getAppBaseInfo(): String?{
        var msg: String? = null

        try {
            msg = systemInfoHandler.getAppBaseInfo()?.put("errMsg", "getAppBaseInfo:ok").toString()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return msg
    }

    private fun getWindowInfo(): String?{
        var msg: String? = null

        try {
            msg = systemInfoHandler.getWindowInfo()?.put("errMsg", "getWindowInfo:ok").toString()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return msg
    }
}
