/*
 * Adds to ServiceJSBridge what a page container must offer: a root view, WebView attaching,
 * game-ready handling and avatar loading.
 */
package com.syvonix.lib.applet.main.container

import android.graphics.Bitmap
import android.view.ViewGroup
import com.syvonix.lib.applet.service.ServiceJSBridge

interface PageContainer2 : ServiceJSBridge {

    fun getContainer(): ViewGroup

    fun attachWebView()

    fun isWebViewAttached(): Boolean

    fun onGameReady()

    fun loadAppAvatar(circle: Boolean, onGet: (bitmap: Bitmap?) -> Unit)

}
