/*
 * Lets script code switch memory-pressure notifications on and off. An onMemoryWarning call with
 * enable true registers a callbacks object on the host activity, and any other value unregisters
 * it. Each trim event is reduced to one of three running levels and forwarded to the service
 * bridge as onMemoryWarningCallback. The registered flag turns repeated enables or disables into
 * no-ops, and onDestroy unregisters so the activity stops calling back after teardown.
 */
package com.syvonix.lib.applet.api.memory

import android.content.ComponentCallbacks2
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class MemoryWarningModule(private val host: Host) : BaseApi(host.activity) {
    companion object {
        private const val TAG = "MemoryWarningModule"
    }

    /**
     * Built once and reused, so unregisterComponentCallbacks receives the same instance that was
     * registered.
     */
    private val trimCallbacksLazy = lazy {
        MemoryWarningCallbacks()
    }
    private val memoryWarningCallbacks get() = trimCallbacksLazy.value

    /**
     * True only while memoryWarningCallbacks is attached to the activity.
     */
    private var registered = false

    inner class MemoryWarningCallbacks : EmptyComponentCallbacks() {
        override fun onTrimMemory(level: Int) {
            FLog.d(TAG, "onTrimMemory: $level")
            // Collapse the system level into one of the three "running" levels
            val level_ = when {
                // For example, level 10 maps to RUNNING_LOW, while 15 and any higher value such as
                // UI_HIDDEN (20) map to RUNNING_CRITICAL.
                level <= 5 -> ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE
                level <= 10 -> ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
                else -> ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL
            }
            val param = JSONObject().apply {
                put("level", level_)
            }
            host.sendToServiceJSBridge("onMemoryWarningCallback", param.toString(), 0)
        }
    }

    private fun registerCallbacks() {
        if (!registered) {
            host.activity.registerComponentCallbacks(memoryWarningCallbacks)
            registered = true
        }
    }

    private fun unregisterCallbacks() {
        if (registered) {
            host.activity.unregisterComponentCallbacks(memoryWarningCallbacks)
            registered = false
        }
    }

    override fun apis(): Array<String> {
        return arrayOf("onMemoryWarning")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "event: $event   param: $param ")
        when (event) {
            "onMemoryWarning" -> {
                // A missing enable key reads as false and disables. Both paths report success.
                if (param.optBoolean("enable")) {
                    registerCallbacks()
                } else {
                    unregisterCallbacks()
                }
                callback.onSuccess(null)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterCallbacks()
    }

}
