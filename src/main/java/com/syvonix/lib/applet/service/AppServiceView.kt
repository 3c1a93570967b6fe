/*
 * Hosts the applet's service-layer JavaScript engine inside a FrameLayout and forwards script
 * execution, file reads and package loading to it. The engine is chosen once, in init. A J2V8
 * engine is used when J2V8Support accepts the activity and package info: the debugger variant for
 * "remoteDebug" apps whose debugger class loads, and the async variant otherwise. Any other case
 * gets a WebView engine. The engine starts during construction and is torn down by shutdownEngine
 * or when the view leaves the window.
 */
package com.syvonix.lib.applet.service

import android.annotation.SuppressLint
import android.webkit.ValueCallback
import android.widget.FrameLayout
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.service.j2v8.J2V8AsyncEngine
import com.syvonix.lib.applet.service.j2v8.J2V8DebuggerEngine
import com.syvonix.lib.applet.service.j2v8.J2V8Engine
import com.syvonix.lib.applet.service.j2v8.J2V8Support

@SuppressLint("ViewConstructor")
class AppServiceView(val host: Host) : FrameLayout(host.activity), JSBridgeHost {

    private val jsEngine: IJSEngine
    /**
     * Set once from the chosen engine's type, so callers can branch without inspecting the engine.
     */
    val isJ2V8Engine: Boolean
    var serviceReady = false

    init {

        jsEngine =
            if (J2V8Support.isSupported(
                    host.activity,
                    host.appletContainer.packageManager.getPackageInfo()
                )
            ) {
                // The debugger engine needs both the "remoteDebug" app type and a loadable
                // debugger class; failing either falls back to the async engine.
                if (host.finAppInfo.appType == "remoteDebug" && isDebuggerAvailable()) {
                    FLog.d("AppService", "create J2V8DebuggerEngine")
                    J2V8DebuggerEngine(this)
                } else {
                    FLog.d("AppService", "create J2V8AsyncEngine")
                    J2V8AsyncEngine(this)
                }
            } else {
                FLog.d("AppService", "create WebViewEngine")
                WebViewEngine(this)
            }
        isJ2V8Engine = jsEngine is J2V8Engine
        // Started inside init, after isJ2V8Engine is assigned, so the engine is already running
        // when construction returns.
        jsEngine.start()
    }

    fun getJSEngine(): IJSEngine = jsEngine

    fun readFile(path: String): String? {
        return jsEngine.readFile(path)
    }

    fun loadPackages(packages: List<Package>, valueCallback: ValueCallback<String>) {
        jsEngine.loadPackages(packages, valueCallback)
    }

    /**
     * Probes by loading a class reflectively; runCatching turns any failure into false instead of
     * breaking construction.
     */
    private fun isDebuggerAvailable(): Boolean {
        return kotlin.runCatching {
            Class.forName("com.syvonix.lib.applet.e.g.a")
        }.isSuccess
    }

    fun resumeWebViewEngine() {
        // Only the WebView engine reloads its service HTML; J2V8 engines ignore this call.
        if (jsEngine is WebViewEngine) {
            jsEngine.loadServiceHtml()
        }
    }

    override fun executeJavaScript(script: String, valueCallback: ValueCallback<String>?) {
        jsEngine.executeJavaScript(script, valueCallback)
    }

    fun shutdownEngine() {
        jsEngine.shutdown()
        // The page stack is released after the engine shuts down.
        host.mainContainer.pageStack.release()
    }

    fun releaseWebViewEngine() {
        (jsEngine as? WebViewEngine?)?.clearBackground()
    }

    /**
     * Child views are removed before the engine is destroyed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeAllViews()
        jsEngine.destroy()
    }
}
