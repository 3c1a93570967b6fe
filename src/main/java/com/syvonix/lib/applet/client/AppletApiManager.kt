package com.syvonix.lib.applet.client

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.api.IAppletApiManager
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest

/**
 * The main process's applet API. Nothing starts before FinAppClient.init has accepted the SDK keys
 * (error 11012, as FinAppManager.startApplet reports it).
 */
internal class AppletApiManager : IAppletApiManager() {

    private var appletProcessCallHandler: AppletProcessCallHandler? = null

    override fun getCurrentAppletId(): String? = FinAppProcessClient.currentAppletId

    override fun startApplet(context: Context, request: IFinAppletRequest, callback: FinCallback<String>?) {
        if (!FinAppClient.initSuccess) {
            FLog.e(TAG, "please initialize SDK before startApplet!")
            callback?.onError(
                11012,
                context.getLocalResString(R.string.fin_applet_error_code_sdk_not_init)
            )
            return
        }
        // Past the key check the start belongs to FinAppManager, which is not part of this build.
        FLog.e(TAG, "startApplet ${request.type}: the applet engine (FinAppManager) is not built")
        callback?.onError(-1, "applet engine unavailable")
    }

    override fun callInAppletProcess(appletId: String, name: String, params: String?, callback: FinCallback<String>?) {
        val handler = FinAppProcessClient.mainProcessCallHandler
        if (handler == null || FinAppProcessClient.currentAppletId != appletId) {
            callback?.onError(-1, "applet $appletId is not running")
            return
        }
        handler.onMainProcessCall(name, params, callback)
    }

    override fun setAppletProcessCallHandler(handler: AppletProcessCallHandler?) {
        appletProcessCallHandler = handler
    }

    fun getAppletProcessCallHandler(): AppletProcessCallHandler? = appletProcessCallHandler

    override fun closeApplets() {
        FinAppProcessClient.getAppletProcessActivity()?.finish()
    }

    override fun clearApplets() {
        // Applets are downloaded and kept by FinAppManager's stores, which are not part of this
        // build: no applet is on the device, so there is nothing to remove.
        FLog.d(TAG, "clearApplets: no applet store in this build")
    }

    companion object {
        private const val TAG = "AppletApiManager"
    }
}
