/*
 * Declares the context that a loader drives while an applet starts: readiness and finished checks,
 * download and switching state, error screens, forwarding of Activity lifecycle calls, delivery of
 * applet events, and access to the applet repository, load view, service view and API handler. It
 * extends JsBridge, so any implementation also serves as the bridge. FinAppletLoadEntry reaches it
 * through its host. Before a load it clears the switching and download state, then uses the
 * repository and load view to find or fetch the applet. It reports onLoadFinished(true) just
 * before starting a cached applet.
 */
package com.syvonix.lib.applet.main.loader2

import android.content.Intent
import com.syvonix.lib.applet.api.ApiHandler
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.jsbridge.JsBridge
import com.syvonix.lib.applet.main.event.FinAppletEventCallback
import com.syvonix.lib.applet.main.loading.AppletLoadView
import com.syvonix.lib.applet.sync.AppletRepository
import com.syvonix.lib.applet.service.AppServiceView

interface AppletLoadContext : JsBridge {

    fun isReady(): Boolean

    fun setDownloaded(flag: Boolean)

    fun setAppletMode(flag: Boolean, mode: String)

    fun showApplet(applet: FinApplet)

    fun updateAppletVersion(appId: String, configVersion: String?)

    fun setSwitchState(isSwitching: Boolean, animate: Boolean)

    fun isFinished(): Boolean

    fun setAppletFlag(code: String?, isSwitching: Boolean)

    fun showLoadErrorRetry(
        flag: Boolean,
        errorCode: Int,
        errorName: String,
        errorDesc: String
    )

    fun showLoadError(
        flag: Boolean,
        errorCode: Int,
        errorName: String,
        errorDesc: String
    )

    /**
     * exec has this context as its receiver, so the lambda body can call these members directly.
     * orCatch may be omitted, in which case it is null.
     */
    fun runIfInitialized(exec: AppletLoadContext.() -> Unit, orCatch: (() -> Unit)? = null)

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: ICallback?
    )

    fun onNewIntent(intent: Intent)

    fun onResume()

    fun onPause()

    fun onStart()

    fun onStop()

    fun onCreate()

    fun onDestroy()

    fun onLoadFinished(success: Boolean)

    fun onFinAppletEvent(
        event: String,
        params: String? = null,
        timeStamp: Long = System.currentTimeMillis(),
        isEvaluateJs: Boolean = false,
        reportParams: Map<String, Any>? = null
    )

    fun refresh()

    fun isLaunched(): Boolean

    fun isAppInfoValid(appInfo: FinAppInfo): Boolean

    fun getEventCallback(): FinAppletEventCallback

    fun getAppletStore(): AppletRepository

    fun getLoadView(): AppletLoadView

    val serviceHandler: AppServiceView

    val apiHandler: ApiHandler
}
