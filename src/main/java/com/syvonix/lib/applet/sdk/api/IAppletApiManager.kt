package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest

/**
 * The main process's handle on applets: start one, know which one runs, and call into its
 * process.
 */
abstract class IAppletApiManager {

    /**
     * Answers calls that an applet process makes into the main process.
     */
    interface AppletProcessCallHandler {
        fun onAppletProcessCall(name: String, params: String?, callback: FinCallback<String>?)
    }

    /** The applet in front, or null when none runs. */
    abstract fun getCurrentAppletId(): String?

    /** Property form of getCurrentAppletId for Kotlin callers. */
    val currentAppletId: String?
        @JvmName("currentAppletIdProperty") get() = getCurrentAppletId()

    abstract fun startApplet(context: Context, request: IFinAppletRequest, callback: FinCallback<String>? = null)

    abstract fun callInAppletProcess(appletId: String, name: String, params: String?, callback: FinCallback<String>?)

    abstract fun setAppletProcessCallHandler(handler: AppletProcessCallHandler?)

    /** Closes the applets that are open (on log-out). */
    abstract fun closeApplets()

    /** Removes the applets kept on the device and their data (on log-out). */
    abstract fun clearApplets()
}
