/*
 * Gives page-event hooks that mirror the platform WebChromeClient but receive an IWebView. Most
 * methods do nothing, and the boolean ones return false except onJsTimeout, which returns true. A
 * few hooks answer their callbacks directly: they keep the current database quota, deny
 * geolocation without remembering the choice, and report no file to openFileChooser. The
 * deprecated onShowCustomView overload, onRequestFocus and onPermissionRequestCanceled are not
 * open, so subclasses cannot override them.
 */
package com.syvonix.lib.applet.webview

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.CustomViewCallback
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebStorage

open class WebChromeClient {

    open fun onProgressChanged(webView: IWebView, newProgress: Int) {
    }

    open fun onReceivedTitle(webView: IWebView, title: String?) {
    }

    open fun onReceivedIcon(webView: IWebView, icon: Bitmap?) {
    }

    open fun onReceivedTouchIconUrl(
        webView: IWebView,
        url: String?,
        precomposed: Boolean
    ) {
    }

    open fun onShowCustomView(
        view: View,
        callback: CustomViewCallback
    ) {
    }

    @Deprecated("")
    fun onShowCustomView(
        view: View,
        requestedOrientation: Int,
        callback: CustomViewCallback
    ) {
    }

    open fun onHideCustomView() {}

    open fun onCreateWindow(
        webView: IWebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        // Returns false without using resultMsg.
        return false
    }

    fun onRequestFocus(webView: IWebView) {}

    open fun onCloseWindow(webView: IWebView) {}

    open fun onJsAlert(
        webView: IWebView,
        url: String?,
        message: String?,
        result: JsResult
    ): Boolean {
        return false
    }

    open fun onJsConfirm(
        webView: IWebView,
        url: String?,
        message: String?,
        result: JsResult
    ): Boolean {
        return false
    }

    open fun onJsPrompt(
        webView: IWebView,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult
    ): Boolean {
        return false
    }

    open fun onJsBeforeUnload(
        webView: IWebView, url: String?,
        message: String?, result: JsResult
    ): Boolean {
        return false
    }

    @Deprecated("")
    open fun onExceededDatabaseQuota(
        url: String?,
        databaseIdentifier: String?,
        quota: Long,
        estimatedDatabaseSize: Long,
        totalQuota: Long,
        quotaUpdater: WebStorage.QuotaUpdater
    ) {
        // Passing back the current quota keeps storage at its present size instead of granting the
        // estimated need.
        quotaUpdater.updateQuota(quota)
    }

    open fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback
    ) {
        // Denies the origin's location request, and the final false means the choice is not
        // retained for later requests.
        callback.invoke(origin, false, false)
    }

    open fun onGeolocationPermissionsHidePrompt() {}

    /**
     * The request is neither granted nor denied here.
     */
    open fun onPermissionRequest(request: PermissionRequest) {
    }

    fun onPermissionRequestCanceled(request: PermissionRequest) {
    }

    @Deprecated("")
    open fun onJsTimeout(): Boolean {
        // Under the platform's deprecated contract, true asks that the long-running script be
        // interrupted.
        return true
    }

    open fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        return false
    }

    open fun getDefaultVideoPoster(): Bitmap? {
        return null
    }

    open fun getVideoLoadingProgressView(): View? {
        return null
    }

    open fun getVisitedHistory(callback: ValueCallback<Array<String>>) {}

    open fun onShowFileChooser(
        webView: IWebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // Returns false without invoking filePathCallback.
        return false
    }

    open fun openFileChooser(
        valueCallback: ValueCallback<Uri>,
        acceptType: String,
        capture: String,
    ) {
        // Answers at once with null, meaning no file was chosen.
        valueCallback.onReceiveValue(null)
    }

}
