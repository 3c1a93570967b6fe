/*
 * Chrome client for an applet's HTML WebView. It passes title and progress updates to an optional
 * callback and hands file selection to a picker created on first use. It confirms JavaScript
 * alerts at once and doubles the storage quota. Geolocation and camera or microphone requests from
 * the page are granted only after Android runtime permissions are obtained, with scope
 * descriptions shown to the user. The host must call onActivityResult so that the picker receives
 * the result of the chooser it opened.
 */
package com.syvonix.lib.applet.page.view.webview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebStorage

import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.lib.applet.modules.permission.isPermissionGranted
import com.syvonix.lib.applet.webview.IWebView
import com.syvonix.lib.applet.webview.JsResult

@Keep
open class FinHTMLWebChromeClient(activity: Activity) : BaseWebChromeClient(activity) {

    internal var webview: IWebView? = null

    internal var callback: WebChromeCallback? = null

    /**
     * Built lazily, so the host's appId is read on first use rather than at construction.
     */
    private val filePicker: FinHTMLWebViewFilePicker by lazy {
        FinHTMLWebViewFilePicker(activity, host?.appId ?: "")
    }

    /**
     * Forwards the request code, result code and intent unchanged to the picker.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        filePicker.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onJsAlert(
        view: IWebView,
        url: String?,
        message: String?,
        result: JsResult
    ): Boolean {
        // The alert is confirmed before the base class sees it, so the page never waits on a user
        // response.
        result.confirm()
        return super.onJsAlert(view, url, message, result)
    }

    override fun onReceivedTitle(view: IWebView, title: String?) {
        super.onReceivedTitle(view, title)
        callback?.onReceivedTitle2(view, title)
    }

    override fun onProgressChanged(view: IWebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        callback?.onProgressChanged2(view, newProgress)
    }

    override fun openFileChooser(uploadFile: ValueCallback<Uri>, acceptType: String, capture: String) {
        filePicker.openFileChooser(uploadFile, acceptType)
    }

    override fun onShowFileChooser(webView: IWebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        return filePicker.onShowFileChooser(filePathCallback, fileChooserParams)
    }

    override fun onExceededDatabaseQuota(
        url: String?,
        databaseIdentifier: String?,
        quota: Long,
        estimatedDatabaseSize: Long,
        totalQuota: Long,
        quotaUpdater: WebStorage.QuotaUpdater
    ) {
        // Each call asks for double the total. For example, a total quota of 50 MB leads to a
        // request for 100 MB.
        quotaUpdater.updateQuota(totalQuota * 2)
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback
    ) {
        // A scope description is built only when hosted in FinAppHomeActivity; otherwise null is
        // passed. The !! throws if the location scope bean is absent.
        val desc = if (activity is FinAppHomeActivity) {
            val scopeBean = AppletScopeBean.getBean("scope.userLocation")!!
            scopeBean.getDetailDesc((activity as FinAppHomeActivity).mFinAppInfo)
        } else {
            null
        }

        askForPermissions(
            activity,
            desc,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
            .onGranted {
                // After Android grants location, a second in-app dialog asks the user. Only the
                // positive button invokes the callback, with allow and retain both true. The
                // negative button has no listener.
                AlertDialog.Builder(activity)
                    .setMessage(
                        "$origin" + activity.getString(R.string.fin_applet_request_location_information)
                    )
                    .setPositiveButton(activity.getString(R.string.fin_applet_allow)) { _, _ ->
                        callback.invoke(origin, true, true)
                    }
                    .setNegativeButton(activity.getString(R.string.fin_applet_scope_location_disallow), null)
                    .create()
                    .show()
            }
            .go()
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        val permissions = request.resources
        val androidPermissionSet = HashSet<String>()
        if (PermissionRequest.RESOURCE_VIDEO_CAPTURE in permissions) {
            androidPermissionSet.add(Manifest.permission.CAMERA)
        }
        if (PermissionRequest.RESOURCE_AUDIO_CAPTURE in permissions) {
            androidPermissionSet.add(Manifest.permission.RECORD_AUDIO)
        }
        // If every mapped Android permission is already held, the page receives all of its
        // requested resources at once.
        if (isPermissionGranted(activity, *androidPermissionSet.toTypedArray())) {
            request.grant(permissions)
            return
        }
        // A mutable copy that nextStep consumes from the front, one permission per prompt.
        val permissionsNeedAsking = mutableListOf<String>().apply { addAll(androidPermissionSet) }

        fun askPermission(scopeBean: AppletScopeBean, permission: String, onGranted: () -> Unit) {
            // The description is built only when host is non-null. Either a denial or an applet
            // disallow denies the whole request and ends the chain.
            askForPermissions(activity, host?.let { scopeBean.getDetailDesc(it) }, permission)
                .onGranted(onGranted)
                .onDenied { request.deny() }
                .onDisallowByApplet { request.deny() }
                .go()
        }

        // 逐个申请权限，全部通过后授予网页请求的资源
        fun nextStep() {
            // Each grant re-enters nextStep through onGranted. For {CAMERA, RECORD_AUDIO}, the
            // camera is asked first, then audio; once the list is empty, the resources are
            // granted. HashSet iteration order decides which permission is asked first.
            val permission = if (permissionsNeedAsking.isNotEmpty()) {
                permissionsNeedAsking.removeAt(0)
            } else {
                request.grant(permissions)
                return
            }
            askPermission(
                if (permission == Manifest.permission.CAMERA) {
                    // Any permission other than CAMERA uses the record scope.
                    AppletScopeBean.getBean("scope.camera")!!
                } else {
                    AppletScopeBean.getBean("scope.record")!!
                },
                permission,
                ::nextStep
            )
        }

        nextStep()
    }

    /**
     * Both methods run after the base class has handled the matching event.
     */
    interface WebChromeCallback {
        fun onProgressChanged2(view: IWebView, newProgress: Int)
        fun onReceivedTitle2(view: IWebView, title: String?)
    }

}
