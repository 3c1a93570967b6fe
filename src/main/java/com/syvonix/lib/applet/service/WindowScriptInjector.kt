// WebView 注入脚本构造器
@file:JvmName("WindowScriptInjector")

package com.syvonix.lib.applet.service

import android.content.Context
import com.eclipsesource.v8.V8
import com.syvonix.lib.applet.canvas.support.FinCanvasManager
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.debug.util.DebugHelper
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.NetworkUtils2
import com.syvonix.lib.applet.modules.ext.isNotEmpty
import com.syvonix.lib.applet.modules.ext.orDefaultFrom
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

/**
 * 用于构造 html 文本注入
 */
fun buildInjectScript(
        context: Context,
        html: String,
        liveComponentUseNative: Boolean,
        tongceng: String?,
        pageCountLimit: Int,
        enableDebug: Boolean,
        startParams: FinAppInfo.StartParams?,
        appConfig: AppConfig,
        menuButtonRect: JSONObject?,
        extUserInfo: JSONObject?,
        accountInfo: JSONObject?,
        supportTextAreaLineHeight: Boolean?
): String {
    // The window assignments come from buildWindowScript and are wrapped in a single script tag.
    val script = "<script>${
        buildWindowScript(
            context,
            liveComponentUseNative,
            tongceng,
            pageCountLimit,
            enableDebug,
            startParams,
            appConfig,
            menuButtonRect,
            extUserInfo,
            accountInfo,
            supportTextAreaLineHeight
        )
    }</script>"
    // Only the literal "<head>" is matched, and every occurrence gets the script. A head tag with
    // attributes or different casing is left untouched, so nothing is injected.
    return html.replace("<head>", "<head>\n  $script")
}

private fun buildWindowScript(
        context: Context,
        liveComponentUseNative: Boolean,
        tongceng: String?,
        pageCountLimit: Int,
        enableDebug: Boolean,
        startParams: FinAppInfo.StartParams?,
        appConfig: AppConfig,
        menuButtonRect: JSONObject?,
        extUserInfo: JSONObject?,
        accountInfo: JSONObject?,
        supportTextAreaLineHeight: Boolean?
) = with(StringBuilder()) {
    // Optional flags are appended only when set, so the page sees them as undefined rather than
    // false when absent.
    if (liveComponentUseNative) {
        append("window.__fcjs_liveComponetUseNative = true; ")
    }
    if (!tongceng.isNullOrBlank()) {
        // tongceng is inserted unquoted, so its text is evaluated as a JavaScript expression such
        // as true.
        append("window.isSupportFinclipTongceng = $tongceng; ")
    }
    // The status object's toString() is placed unquoted at the __networkStatus assignment, so it
    // must read as a JavaScript literal.
    val networkStatus = NetworkUtils2.getWeakNetworkInfo(NetworkUtils2.getCurrentStatus(context)).toString()
    append("window.__fcjs_user_data_path ='finfile://usr'; ")
    append("window.isSupportFinclipWebsocket='true'; ")
    append("window.__enableDebug = $enableDebug; ")
    append("window.__fcjs_environment = 'miniprogram'; ")
    // buildLaunchOptions returns JSON text, which lands here as an object literal.
    append("window._launchOption = ${buildLaunchOptions(startParams, appConfig)}; ")
    append("window.__pageCountLimit = $pageCountLimit; ")
    append("window.__networkStatus = $networkStatus; ")
    if (context is FinAppHomeActivity && !context.isDestroyed) {
        // Checked only for a live FinAppHomeActivity; the result is quoted, so the page receives
        // the string 'true' or 'false'.
        append("window.isNewCanvasSupported = '${FinCanvasManager.obtain(context).isSupported()}';")
    }
    if (null != menuButtonRect) {
        append("__fcjs_menuButtonBoundingClientRect = $menuButtonRect; ")
    }
    if (null != extUserInfo) {
        append("window.__ext_user_info = $extUserInfo; ")
    }
    if (accountInfo != null) {
        append("window.__accountInfo = $accountInfo; ")
    }
    if (supportTextAreaLineHeight == true) {
        append("window.isSupportTextAreaLineHeight = true; ")
    }
    val script = toString()
    FLog.d("InjectJSToWindow", "script:$script")
    script
}

/**
 * Sets the same globals as buildWindowScript directly on a V8 runtime, taking its inputs from the
 * host instead of parameters. There are differences: ext user info and account info are always set
 * and are passed as JSON strings, and canvas support is a boolean.
 */
fun injectV8Globals(host: Host, v8: V8) {
    val activity = host.activity
    v8.add("__fcjs_user_data_path", "finfile://usr")
    v8.add("isSupportFinclipWebsocket", "true")
    v8.add("__pageCountLimit", host.finAppConfig.pageCountLimit)
    v8.add(
        "__enableDebug",
        DebugHelper.isDebugEnabled(activity, host.finAppConfig, host.finAppInfo)
    )
    v8.add("_launchOption", buildLaunchOptions(host.appletContainer.startParams, host.appConfig))
    val networkStatus = NetworkUtils2.getWeakNetworkInfo(NetworkUtils2.getCurrentStatus(activity)).toString()
    v8.add("__networkStatus", networkStatus)
    if (!activity.isDestroyed) {
        v8.add("isNewCanvasSupported", FinCanvasManager.obtain(activity).isSupported())
    }
    if (host is AppHost) {
        // The menu rect is added only for an AppHost whose navigation bar exists and returns a
        // rect.
        host.navigationBar?.menuButtonBoundingClientRect()?.let { rect ->
            v8.add("__fcjs_menuButtonBoundingClientRect", rect.toString())
        }
    }
    v8.add("__ext_user_info", buildExtUserInfo(host).toString())
    v8.add("__accountInfo", buildAccountInfo(host.finAppInfo).toString())
}

/**
 * 用于构造 JSBridge 注入脚本
 */
fun buildBridgeScript(
        isExternal: Boolean,
        pageCountLimit: Int?
): String = with(StringBuilder()) {
    // After the first one, each repeated "javascript:" prefix parses as a JavaScript statement
    // label, so the concatenated text still runs as ordinary statements.
    append("javascript:window.__fcjs_environment = 'miniprogram'; ")
    // Installs a stub bridge with a no-op subscribeHandler only when none exists, so later calls
    // on it do not throw.
    append("javascript:if(!window.FinChatJSBridge) { window.FinChatJSBridge = {subscribeHandler: function() {}}}; ")

    if (isExternal) {
        append("javascript:window.__fcjs_user_data_path = 'finfile://usr'; ")
        // A null pageCountLimit is written as the literal null.
        append("javascript:window.__pageCountLimit = ${pageCountLimit}; ")
    }
    val script = toString()
    FLog.d("InjectJSToWindow", "script(${if (isExternal) "external " else ""}h5):$script")
    script
}

/**
 * The path is pageURL, falling back to rootPath through orDefaultFrom, with one trailing ".html"
 * removed. For example, "pages/index/index.html" with launchParams "a=1&b=2" gives
 * {"path":"pages/index/index","query":{"a":"1","b":"2"}}. When startParams is null, only the path
 * from rootPath is emitted.
 */
fun buildLaunchOptions(startParams: FinAppInfo.StartParams?, appConfig: AppConfig): String {
    return JSONObject().apply {
        if (startParams == null) {
            put("path", appConfig.rootPath.removeSuffix(".html"))
            return@apply
        }
        put(
            "path",
            startParams.pageURL.orDefaultFrom { appConfig.rootPath }.removeSuffix(".html")
        )
        if (!startParams.launchParams.isNullOrBlank()) {
            val query = JSONObject()
            startParams.launchParams.split("&").forEach {
                // Pieces with no "=", or with "=" at index 0, are skipped, so "flag" and "=x" add
                // nothing. Values stay strings.
                if (it.indexOf("=") > 0) {
                    val kv = it.split("=")
                    query.put(kv[0], kv[1])
                }
            }
            put("query", query)
        }
        // referrerInfo is included only when it is non-null.
        startParams.referrerInfo?.let { put("referrerInfo", it) }
    }.toString()
}

/**
 * apiServer and appId are always present, while userId and phone appear only when non-empty.
 * channel falls back to the app's package name, so it is always set.
 */
fun buildExtUserInfo(host: Host): JSONObject {
    return JSONObject().apply {
        val userId = host.finAppConfig.userId
        val phone = host.finAppConfig.phone
        val apiServer = host.hostConfig.apiServer
        val channel = host.finAppConfig.channel

        put("apiServer", apiServer)
        put("appId", host.appId)

        if (userId.isNotEmpty()) {
            put("userId", userId)
        }

        if (phone.isNotEmpty()) {
            put("phone", phone)
        }
        if (channel.isNotEmpty()) {
            put("channel", channel)
        } else {
            put("channel", host.activity.packageName)
        }
    }
}

/**
 * The app title is exposed as nickname and the avatar as icon.
 */
fun buildAccountInfo(finAppInfo: FinAppInfo): JSONObject {
    return JSONObject().apply {
        put("appId", finAppInfo.appId)
        put("nickname", finAppInfo.appTitle)
        put("icon", finAppInfo.appAvatar)
    }
}
