/*
 * Keeps a registry of ComponentHost instances keyed by applet id, and builds each host with the
 * extension API names and web API names registered at that moment. createHost is the only place
 * entries are added, and a later host with the same id replaces the earlier one.
 * ComponentHost.onDestroy removes the entry, and getHost returns null when no entry exists for an
 * id.
 */
package com.syvonix.lib.applet.main.host

import androidx.fragment.app.FragmentActivity

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.sdk.component.ComponentCallback

import java.util.WeakHashMap

internal object ComponentHostManager {

    /**
     * The map is created on first access, and with weak keys an entry can disappear once its id
     * string is no longer referenced anywhere else.
     */
    private val hostMap: WeakHashMap<String, ComponentHost> by lazy { WeakHashMap<String, ComponentHost>() }

    fun getHost(appId: String): ComponentHost? {
        return hostMap[appId]
    }

    fun createHost(
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        extensionApiWhiteList: List<String>?,
        error: Error?,
        originalFinAppConfig: String,
        originalFinAppInfo: String,
        callback: ComponentCallback
    ): ComponentHost {
        // The names are copied at creation time, so a host does not see APIs that are registered
        // after it is built.
        val registeredApiNameList = FinAppClient.extensionApiManager.registeredApis.keys.toList()
        val registeredWebApiNameList = FinAppClient.extensionWebApiManager.registeredApis.keys.toList()
        val host = ComponentHost(
            activity,
            finAppInfo,
            isSingleTask,
            isSingleProcess,
            registeredApiNameList,
            registeredWebApiNameList,
            extensionApiWhiteList,
            error,
            originalFinAppConfig,
            originalFinAppInfo,
            callback
        )
        hostMap[finAppInfo.appId] = host
        return host
    }

    /**
     * Returns the removed host, or null if nothing was stored for that id.
     */
    fun removeHost(appId: String): ComponentHost? = hostMap.remove(appId)

}
