package com.syvonix.lib.applet.sdk.api.request

import com.syvonix.lib.applet.client.FinAppInfo

/**
 * An applet whose information the host supplies through its local-interface handler instead of a
 * store.
 */
class LocalInterfaceFinAppletRequest(
    private val apiServer: String,
    private val appId: String
) : IFinAppletRequest(Type.LOCAL_INTERFACE) {

    fun getApiServer(): String = apiServer

    fun getAppId(): String = appId

    override fun toFinAppInfo(): FinAppInfo = super.toFinAppInfo().also {
        it.appId = appId
        it.isLocalInterfaceApplet = true
    }
}
