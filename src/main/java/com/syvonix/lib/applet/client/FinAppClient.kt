package com.syvonix.lib.applet.client

import android.app.Application
import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.ext.replaceApplet
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.api.IAppletApiManager
import com.syvonix.lib.applet.sdkkey.SdkKeyVerifier
import com.syvonix.lib.applet.utils.isFinAppProcessName

/**
 * The applet SDK in the host app's main process. init() takes the config and checks every store's
 * SDK key against this app (SdkKeyVerifier); only when all pass may applets start.
 */
object FinAppClient {

    private const val TAG = "FinAppClient"

    lateinit var application: Application
        private set

    var finAppConfig: FinAppConfig? = null
        private set

    /** True once init() has accepted the config and its SDK keys. */
    var initSuccess: Boolean = false
        private set

    private val appletApiManagerImpl: AppletApiManager by lazy { AppletApiManager() }

    /** Starts applets and talks to their processes. */
    val appletApiManager: IAppletApiManager
        @JvmName("appletApiManagerProperty") get() = appletApiManagerImpl

    fun getAppletApiManager(): IAppletApiManager = appletApiManagerImpl

    /** True when the code runs in one of the applet processes. */
    fun isFinAppProcess(context: Context): Boolean = context.isFinAppProcessName()

    /**
     * Sets the SDK up. Each configured store must carry an SDK key issued for this app's package;
     * a config with no store, or any store whose key is refused, leaves the SDK uninitialised and
     * reports the error to the callback.
     */
    @JvmOverloads
    fun init(application: Application, finAppConfig: FinAppConfig, callback: FinCallback<Any?>? = null) {
        this.application = application
        this.finAppConfig = finAppConfig
        FinAppProcessClient.trackActivities(application)
        val storeConfigs = finAppConfig.finStoreConfigs
        if (storeConfigs.isEmpty()) {
            initSuccess = false
            val msg = application.getLocalResString(R.string.fin_applet_applet_api_server_mismatched_message)
                .replaceApplet(finAppConfig.appletText)
            FLog.e(TAG, "init failed, no store configured")
            callback?.onError(11002, msg)
            return
        }
        val refused = storeConfigs.firstOrNull {
            !SdkKeyVerifier.verifyFinStore(
                application, it, finAppConfig.initConfigVerifyHandler, finAppConfig.finkey
            )
        }
        if (refused != null) {
            initSuccess = false
            val msg = application.getLocalResString(R.string.fin_applet_error_code_offline_app_key_invalid)
                .replaceApplet(finAppConfig.appletText)
            FLog.e(TAG, "init failed, SDK key of store ${refused.apiServer} is not valid for ${application.packageName}")
            callback?.onError(11001, msg)
            return
        }
        initSuccess = true
        callback?.onSuccess(null)
    }
}
