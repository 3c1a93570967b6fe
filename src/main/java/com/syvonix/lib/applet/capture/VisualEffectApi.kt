/*
 * Handles the applet call "setVisualEffectOnCapture", which lets an applet block or allow screen
 * capture of the host activity by setting or clearing the window's FLAG_SECURE. invoke routes the
 * event to setVisualEffect. That method checks the requested value and whether screenshot control
 * is permitted. It then records the choice in host.appConfig.enableScreenShotByApi, changes the
 * window flag and reports success through the callback.
 */
package com.syvonix.lib.applet.capture

import android.view.WindowManager
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.client.FinAppConfigPriority
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class VisualEffectApi(private val host: Host) : BaseApi(host.activity) {

    override fun apis(): Array<String> {
        return arrayOf(
            "setVisualEffectOnCapture"
        )
    }

    /**
     * Events not listed in apis() fall through the when silently, and no callback is invoked.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "setVisualEffectOnCapture" -> {
                setVisualEffect(event, param, callback)
            }
        }
    }

    private fun setVisualEffect(event: String, param: JSONObject, callback: ICallback) {
        val visualEffect = param.optString("visualEffect")
        // Only these two values are accepted. Any other value, including a missing "visualEffect"
        // key, fails before any state changes.
        val legalVisualEffect = visualEffect == "none" || visualEffect == "hidden"
        if (!legalVisualEffect) {
            callback.onFail(apiFail(event, "invalid request data"))
            return
        }

        // The call is refused unless the applet file has screenshot priority or the host app
        // config already enables screenshots.
        if (host.finAppConfig.screenShotPriority != FinAppConfigPriority.APPLET_FILE &&
            !host.appConfig.enableScreenShot) {
            callback.onFail(apiFail(event, "invalid request"))
            return
        }

        when (visualEffect) {
            "none" -> {
                // "none" allows capture by clearing FLAG_SECURE and storing true.
                host.appConfig.enableScreenShotByApi = true
                host.activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                callback.onSuccess((apiOk(event)))
            }
            "hidden" -> {
                // "hidden" blocks capture by adding FLAG_SECURE and storing false.
                host.appConfig.enableScreenShotByApi = false
                host.activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                callback.onSuccess((apiOk(event)))
            }
        }
    }
}
