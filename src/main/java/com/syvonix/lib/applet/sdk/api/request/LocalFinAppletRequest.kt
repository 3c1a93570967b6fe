package com.syvonix.lib.applet.sdk.api.request

import com.syvonix.lib.applet.client.FinAppInfo

/**
 * An applet started from packages on this device: the applet package (optionally
 * password-protected) and the framework package it needs.
 */
class LocalFinAppletRequest(
    private val apiServer: String,
    private val appId: String,
    private val applet: LocalApplet?
) : IFinAppletRequest(Type.LOCAL) {

    /**
     * The local applet package and how to open it.
     */
    class LocalApplet(
        val appletPath: String?,
        val appletPassword: String? = null,
        val appletUseCache: Boolean? = null,
        val appTitle: String? = null,
        val appVersion: String? = null
    )

    private var frameworkPath: String = ""
    private var frameworkUseCache: Boolean = false
    private var appApiWhiteList: List<String>? = null

    fun getApiServer(): String = apiServer

    fun getApplet(): LocalApplet? = applet

    fun getFrameworkPath(): String = frameworkPath

    fun setFrameworkPath(path: String) = apply { frameworkPath = path }

    fun getFrameworkUseCache(): Boolean = frameworkUseCache

    fun setFrameworkUseCache(useCache: Boolean) = apply { frameworkUseCache = useCache }

    fun getAppApiWhiteList(): List<String>? = appApiWhiteList

    fun setAppApiWhiteList(list: List<String>?) = apply { appApiWhiteList = list }

    override fun toFinAppInfo(): FinAppInfo = super.toFinAppInfo().also {
        it.appId = appId
        it.isLocalApplet = true
        it.appTitle = applet?.appTitle
        it.appVersion = applet?.appVersion
        it.appPath = applet?.appletPath
    }
}
