package com.syvonix.lib.applet.client

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.interfaces.IApi
import com.syvonix.lib.applet.sdk.api.IAppletProcessApiManager
import java.lang.ref.WeakReference

/**
 * The applet SDK inside an applet process: the host's extra APIs for each applet page, the handler
 * of the main process's calls, and the applet activity in front.
 */
object FinAppProcessClient {

    /**
     * Gives each applet activity the host's own APIs (for the applet's JS and for its web-views).
     */
    interface Callback {
        fun getRegisterExtensionApis(activity: Activity): List<IApi>?
        fun getRegisterExtensionWebApis(activity: Activity): List<IApi>?
    }

    var callback: Callback? = null

    private val apiManager = AppletProcessApiManager()

    private var currentActivity: WeakReference<Activity>? = null

    private var tracking = false

    /** The handler that answers the main process's calls into this process. */
    val mainProcessCallHandler: IAppletProcessApiManager.MainProcessCallHandler?
        get() = apiManager.mainProcessCallHandler

    /** The id of the applet whose activity is in front, or null. */
    internal val currentAppletId: String?
        get() = currentActivity?.get()?.intent?.getStringExtra("EXTRA_APP_ID")

    fun getAppletProcessApiManager(): IAppletProcessApiManager = apiManager

    /** The applet activity in front, or null when none is. */
    fun getAppletProcessActivity(): Activity? = currentActivity?.get()

    /** Follows the activities of the process so the one in front is known. */
    internal fun trackActivities(application: Application) {
        if (tracking) return
        tracking = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                currentActivity = WeakReference(activity)
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (currentActivity?.get() === activity) {
                    currentActivity = null
                }
            }
        })
    }

    private class AppletProcessApiManager : IAppletProcessApiManager {
        var mainProcessCallHandler: IAppletProcessApiManager.MainProcessCallHandler? = null
            private set

        override fun setMainProcessCallHandler(handler: IAppletProcessApiManager.MainProcessCallHandler?) {
            this.mainProcessCallHandler = handler
        }

        /**
         * Reaches the main process's AppletProcessCallHandler; it answers when the SDK's main side
         * lives in this process.
         */
        override fun callInMainProcess(name: String, params: String?, callback: FinCallback<String>?) {
            val handler = (FinAppClient.getAppletApiManager() as? AppletApiManager)?.getAppletProcessCallHandler()
            if (handler == null) {
                callback?.onError(-1, "no handler for $name in the main process")
                return
            }
            handler.onAppletProcessCall(name, params, callback)
        }
    }
}
