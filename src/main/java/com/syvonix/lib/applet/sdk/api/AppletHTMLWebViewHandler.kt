/*
 * Hook that takes an applet id and its WebView; the base version does nothing.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.webview.WebView

open class AppletHTMLWebViewHandler {

    open fun webViewWillLoad(context: Context, appId: String, webView: WebView) {

    }
}
