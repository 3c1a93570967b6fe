package com.syvonix.lib.applet.sdk.api.request

import com.syvonix.lib.applet.client.FinAppInfo

/**
 * An applet to fetch from a store by id. An empty apiServer means the default store. With both
 * offline paths set, the framework and applet come from those packages first.
 */
class RemoteFinAppletRequest(
    private val apiServer: String,
    private val appId: String
) : IFinAppletRequest(Type.REMOTE) {

    private var offlineLibraryPath: String = ""
    private var offlineAppletPath: String = ""

    fun getApiServer(): String = apiServer

    fun getAppId(): String = appId

    fun getOfflineLibraryPath(): String = offlineLibraryPath

    fun getOfflineAppletPath(): String = offlineAppletPath

    fun setOfflineParams(libraryPath: String, appletPath: String) = apply {
        offlineLibraryPath = libraryPath
        offlineAppletPath = appletPath
    }

    override fun toFinAppInfo(): FinAppInfo = super.toFinAppInfo().also {
        it.appId = appId
    }
}
