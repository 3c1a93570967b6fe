/*
 * Runs the failed-launch state of an applet host: when shown, it reports the failure to the
 * loader, to the IPC callback and to the event recorder, then shows either a blocking alert or the
 * loading page switched to a failure page with a reload button. The alert path registers a
 * lifecycle observer so that destroying the host hides the state and dismisses the dialog, and the
 * dialog's dismiss listener removes that observer again. The reload button runs clearCacheAndRetry
 * before asking the host to reload. Outside the UI block, a ready loader gets the applet result
 * dispatched and marked unsuccessful, and an AppHost cancels its pending launch.
 */
package com.syvonix.lib.applet.main.state

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.framework.FrameworkUtils
import com.syvonix.lib.applet.lifecycle.LifecycleObserver
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.HostAppletComponent
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.ext.isNotEmpty
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.orDefaultFrom
import com.syvonix.lib.applet.modules.ext.orEmpty
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.utils.FileUtil
import com.syvonix.lib.applet.utils.StorageUtil

/**
 * The alert flag chooses between a modal dialog that closes the applet and the inline failure page
 * on the loading page.
 */
internal class FailureState(
    host: Host,
    private val error: Error,
    private val alert: Boolean
) : HostAppletComponent(host) {

    /**
     * Title and message of the dialog currently held, kept so that showAlert can decide whether to
     * reuse it.
     */
    private var title: String? = null
    private var message: String? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Observer registered while an alert is bound to the host lifecycle; it is null when none is
     * registered.
     */
    private var lifecycleObserver: LifecycleObserver? = null

    /**
     * Unbinding first means this state never has more than one observer registered; the new
     * observer calls onHide on host destroy, which dismisses any dialog.
     */
    private fun bindLifecycle() {
        unbindLifecycle()
        val lifecycleObserver = object : LifecycleObserverAdapter() {
            override fun onDestroy() {
                onHide()
            }
        }
        this.lifecycleObserver = lifecycleObserver
        host.lifecycleRegistry.addObserver(lifecycleObserver)
    }

    private fun unbindLifecycle() {
        lifecycleObserver?.let {
            host.lifecycleRegistry.removeObserver(it)
        }
        lifecycleObserver = null
    }

    /**
     * Only the two download-failure codes get a title from resources; every other code gives null,
     * so onShow falls back to the error's own title.
     */
    private fun getErrorTitle(errCode: Int): String? {
        return when (errCode) {
            12024 -> {
                activity.getString(R.string.fin_applet_error_code_download_applet_file_failed_title)
            }
            12023 -> {
                activity.getString(R.string.fin_applet_error_code_download_framework_file_failed_title)
            }
            else -> {
                null
            }
        }
    }

    /**
     * Signals one failure three ways: a "failure" applet event, the onAppFailure IPC callback
     * carrying appId, code and message, and a start-fail record that uses the message as its
     * reason.
     */
    private fun showFailure(errCode: Int, errMsg: String) {
        appletLoader.onFinAppletEvent("failure", null, 0, false, null)
        host.invokeIpcCallback("onAppFailure") {
            onAppletLaunchResult(
                false,
                finAppInfo.appId,
                errCode,
                errMsg
            )
        }
        reportEvent(errMsg)
    }

    private fun reportEvent(failureReason: String) {
        eventRecorder.recordAppletStartFailEvent(
            finAppInfo.appId,
            finAppInfo.appVersion,
            finAppInfo.sequence,
            finAppInfo.isGrayVersion,
            finAppInfo.frameworkVersion,
            finAppInfo.groupId,
            finAppInfo.finStoreConfig.apiServer,
            failureReason,
            System.currentTimeMillis(),
            finAppInfo.from
        )
    }

    override fun onShow() {
        super.onShow()
        activity.runOnUiThread {
            // The title falls back in order: the code-specific resource, then error.title, then
            // the ApiError title for the code. For example, code 12024 ignores error.title
            // completely.
            val errorTitle = getErrorTitle(error.errCode) ?: error.title
                .orDefaultFrom { ApiError.getTitleError(error.errCode)?.title ?: "" }.orDefault()
            val errorMessage = error.message.orDefault()

            // Reporting happens before the activity check, so the failure is recorded even when
            // the activity is already finishing.
            showFailure(error.errCode, errorMessage)

            if (activity.isDestroyed || activity.isFinishing) {
                return@runOnUiThread
            }

            if (alert) {
                // The code is appended in parentheses, so message "Timeout" with code 12024 is
                // shown as "Timeout(12024)".
                showAlert(errorTitle, "$errorMessage(${error.errCode})")
            } else {
                loadingPage?.let { page ->
                    page.loadingLayout.visibility = View.GONE
                    capsuleView?.setButtonState(false, true)

                    // When the title equals the message, the title is blanked so the same text
                    // does not appear twice. Each branch calls both onLoadingFailure overloads.
                    if (errorTitle != errorMessage) {
                        page.onLoadingFailure(
                            errorTitle,
                            "$errorMessage(${error.errCode})"
                        )
                        page.onLoadingFailure(
                            errorTitle,
                            "$errorMessage(${error.errCode})",
                            error.errCode,
                            finAppInfo.appId
                        )
                    } else {
                        page.onLoadingFailure(
                            "",
                            "$errorMessage(${error.errCode})"
                        )
                        page.onLoadingFailure(
                            "",
                            "$errorMessage(${error.errCode})",
                            error.errCode,
                            finAppInfo.appId
                        )
                    }
                    page.failureLayout.visibility = View.VISIBLE
                    val failedNavigationBar = page.failedNavigationBar
                    val btnFailReload = page.failureLayout.findViewById<TextView>(R.id.btnFailReload)
                    failedNavigationBar.visibility = View.VISIBLE
                    failedNavigationBar.setTitle("")
                    btnFailReload?.let {
                        // Cached files are deleted before reloadApplet, but only when the error
                        // code calls for it; otherwise the reload reuses the existing cache.
                        it.setOnClickListener {
                            clearCacheAndRetry()
                            host.reloadApplet()
                        }
                    }
                }
            }
        }
        // Runs on the calling thread, independent of the queued UI block, and is skipped when the
        // activity is finishing or destroyed.
        if (!activity.isDestroyed && !activity.isFinishing) {
            val applet = appletLoader.getAppletStore().getApplet(finAppInfo.appId, finAppInfo.appType)
            if (applet != null && appletLoader.isReady()) {
                resultDispatcher.dispatch(applet, appletLoader.eventCallback)
                appletLoader.onLoadFinished(false)
            }
            if (host is AppHost) {
                (host as AppHost).cancelPendingLaunch()
            }
        }
    }

    /**
     * Also reached from the lifecycle observer when the host is destroyed. Dismissing the dialog
     * fires its dismiss listener, which unregisters the observer.
     */
    override fun onHide() {
        super.onHide()
        if (alertDialog != null) {
            alertDialog!!.dismiss()
            alertDialog = null
        }
    }

    /**
     * Does nothing unless Error.shouldClearDiskCacheWithErrorCode allows it. When it does, it
     * deletes the applet dir without framework, the archive, the per-framework-version mini app
     * dir, and the icon and thumbnail from memory and disk cache, and finally removes the appId
     * from the applet store.
     */
    fun clearCacheAndRetry() {
        if (Error.shouldClearDiskCacheWithErrorCode(error)) {
            val app = host.activity.application
            val finApplet = finAppInfo.toFinApplet()
            val appletStore = StoreManager.getInstance(app, false).getAppletStore()
            val appId = finApplet.id
            val finStoreName = finApplet.finStoreName.orEmpty()
            // The framework version is needed to locate the per-version mini app directory deleted
            // below.
            val frameworkVersion =
                FrameworkUtils.instance.getFrameworkVersion(
                    finApplet,
                    app,
                    finStoreName
                )

            var file = StorageUtil.getAppletDirWithoutFramework(app, finStoreName, appId)
            FLog.d(TAG, "clearPartAppletCache appletDirWithoutFramework:${file.absolutePath}")
            FileUtil.deleteFile(file.absolutePath)

            file = StorageUtil.getAppArchive(app, finStoreName, appId)
            FLog.d(TAG, "clearPartAppletCache appArchive:${file.absolutePath}")
            FileUtil.deleteFile(file.absolutePath)

            file = StorageUtil.getMiniAppDir(app, finStoreName, frameworkVersion, appId)
            val appPath = file.absolutePath
            FLog.d(TAG, "clearPartAppletCache appPath:$appPath")
            FileUtil.deleteFile(appPath)

            val loader = ImageLoader.get(app)
            // Empty icon or thumbnail URLs are skipped, so no cache lookup is made for them.
            if (finApplet.icon.isNotEmpty()) {
                val iconFile = loader.getDiskCacheFile(finApplet.icon)
                loader.removeMemoryCache(finApplet.icon)
                FileUtil.deleteFile(iconFile.absolutePath)
            }
            if (finApplet.thumbnail.isNotEmpty()) {
                val dirFile = loader.getDiskCacheFile(finApplet.thumbnail)
                loader.removeMemoryCache(finApplet.thumbnail)
                FileUtil.deleteFile(dirFile.absolutePath)
            }
            appletStore.remove(appId)
        }
    }

    private fun showAlert(title: String, message: String) {
        bindLifecycle()
        // Reuse the dialog unless its title or message changed
        if (alertDialog == null || alertDialog != null && (this.title != title || this.message != message)) {
            if (alertDialog != null) {
                alertDialog!!.dismiss()
                alertDialog = null
            }
            this.title = title
            this.message = message
            // Because the dialog is not cancelable, back presses and outside taps leave it open;
            // its confirm button closes the whole applet.
            alertDialog = AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.fin_applet_confirm) { _: DialogInterface?, _: Int -> host.closeApplet() }
                .setCancelable(false)
                .setOnDismissListener { unbindLifecycle() }
                .create()
        }
        alertDialog?.show()
    }

    companion object {
        private const val TAG = "FailureState"
    }
}
