package com.syvonix.lib.applet.sdk.api

import com.syvonix.lib.applet.interfaces.FinCallback

/**
 * The applet process's handle on the main process: calls into it, and the handler that answers
 * the main process's calls into this one.
 */
interface IAppletProcessApiManager {

    /**
     * Answers calls that the main process makes into the applet process.
     */
    interface MainProcessCallHandler {
        fun onMainProcessCall(name: String, params: String?, callback: FinCallback<String>?)
    }

    fun setMainProcessCallHandler(handler: MainProcessCallHandler?)

    fun callInMainProcess(name: String, params: String?, callback: FinCallback<String>?)
}
