/*
 * Exposes the request event to the applet and passes it to a lazily created RequestModuleHandler,
 * choosing whether the call must run over the cellular network. abortTask cancels one task by id
 * and onDestroy cancels all of them. invoke answers any other event with onFail.
 */
package com.syvonix.lib.applet.api.download

import android.net.Network
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.forceCellularNetworkError
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.utils.NetworkUtils2
import org.json.JSONObject

internal class RequestApi2(private val host: Host) : BaseApi(host.activity) {

    private val requestModuleHandler: RequestModuleHandler by lazy { RequestModuleHandler(host) }

    fun abortTask(taskId: String) {
        requestModuleHandler.cancel(taskId)
    }

    override fun onDestroy() {
        requestModuleHandler.cancelAll()
    }

    override fun apis(): Array<String> {
        return arrayOf(
            "request"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "request" -> {
                // forceCellularNetwork defaults to false when absent.
                val forceCellular = param.optBoolean("forceCellularNetwork", false)

                val delegateHandler = requestModuleHandler.findDelegateHandler(event, host.finAppConfig)

                // Send over the cellular network only when no delegate handler takes the request
                if (forceCellular && delegateHandler == null) {
                    // If cellular is already the active network, the request goes out with no
                    // socket factory. If cellular is not available at all, the caller gets the
                    // cellular error. Otherwise a cellular network is requested and, once granted,
                    // its socketFactory is passed so the request uses that network.
                    if (NetworkUtils2.isCellularNetworkActive(context)) {
                        requestModuleHandler.request(event, param, callback, null)
                    } else if (!NetworkUtils2.isCellularNetworkAvailable(context)) {
                        callback.forceCellularNetworkError()
                    } else {
                        NetworkUtils2.requestCellularNetwork(context) { network: Network? ->
                            if (network == null) {
                                callback.forceCellularNetworkError()
                            } else {
                                requestModuleHandler.request(event, param, callback, network.socketFactory)
                            }
                        }
                    }
                } else {
                    requestModuleHandler.request(event, param, callback, null)
                }
            }
            else -> {
                callback.onFail()
            }
        }
    }

    companion object {
    }

}
