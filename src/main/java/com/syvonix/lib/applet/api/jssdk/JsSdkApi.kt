/*
 * Routes JSSDK calls from web content into mini program features and delegate plugins. onInvoke
 * takes two entry names. "invokeMiniProgramAPI" reads a "name" field and sends the call either to
 * a built-in branch (page navigation, storage, images, files, requests, applet info) or to the
 * plugin registered for that name in apiMap; plugin results get their errMsg rewritten under the
 * invokeMiniProgramAPI prefix. "jssdkConfig" goes to the in-process config handler when it
 * implements getJSSDKConfig, otherwise over the AIDL server, and results are posted back on the
 * main thread. Module handlers are built lazily, and lifecycle and activity-result calls are
 * passed on to the delegate plugins.
 */
package com.syvonix.lib.applet.api.jssdk

import android.content.Intent
import android.os.RemoteException
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.ApiDispatcher.BridgeCallback
import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.BaseApi.ReportCallback
import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.api.apiMsg
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.download.DownloadModuleHandler
import com.syvonix.lib.applet.api.download.RequestModuleHandler
import com.syvonix.lib.applet.api.file.FileModuleHandler
import com.syvonix.lib.applet.api.handlers.ImageModuleHandler
import com.syvonix.lib.applet.api.handlers2.AppletNavigateModuleHandler
import com.syvonix.lib.applet.api.setting.SettingApi
import com.syvonix.lib.applet.api.storage.StorageModuleHandler
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.interfaces.IApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.ipc.IpcApiCallbacks
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.webview.FinHTMLWebLayout
import com.syvonix.lib.applet.sdk.api.IAppletHandler
import com.syvonix.lib.applet.utils.ApiChecker
import com.syvonix.lib.applet.utils.MainHandler
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles the JSSDK entry points "invokeMiniProgramAPI" and "jssdkConfig" by forwarding
 * each call to the matching mini program module or delegate plugin.
 */
internal class JsSdkApi(
        private val activity: FragmentActivity,
        private val host: Host,
        private val delegatePlugins: List<IApi>
) : BaseApi(activity) {

    /**
     * Each module handler is created only when the first API that needs it runs, so unused modules
     * cost nothing; the storage handler also receives this instance.
     */
    private val fileModuleHandler by lazy { FileModuleHandler(activity, host) }
    private val downloadModuleHandler by lazy { DownloadModuleHandler(host) }
    private val imageModuleHandler by lazy { ImageModuleHandler(host) }
    private val appletNavigateModuleHandler by lazy { AppletNavigateModuleHandler(host) }
    private val storageModuleHandler by lazy { StorageModuleHandler(host, this) }
    private val requestModuleHandler by lazy { RequestModuleHandler(host) }
    private val openBrowserModuleHandler by lazy { OpenBrowserHandler(host) }

    /**
     * Maps each API name declared by a delegate plugin to that plugin. It is filled once in init.
     * When two plugins declare the same name, the later one in delegatePlugins overwrites the
     * earlier. Names handled by the built-in branches never reach this map, because it is
     * consulted only in the fallback branch.
     */
    private val apiMap = LinkedHashMap<String, IApi>()

    init {
        delegatePlugins.forEach {
            it.apis().forEach { apiName ->
                apiMap[apiName] = it
            }
        }
    }

    /**
     * Only these two names reach onInvoke; every individual mini program API travels inside
     * "invokeMiniProgramAPI" under the "name" field.
     */
    override fun apis(): Array<String> {
        return arrayOf(
                "invokeMiniProgramAPI",
                "jssdkConfig"
        )
    }

    /**
     * A null apiName or param returns without calling the callback, so the caller receives neither
     * success nor failure.
     */
    override fun onInvoke(apiName: String?, param: JSONObject?, callback: ReportCallback) {
        param ?: return
        apiName ?: return
        when (apiName) {
            "invokeMiniProgramAPI" -> invokeMiniProgramApi(apiName, param, callback)
            "jssdkConfig" -> {
                handleJssdkConfig(apiName, param, callback)
            }
        }
    }

    /**
     * Chooses the in-process handler only when it exists and exposes getJSSDKConfig; otherwise the
     * request is serialized to a string and sent through the AIDL server.
     */
    private fun handleJssdkConfig(apiName: String, param: JSONObject, callback: ReportCallback) {
        val appletConfigHandler = FinAppProcessClient.appletConfigHandler
        val hasJssdkConfig = ApiChecker.hasMethod(appletConfigHandler, "getJSSDKConfig")
        if (FinAppProcessClient.appletConfigHandler != null && hasJssdkConfig) {
            // JssdkConfigCallback reports every outcome through onSuccess, unlike the IPC branch
            // below, which uses onFail for failures.
            FinAppProcessClient.appletConfigHandler!!.getJSSDKConfig(param, JssdkConfigCallback(callback))
        } else {
            host.invokeAidlServerApi("getJSSDKConfig") {
                it.getJSSDKConfig(param.toString(), object : IpcApiCallbacks.IpcCallbackStub() {
                    override fun onSuccess(data: String?) {
                        MainHandler.runOnUiThread {
                            // A null payload becomes an empty object, so the reply is always
                            // {"errMsg":"jssdkConfig:ok","data":{...}}.
                            val d = if (data != null) JSONObject(data) else JSONObject()
                            callback.onSuccess(JSONObject().put("errMsg", "jssdkConfig:ok").put("data", d))
                        }
                    }

                    override fun onFailure(code: Int, message: String?) {
                        MainHandler.runOnUiThread {
                            // The code and message are joined into text, for example code 3 with a
                            // null message gives "code=3, message=null".
                            callback.onFail(apiMsg("code=$code, message=$message"))
                        }
                    }

                    override fun onCancel() {
                        // Cancellation is reported through cancelAsFail, posted on the main
                        // handler like the other outcomes.
                        MainHandler.getHandler().post { cancelAsFail(callback) }
                    }

                })
            }
        }
    }

    /**
     * Request codes 1017 and 1018 go only to the image handler. Every other code is passed to
     * every delegate plugin in list order, so each plugin must ignore codes it did not issue.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        if (requestCode == 1017 ||
                requestCode == 1018) {
            imageModuleHandler.onActivityResult(requestCode, resultCode, data, callback)
        } else {
            for (plugin in delegatePlugins) {
                plugin.onActivityResult(requestCode, resultCode, data, callback)
            }
        }
    }

    /**
     * Expects param shaped as {"name": apiName, "arg": {...}}. An empty object or a blank name
     * fails at once with no data.
     */
    private fun invokeMiniProgramApi(apiName: String, param: JSONObject, callback: ReportCallback) {
        if (param.length() < 1) {
            callback.onFail()
            return
        }

        val name = param.optString("name")
        if (name.isNullOrBlank()) {
            callback.onFail()
            return
        }
        // In a component host the five page-navigation APIs fail before dispatch, while every
        // other name goes through as normal.
        if (host.isComponent) {
            val forbiddenApis = listOf("navigateTo", "navigateBack", "redirectTo", "switchTab", "reLaunch")
            if (forbiddenApis.contains(name)) {
                callback.onFail()
                return
            }
        }
        // Built-in names are checked first, so a plugin that declares one of these names is never
        // reached for it. "close" and "exitMiniProgram" share one handler.
        when (name) {
            "navigateTo" -> navigateTo(param, callback)
            "navigateBack" -> navigateBack(param, callback)
            "redirectTo" -> redirectTo(param, callback)
            "switchTab" -> switchTab(param, callback)
            "reLaunch" -> reLaunch(param, callback)
            "getEnv" -> getEnv(callback)
            "postMessage" -> postMessage(param, callback)
            "getAppletInfo" -> getAppletInfo(callback)
            "downloadFile" -> downloadFile(apiName, param, callback)
            "openDocument" -> openDocument(param, callback)
            "chooseImage" -> chooseImage(param, callback)
            "getLocalImgData" -> getLocalImgData(param, callback)
            "close" -> closeMiniProgram(callback)
            "exitMiniProgram" -> closeMiniProgram(callback)
            "navigateToMiniProgram" -> navigateToMiniProgram(param, callback)
            "navigateBackMiniProgram" -> navigateBackMiniProgram(param, callback)
            "canGoBack" -> queryCanGoBack(callback)
            "canNavigateBack" -> queryCanNavigateBack(callback)
            "setNavigationBarTitle" -> setNavigationBarTitle(param, callback)
            "setStorage" -> setStorage(param, callback)
            "getStorageInfo" -> getStorageInfo(callback)
            "getStorage" -> getStorage(param, callback)
            "removeStorage" -> removeStorage(param, callback)
            "clearStorage" -> clearStorage(callback)
            "request" -> request(param, callback)
            "authorize" -> authorize(param, callback)
            "openBrowser" -> openBrowser(param, callback)
            else -> {
                if (apiMap.keys.contains(name)) {
                    val api = apiMap[name]

                    // Adapts the plugin's ICallback to the caller's ReportCallback. Both cancel
                    // forms are reported as failures, and every result passes through
                    // assembleResult.
                    val apiCallback = object : ICallback {
                        override fun onCancel() {
                            this.onFail(null)
                        }

                        override fun onFail() {
                            this.onFail(null)
                        }

                        override fun onCancel(data: JSONObject?) {
                            this.onFail(data)
                        }

                        override fun onFail(data: JSONObject?) {
                            callback.onFail(assembleResult(data, name, "fail"))
                        }

                        override fun getEvent(): Event {
                            return callback.event
                        }

                        override fun onSuccess(data: JSONObject?) {
                            callback.onSuccess(assembleResult(data, name, "ok"))
                        }

                        // Rewrites the plugin's result in place. With no errMsg it adds
                        // "invokeMiniProgramAPI:ok" or ":fail". With one, every occurrence of the
                        // API name is replaced, so "scanCode:ok" from name "scanCode" becomes
                        // "invokeMiniProgramAPI:ok". A JSON error is logged, and the partly
                        // updated object is still returned.
                        private fun assembleResult(data: JSONObject?, apiName: String, status: String): JSONObject {
                            val result = data ?: JSONObject()
                            try {
                                if (!result.has("errMsg")) {
                                    result.put("errMsg", String.format("%s:%s", "invokeMiniProgramAPI", status))
                                } else {
                                    val originErrMsg = result.getString("errMsg")
                                    result.put("errMsg", originErrMsg.replace(apiName, "invokeMiniProgramAPI"))
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                FLog.e("Api", "assemble result exception!", e)
                            }
                            return result
                        }

                        override fun startActivity(intent: Intent?) {
                            callback.startActivity(intent)
                        }

                        // Starts the activity on the host activity directly, so the result comes
                        // back through that activity rather than through the caller's callback.
                        override fun startActivityForResult(intent: Intent, requestCode: Int) {
                            activity.startActivityForResult(intent, requestCode)
                        }
                    }

                    // A missing "arg" becomes an empty object, and the plugin always sees
                    // invokeByJSSDK=true in its arguments.
                    val arg = param.optJSONObject("arg") ?: JSONObject()
                    arg.put("invokeByJSSDK", true)

                    // AppletApi implementations take the host's appId as an extra first argument.
                    if (api is AppletApi) {
                        api.invoke(host.appId, name, arg, apiCallback)
                    } else {
                        api?.invoke(name, arg, apiCallback)
                        if (api is SyncApi) {
                            api.invoke(host.appId, name, arg, apiCallback)
                        }
                    }
                } else {
                    // A name that is neither built in nor registered by a plugin fails with no
                    // data.
                    callback.onFail()
                }
            }
        }
    }

    private fun navigateBack(param: JSONObject, callback: ICallback) {
        navigatePage("navigateBack", param, callback)
    }

    /**
     * Null applet fields become empty strings, and "path" is the current page's route, or "" when
     * no page is current.
     */
    private fun getAppletInfo(callback: ICallback) {
        val finAppInfo = host.finAppInfo
        try {
            val r = JSONObject()
            r.put("appId", finAppInfo.appId ?: "")
            r.put("appTitle", finAppInfo.appTitle ?: "")
            r.put("appAvatar", finAppInfo.appAvatar ?: "")
            r.put("appDescription", finAppInfo.appDescription ?: "")
            r.put("appThumbnail", finAppInfo.appThumbnail ?: "")
            r.put("userId", finAppInfo.userId ?: "")
            r.put("path", host.currentPage()?.route ?: "")
            callback.onSuccess(r)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    private fun navigateTo(param: JSONObject, callback: ICallback) {
        navigatePage("navigateTo", param, callback)
    }

    /**
     * Requires an "arg" object but passes the whole param on to the navigate handler; any
     * exception it throws is turned into a failure.
     */
    private fun navigateToMiniProgram(param: JSONObject, callback: ICallback) {
        if (param.optJSONObject("arg") == null) {
            callback.onFail()
            return
        }
        try {
            appletNavigateModuleHandler.navigateToAppWithPath(param, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    /**
     * Only the "arg" object is passed on, tagged with the invokeMiniProgramAPI name.
     */
    private fun openBrowser(param: JSONObject, callback: ICallback) {
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        openBrowserModuleHandler.openUrl("invokeMiniProgramAPI", arg, callback)
    }

    /**
     * Makes the host visible, reports success at once, and asks the AIDL server to finish the
     * applet 500 ms later, so the caller's success arrives before the applet closes. A
     * RemoteException from that request is only printed.
     */
    private fun closeMiniProgram(callback: ICallback) {
        FLog.e("WebModule", "invoke mini-close")
        host.setVisible()
        MainHandler.getHandler().postDelayed({
            host.invokeAidlServerApi("finishRunningApplet") {
                try {
                    it.finishRunningApplet(host.appId)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }, 500)
        callback.onSuccess(null)
    }

    /**
     * Always answers {"miniprogram":true}; the catch only guards the JSON put.
     */
    private fun getEnv(callback: ICallback) {
        try {
            val r = JSONObject()
            r.put("miniprogram", true)
            callback.onSuccess(r)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    /**
     * Copies only "url" and "header" from arg. Both are read with optString, so a missing value
     * becomes "" and a header object becomes its JSON text. apiName here is always
     * "invokeMiniProgramAPI".
     */
    private fun downloadFile(apiName: String, param: JSONObject, callback: ICallback) {
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        try {
            val json = JSONObject()
            json.put("url", arg.optString("url"))
            json.put("header", arg.optString("header"))
            downloadModuleHandler.downloadFile(apiName, json, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    private fun getStorageInfo(callback: ICallback) {
        storageModuleHandler.getStorageInfo(callback)
    }

    /**
     * Shared by the five page-navigation APIs. navigateBack sends arg unchanged. The others
     * rewrite arg.url: a leading "/" is removed, the path part is looked up in AppConfig, and
     * anything after it is kept. For example, if url is "/pages/a?id=1" and the short path is
     * "pages/a", rest is "?id=1" and the new url is the full path followed by ".html?id=1". A
     * blank url or an unresolved path fails.
     */
    private fun navigatePage(apiName: String, param: JSONObject, callback: ICallback) {
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        if (apiName != "navigateBack") {
            var url: String? = arg.optString("url")
            FLog.d("WebModule", "onPageEvent url : $url")
            if (url.isNullOrBlank()) {
                callback.onFail()
                return
            }
            url = url.removePrefix("/")
            val shortPath = AppConfig.getPath(url, true)
            FLog.d("WebModule", "onPageEvent path : $shortPath")
            if (shortPath.isBlank()) {
                callback.onFail()
                return
            }
            val rest = url.substringAfter(shortPath)
            FLog.d("WebModule", "onPageEvent rest : $rest")
            val fullPath = AppConfig.getPath(shortPath, false)
            url = "$fullPath.html$rest"
            try {
                // The rewritten url replaces the original inside arg itself, which is the object
                // serialized for the page event.
                arg.put("url", url)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        host.sendPageEvent(apiName, arg.toString(), callback)
    }

    /**
     * Builds a fresh request from three fields. A missing count becomes 0, and a missing sizeType
     * or sourceType array puts null, which leaves that key absent.
     */
    private fun chooseImage(param: JSONObject, callback: ReportCallback) {
        FLog.d("WebModule", "chooseImage param=$param")
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        try {
            val json = JSONObject()
            json.put("count", arg.optInt("count"))
            json.put("sizeType", arg.optJSONArray("sizeType"))
            json.put("sourceType", arg.optJSONArray("sourceType"))
            imageModuleHandler.chooseImage("invokeMiniProgramAPI", json, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    /**
     * Same pattern as navigateToMiniProgram: an "arg" object is required, the whole param is
     * passed on, and exceptions become failures.
     */
    private fun navigateBackMiniProgram(param: JSONObject, callback: ICallback) {
        if (param.optJSONObject("arg") == null) {
            callback.onFail()
            return
        }
        try {
            appletNavigateModuleHandler.navigateBackMiniProgram(param, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    /**
     * True only when the current page is showing an HTML web view; false when there is no current
     * page.
     */
    private fun queryCanGoBack(callback: ICallback) {
        val canGoBack = host.currentPage()?.isHtmlWebViewShown() ?: false
        val obj = JSONObject()
        obj.put("canGoBack", canGoBack)
        callback.onSuccess(obj)
    }

    /**
     * Creates a new SettingApi for each call and passes the whole param, not just "arg".
     */
    private fun authorize(param: JSONObject, callback: ICallback) {
        SettingApi(host).authorize("invokeMiniProgramAPI", param, callback)
    }

    /**
     * Only "path" is passed on, "" when missing, and the image handler returns the image as
     * Base64.
     */
    private fun getLocalImgData(param: JSONObject, callback: ICallback) {
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        try {
            val json = JSONObject()
            json.put("path", arg.optString("path"))
            imageModuleHandler.getImageAsBase64(json, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    private fun queryCanNavigateBack(callback: ICallback) {
        val canNavigateBack = host.bindService2()
        val obj = JSONObject()
        obj.put("canNavigateBack", canNavigateBack)
        callback.onSuccess(obj)
    }

    /**
     * The storage APIs that take arguments require an "arg" object; getStorageInfo and
     * clearStorage need none.
     */
    private fun getStorage(param: JSONObject, callback: ICallback) {
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        storageModuleHandler.getStorage("invokeMiniProgramAPI", arg, callback)
    }

    private fun clearStorage(callback: ICallback) {
        storageModuleHandler.clearStorage(callback)
    }

    /**
     * Passes only filePath and fileType, each "" when missing.
     */
    private fun openDocument(param: JSONObject, callback: ICallback) {
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        try {
            val json = JSONObject()
            json.put("filePath", arg.optString("filePath"))
            json.put("fileType", arg.optString("fileType"))
            fileModuleHandler.openDocument(json, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    /**
     * Unwraps a ReportCallback to reach the original bridge callback, so the view id of the
     * sending HTML layout can be found. It falls back to 0 when the bridge is not a
     * FinHTMLWebLayout.
     */
    private fun postMessage(param: JSONObject, callback: ICallback) {
        val padCallback = if (callback is ReportCallback) {
            callback.getOriginCallback()
        } else {
            callback
        }
        val iJSBridge = (padCallback as? BridgeCallback)?.getBridge()
        val viewId = (iJSBridge as? FinHTMLWebLayout)?.getViewId() ?: 0
        val data = param.optString("arg")
        // An object arg is sent as its JSON text unchanged; any other arg is read as a string and
        // JSON-encoded, so "hi" is sent as "\"hi\"". A missing arg becomes "" and is sent as
        // "\"\"".
        val message = if (param.optJSONObject("arg") == null) {
            gSon.toJson(data)
        } else {
            data
        }
        host.sendToServiceJSBridge("onBindMessage", message, viewId)
        // Success is reported right after the message is handed to the service bridge, without
        // waiting for any reply.
        callback.onSuccess(null)
    }

    private fun reLaunch(param: JSONObject, callback: ICallback) {
        navigatePage("reLaunch", param, callback)
    }

    private fun redirectTo(param: JSONObject, callback: ICallback) {
        navigatePage("redirectTo", param, callback)
    }

    private fun removeStorage(param: JSONObject, callback: ICallback) {
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        storageModuleHandler.removeStorage(arg, callback)
    }

    private fun request(param: JSONObject, callback: ICallback) {
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        requestModuleHandler.request("invokeMiniProgramAPI", arg, callback)
    }

    private fun setNavigationBarTitle(param: JSONObject, callback: ICallback) {
        // Unlike most branches, the whole param, name included, is sent as the web view event
        // payload.
        host.sendWebViewEvent("setNavigationBarTitle", param.toString(), false, callback)
    }

    private fun setStorage(param: JSONObject, callback: ICallback) {
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        storageModuleHandler.setStorage("invokeMiniProgramAPI", arg, callback)
    }

    private fun switchTab(param: JSONObject, callback: ICallback) {
        navigatePage("switchTab", param, callback)
    }

    /**
     * Lifecycle calls are only forwarded, to every delegate plugin in list order; this class keeps
     * no lifecycle state of its own.
     */
    override fun onCreate() {
        delegatePlugins.forEach { it.onCreate() }
    }

    override fun onResume() {
        delegatePlugins.forEach { it.onResume() }
    }

    override fun onPause() {
        delegatePlugins.forEach { it.onPause() }
    }

    override fun onDestroy() {
        delegatePlugins.forEach { it.onDestroy() }
    }

    override fun onNewIntent(intent: Intent?) {
        delegatePlugins.forEach { it.onNewIntent(intent) }
    }

    /**
     * Wraps the in-process config handler's reply. Success, failure and cancel all call onSuccess
     * on the main thread, differing only in errMsg ("jssdkConfig:ok" with "data",
     * "jssdkConfig:fail", "jssdkConfig:fail cancel"), so the caller must check errMsg to tell them
     * apart.
     */
    class JssdkConfigCallback(private val callback: ReportCallback) : IAppletHandler.IAppletCallback {
        override fun onCancel() {
            MainHandler.runOnUiThread {
                callback.onSuccess(JSONObject().put("errMsg", "jssdkConfig:fail cancel"))
            }
        }

        override fun onSuccess(data: JSONObject?) {
            MainHandler.runOnUiThread {
                val obj = data ?: JSONObject()
                callback.onSuccess(JSONObject().put("errMsg", "jssdkConfig:ok").put("data", obj))
            }
        }

        override fun onFailure() {
            MainHandler.runOnUiThread {
                callback.onSuccess(JSONObject().put("errMsg", "jssdkConfig:fail"))
            }
        }
    }
}
