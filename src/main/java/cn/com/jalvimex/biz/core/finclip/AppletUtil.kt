package cn.com.jalvimex.biz.core.finclip

import android.app.Application
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.interfaces.FinCallback
import android.util.Log

/**
 * Sets the mini-program SDK up before a mini-program opens. Its store is the app's own API host (a setting), with
 * the SDK key issued for this app; [model] is the store environment chosen on the debug screen (0 in release).
 * The SDK checks the key and refuses to start without a valid one.
 */
object AppletUtil {
    private const val TAG = "AppletUtil"

    /** The SDK key and secret issued for this app by the mini-program store: none is configured here. */
    private const val SDK_KEY = ""
    private const val SDK_SECRET = ""

    private var initializedModel: Int? = null

    @JvmStatic
    fun initFinClipMiniProgram(application: Application, model: Int) {
        if (initializedModel == model) return
        val apiServer = APIManager.scheme(application) + "://" + SettingManager.getInstance().getApiHost(application)
        val store = FinStoreConfig(SDK_KEY, SDK_SECRET, apiServer, apiServer, "/api/v1/mop/", "", "SM")
        val config = FinAppConfig.Builder()
            .setFinStoreConfigs(listOf(store))
            .setDebugMode(model != 0)
            .build()
        FinAppClient.init(application, config, object : FinCallback<Any?>() {
            override fun onSuccess(result: Any?) {
                initializedModel = model
            }

            override fun onError(code: Int, error: String) {
                Log.e(TAG, "mini-program SDK not initialised: $code $error")
            }
        })
    }
}
