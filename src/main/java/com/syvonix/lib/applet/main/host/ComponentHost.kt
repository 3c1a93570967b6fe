/*
 * Embeds an applet host as a view inside a container, and replaces itself by removing its
 * lifecycle fragment and content view and then attaching a fresh host built by
 * ComponentHostManager in the same container. onNewStart loads the applet if the loader is not
 * ready yet, and waits for any download to finish before it swaps hosts. restartApplet rebuilds
 * the info and config from the serialized strings kept at construction and swaps in the same way.
 * onDestroy releases resources only when the activity is finishing, and always drops the manager's
 * entry for the appId.
 */
package com.syvonix.lib.applet.main.host

import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.lifecycle.LifecycleFragment
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.ext.ActivityExt
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.component.ComponentCallback

/**
 * The raw config and info strings are kept so that restartApplet can parse them again later, and
 * callback is passed unchanged to every replacement host.
 */
internal class ComponentHost(
    activity: FragmentActivity,
    finAppInfo: FinAppInfo,
    isSingleTask: Boolean,
    isSingleProcess: Boolean,
    registeredApiNameList: List<String>,
    registeredWebApiNameList: List<String>,
    extensionApiWhiteList: List<String>?,
    error: Error?,
    private val originalFinAppConfig: String,
    private val originalFinAppInfo: String,
    val callback: ComponentCallback
) : Host(
    activity,
    finAppInfo,
    isSingleTask,
    isSingleProcess,
    registeredApiNameList,
    registeredWebApiNameList,
    extensionApiWhiteList,
    error
) {

    companion object {
        private const val TAG = "ComponentHost"
    }

    fun onNewStart(
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        extensionApiWhiteList: List<String>?,
        error: Error?,
        originalFinAppConfig: String,
        originalFinAppInfo: String,
        callback: ComponentCallback
    ) {
        FLog.d(TAG, "onNewStart")
        // This stays false when the loader was already ready, so the swap then happens at once.
        var waitForFinAppDownload = false
        if (!getLoader().getReadyState().isReady()) {
            if (finAppInfo.pendingRecordAppletLaunch) {
                recordAppletLaunch()
            }
            // Loading starts only here, and if it leaves a download running, the swap waits for
            // the ready callback.
            applyLoadResult(getLoader().load(finAppInfo))
            waitForFinAppDownload = isDownloading()
        }
        if (waitForFinAppDownload) {
            // Re-attach once the loader reports it is ready
            getLoader().getReadyState()
                .addReadyCallback {
                    // The parent is read when the callback runs, and the content view must still
                    // sit in a ViewGroup at that point, or the cast throws.
                    val container = getContentView().parent as ViewGroup
                    detachHost(container)
                    attachHost(
                        container,
                        activity,
                        finAppInfo,
                        isSingleTask,
                        isSingleProcess,
                        extensionApiWhiteList,
                        error,
                        originalFinAppConfig,
                        originalFinAppInfo,
                        callback
                    )
                }
        } else {
            val container = getContentView().parent as ViewGroup
            detachHost(container)
            attachHost(
                container,
                activity,
                finAppInfo,
                isSingleTask,
                isSingleProcess,
                extensionApiWhiteList,
                error,
                originalFinAppConfig,
                originalFinAppInfo,
                callback
            )
        }
    }

    private fun attachHost(
        container: ViewGroup,
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        extensionApiWhiteList: List<String>?,
        error: Error?,
        originalFinAppConfig: String,
        originalFinAppInfo: String,
        callback: ComponentCallback
    ) {
        // Creating the host also registers it under its appId, which replaces any earlier entry
        // with that id.
        val host = ComponentHostManager.createHost(
            activity,
            finAppInfo,
            isSingleTask,
            isSingleProcess,
            extensionApiWhiteList,
            error,
            originalFinAppConfig,
            originalFinAppInfo,
            callback
        )
        container.addView(host.getContentView())
        // The host is started only after its view is in the container.
        host.start()
    }

    /**
     * Removes the lifecycle fragment with that tag, then takes this host's view out of its parent;
     * when no container is passed, the view's current parent is used.
     */
    fun detachHost(container: ViewGroup? = null) {
        val fragment = getActivity().supportFragmentManager
            .findFragmentByTag("lifecycle_host_fragment_tag")
        if (fragment != null && fragment is LifecycleFragment) {
            getActivity().supportFragmentManager
                .beginTransaction()
                .remove(fragment)
                .commitNowAllowingStateLoss()
        }
        val container = container ?: getContentView().parent as ViewGroup
        container.removeView(getContentView())
    }

    override fun restartApplet(appId: String?, pagePath: String?, query: String?) {
        FLog.d(TAG, "restartApplet pagePath:$pagePath query:$query")
        // If parsing returns null, the restart stops and the current host stays attached.
        val finAppInfo = parseFinAppInfo(originalFinAppInfo, pagePath, query)
        if (finAppInfo != null) {
            val finAppConfig: FinAppConfig
            try {
                // A config that fails to parse also aborts before anything is detached.
                finAppConfig = getGSon().fromJson(originalFinAppConfig, FinAppConfig::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            val container = getContentView().parent as ViewGroup
            detachHost(container)
            // The environment is set up from the stored config before the new host is created.
            FinAppEnv.setup(finAppConfig, isSingleTask())
            attachHost(
                container,
                getActivity(),
                finAppInfo,
                isSingleTask(),
                isSingleProcess(),
                getExtensionApiWhiteList(),
                getError(),
                originalFinAppConfig,
                originalFinAppInfo,
                callback
            )
        }
    }

    override fun onDestroy() {
        // release runs only when the activity is finishing; otherwise only the base teardown runs.
        if (ActivityExt.isFinishing(getActivity())) {
            release()
        }
        super.onDestroy()
        // The entry is removed by appId after the base teardown has run.
        ComponentHostManager.removeHost(getAppId())
    }
}
