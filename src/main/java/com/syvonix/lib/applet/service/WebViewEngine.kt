/*
 * Runs an applet's service-layer JavaScript inside a hidden WebView. It writes a service HTML
 * page, injects window-level config script and any host-supplied scripts into it, and loads it
 * under a file base URL. Request interception serves framework and encrypted package resources.
 * Package scripts are added as script tags through window.injectHtml, and each injection is
 * tracked by a record keyed by a random UUID. The page answers with an "injectHtmlCallback" event
 * that marks those scripts loaded, after which callers waiting in pendingInjectPackageJsRecords
 * are released.
 */
package com.syvonix.lib.applet.service

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebResourceResponse
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.debug.remote.RemoteDebugger
import com.syvonix.lib.applet.loader.config.ServiceConfigChecker
import com.syvonix.lib.applet.loader.packages.AppPackageManager
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.toStringList
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.security.encrypt.AppletFlagStore
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.FinFileResourceUtil
import com.syvonix.lib.applet.utils.PackageUtils
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.webview.IWebView
import com.syvonix.lib.applet.webview.WebChromeClient
import com.syvonix.lib.applet.webview.WebViewClient
import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.UUID
import org.json.JSONObject

class WebViewEngine(appService: AppServiceView) : AbsJSEngine(appService), PackageJsInjectable {
    private val logTag = "WebViewEngine"
    override val bridgeTag: String
        get() = logTag

    /**
     * Created on first access by any member that touches it. It stays GONE, so it runs script
     * without ever being shown, even though initWebView adds it to the container at full size.
     */
    private val serviceWebView by lazy {
        ServiceWebView(appService.context, finAppConfig, finAppInfo).apply {
            visibility = View.GONE
        }
    }

    override fun loadServiceHtml() {
        // The path depends on both the store name and the framework version, so each store and
        // version pair gets its own service.html and directory.
        val serviceHtmlFile = StorageUtil.getServiceHtmlFile(activity, finAppInfo.finStoreConfig.storeName, finAppInfo.frameworkVersion)
        if (!serviceHtmlFile.exists()) {
            var makeDirs = false
            if (!serviceHtmlFile.parentFile.exists()) {
                // The mkdirs result is used only in the failure log below, so a failed mkdirs
                // shows up only through createNewFile throwing.
                makeDirs = serviceHtmlFile.parentFile?.mkdirs() ?: false
            }
            try {
                serviceHtmlFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                FLog.e(logTag, "service.html file create fail! makeDirs:" + makeDirs + ", path:" + serviceHtmlFile.absolutePath, e)
                // On failure it reports error 13000 with the localized framework-load message and
                // returns before anything is loaded into the WebView.
                engineCallback.onLoadError(Error(13000, "",  activity.getString(R.string.fin_applet_framework_load_failed).orDefault()), false)
                return
            }
        }
        val filePath = serviceHtmlFile.absolutePath
        // Rewrites the file with serviceHtmlContent on every call, replacing whatever an earlier
        // run left there, before the text is read back below.
        generateServiceHtml(filePath)
        // If building the injected script throws, injectJSToHTML returns the HTML unchanged, so
        // loading still goes ahead without the window script.
        var servicePageContent = injectJSToHTML(serviceHtmlFile.readText())
        val finAppletCustomJSInjectionHandler = FinAppProcessClient.appletCustomJSInjectionHandler
        if (finAppletCustomJSInjectionHandler != null) {
            val contents = finAppletCustomJSInjectionHandler.getJSContentList(activity, finAppInfo)
            if (!contents.isNullOrEmpty()) {
                for (js in contents) {
                    val scriptTmpl = "<script>" + js + "</script>"
                    // Each script is placed immediately before "</head>", so scripts keep their
                    // list order. For example, with A and then B the head ends
                    // "<script>A</script>\n <script>B</script>\n </head>". If the page has no
                    // "</head>", the replace changes nothing and no script is added.
                    servicePageContent = servicePageContent.replace("</head>", "$scriptTmpl\n </head>")

                }
            }
        }
        // The trailing separator makes the base a directory URL, so relative src paths in the page
        // resolve inside the service.html folder.
        val baseUrl = FileUtils2.getFileUrl(serviceHtmlFile.parentFile) + File.separator
        serviceWebView.loadDataWithBaseURL(baseUrl, servicePageContent, "text/html", "UTF-8", null)
    }

    override fun initWebView() {
        if (finAppInfo.appType == "remoteDebug"){
            val debugInfo = finAppInfo.debugInfo
            RemoteDebugger.start(activity,host,debugInfo.channelId,debugInfo.url)
        }

        val isRemoteDebug = host.finAppInfo.appType == "remoteDebug"
        if (isRemoteDebug) {
            // In remote debug the document title is forced to "webview:<viewId>" so the debugger
            // can tell WebViews apart. onReceivedTitle below re-applies it whenever the page sets
            // any other title.
            serviceWebView.executeJavaScript("document.title = '${buildWebViewTitle()}'", null)
        }
        serviceWebView.setJSBridge(host, this)
        serviceWebView.setWebChromeClient(object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                val messageLevel = consoleMessage.messageLevel()
                if (messageLevel == ConsoleMessage.MessageLevel.ERROR) {
                    FLog.d(logTag, "onConsoleMessage ${finAppInfo.appId}, ${consoleMessage.lineNumber()}, $messageLevel, ${consoleMessage.message()}, ${consoleMessage.sourceId()}")
                }
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onProgressChanged(view: IWebView, newProgress: Int) {
                FLog.d(logTag, "onProgressChanged $newProgress")
            }

            override fun onReceivedTitle(view: IWebView, title: String?) {
                if (isRemoteDebug) {
                    val webviewTitle = buildWebViewTitle()
                    if (title != webviewTitle) {
                        view.executeJavaScript("document.title = '$webviewTitle'", null)
                    }
                }
            }
        })
        serviceWebView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: IWebView, url: String?) {
                // Service-loaded notification fires only when the package manager reports the
                // service ready and the applet is not a game; otherwise a finished page load does
                // nothing here.
                if (isServiceReady() && !finAppInfo.isGame) {
                    onServiceLoaded()
                }
            }

            // Interception order: file resources from FinFileResourceUtil win first. Next,
            // framework-directory URLs other than service.html are streamed when stream loading is
            // on and the stream file is non-empty. Then package files of an encrypted applet are
            // decrypted. Everything else falls through to the default handler.
            override fun shouldInterceptRequest(view: IWebView, url: String?): WebResourceResponse? {
                FLog.d(logTag, "shouldInterceptRequest $url")
                val finFileResource = FinFileResourceUtil.getFinFileResource(host, url)
                if (finFileResource != null) return finFileResource
                if (null != url) {
                    val frameworkDir = appConfig.getFrameworkDir(activity).absolutePath
                    val packagePath = appConfig.getMiniAppSourcePath(activity)
                    val isStreamLoad = PackageUtils.isStreamLoad(finAppInfo, activity)
                    if (url.contains(frameworkDir) && !url.endsWith("service.html") && isStreamLoad) {
                        val streamLoadFile = appConfig.getStreamLoadFrameworkFile(activity)
                        // A missing or zero-length stream file means the framework is not
                        // available by streaming, so the default handler loads it instead.
                        return if (!streamLoadFile.exists() || streamLoadFile.length() <= 0) {
                            super.shouldInterceptRequest(view, url)
                        } else {
                            PackageUtils.getStreamLoadResource(activity, url, appConfig)
                        }
                    } else if (url.contains(packagePath) && AppletFlagStore.isEncryptedApplet(appConfig.appId)) {
                        return PackageUtils.getEncryptedResource(host, url, appConfig)
                    } else {
                        super.shouldInterceptRequest(view, url)
                    }
                }
                return super.shouldInterceptRequest(view, url)
            }
        })

        // Added with MATCH_PARENT in both directions; visibility stays GONE from creation.
        container.addView(serviceWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Uses the service.html shipped in the applet's own source directory instead of the generated
     * one. It gets only the window script injection, not the host's custom scripts.
     */
    override fun loadMiniAppServiceHtml() {
        var serviceHtmlFile = File(appConfig.getMiniAppSourcePath(activity), "service.html")
        val servicePageContent = injectJSToHTML(serviceHtmlFile.readText())
        val baseUrl = FileUtils2.getFileUrl(serviceHtmlFile.parentFile) + File.separator
        serviceWebView.loadDataWithBaseURL(baseUrl, servicePageContent, "text/html", "UTF-8", null)
    }

    private fun generateServiceHtml(filePath: String) {
        try {
            File(filePath).writeText(serviceHtmlContent)
        } catch (e: Exception) {
            FLog.e(logTag, "generateServiceHtmlByServiceJs error", e)
        }
    }

    private val serviceHtmlContent: String by lazy {
        ""
    }

    /**
     * Used when every script a caller needs was already injected by an earlier call but is not yet
     * loaded. The callback waits here until checkPendingInjectPackageJsRecords finds all of its
     * scripts loaded.
     */
    private fun createPendingInjectPackageJsRecord(packageJss: List<String>, valueCallback: ValueCallback<String>) {
        val uuid = UUID.randomUUID().toString()
        val serviceInjectPackageJsRecord = ServiceInjectPackageJSRecord(uuid, packageJss, valueCallback)
        pendingInjectPackageJsRecords[uuid] = serviceInjectPackageJsRecord
        FLog.d(logTag, "createPendingInjectPackageJsRecord: $serviceInjectPackageJsRecord")
    }

    /**
     * Builds one HTML snippet of script tags. The entry script comes first: common.app.js in lazy
     * loading, pageframe.js otherwise. Each package's listed scripts follow. Any name the package
     * manager already counts as injected is skipped, so repeated calls never add a tag twice. The
     * completion callback is a no-op.
     */
    override fun injectPackageJss(result: MutableList<Package>) {
        val manager = appPackageManager
        val packageDir = manager.getPackageDir()
        val baseUrl = FileUtils2.getFileUrl(packageDir)
        val packageJss = mutableListOf<String>()
        var content = ""
        if (finAppInfo.isLazyLoading) {
            if (!manager.isJsInjected("common.app.js")) {
                manager.addInjectedJs("common.app.js")
                packageJss.add("common.app.js")
                content = "${content}<script charset=\"utf-8\" src=\"$baseUrl/common.app.js\" type=\"text/javascript\"></script>\n"
            }
        } else {
            if (!manager.isJsInjected("pageframe.js")) {
                manager.addInjectedJs("pageframe.js")
                packageJss.add("pageframe.js")
                content = "${content}<script charset=\"utf-8\" src=\"$baseUrl/pageframe.js\" type=\"text/javascript\"></script>\n"
            }
        }
        // Each package's script list comes from its JSON. For an encrypted applet the entry is
        // decrypted from the package file; otherwise the JSON file is read from disk. Any
        // exception yields an empty list, so a broken package is skipped rather than failing the
        // whole call.
        val list = result.map { pkg ->
            try {
                val jsonContent = if(AppletFlagStore.isEncryptedApplet(appConfig.appId)) {
                    val md5Key = AppletFlagStore.resolvePackageFile(packageDir.absolutePath + File.separator + pkg.name + StorageUtil.PACKAGE_FILE_SUFFIX)
                    val jsbytes = AppletFlagStore.decryptContent(md5Key, AppPackageManager.getEncryptedEntryName())
                    JSONObject(String(jsbytes))
                } else {
                    val jsonPath = AppPackageManager.getPackageJsonPath(pkg)
                    val jsonFile = File("$packageDir/$jsonPath")
                    JSONObject(jsonFile.readText())
                }

                // Lazy-loading packages list their scripts under "lazyCodes", the others under
                // "links"; a missing array gives an empty list.
                val jssKey = if (finAppInfo.isLazyLoading) "lazyCodes" else "links"
                jsonContent.optJSONArray(jssKey)?.toStringList()
                        ?.map {
                            // The generic name "appservice.app.js" is swapped for the
                            // package-specific name so scripts from different packages do not
                            // collide in the injected set.
                            if (it == "appservice.app.js") {
                                AppPackageManager.getAppServiceJsName(pkg)
                            } else {
                                it
                            }
                        }
                        .also {
                            FLog.d(logTag, "loadPackageJs $jssKey : $it")
                        } ?: emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList<String>()
            }
        }
        val pkgJss = list.flatMap { it.asIterable() }
        for (js in pkgJss) {
            if (!manager.isJsInjected(js)) {
                manager.addInjectedJs(js)
                packageJss.add(js)
                content = "${content}<script charset=\"utf-8\" src=\"$baseUrl/$js\" type=\"text/javascript\"></script>\n"
            }
        }
        FLog.d(logTag, "injectPackageJss content: $content")

        // Nothing is sent to the page when every script was already injected.
        if (!content.isBlank()) {
            val text = JSONObject().put("content", content).toString()
            val valueCallback = ValueCallback<String> { }
            // The page receives the head element, a JSON object holding the tags under "content",
            // and the record UUID, which it returns as callbackId in injectHtmlCallback.
            val script = "javascript:window.injectHtml(document.head, $text, \"${createInjectHtmlRecord(packageJss, valueCallback)}\")"
            injectPackagesJs(packageJss, script, valueCallback)
        }

        // map is used only for its side effect of recording each non-empty package name as
        // injected.
        result.map { if (it.name.isNotNullOrEmpty()) manager.getInjectedPackageNames().add(it.name) }
    }

    private fun createInjectHtmlRecord(packageJss: List<String>, valueCallback: ValueCallback<String>): String {
        val uuid = UUID.randomUUID().toString()
        val serviceInjectPackageJsRecord = ServiceInjectPackageJSRecord(uuid, packageJss, valueCallback)
        injectHtmlRecords[uuid] = serviceInjectPackageJsRecord
        FLog.d(logTag, "createInjectHtmlRecord: $serviceInjectPackageJsRecord")
        return uuid
    }

    /**
     * Blank input, unparsable JSON, a blank callbackId or an unknown id all return without effect.
     * A match marks its scripts loaded, passes the id to the record's callback and removes the
     * record, so a repeated callback for the same id is ignored.
     */
    private fun checkInjectHtmlRecords(paramsString: String?) {
        FLog.d(logTag, "checkInjectHtmlRecords paramsString: $paramsString")
        if (paramsString.isNullOrBlank()) return
        val jsonObject = try {
            JSONObject(paramsString)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return

        val callbackId = jsonObject.optString("callbackId")
        if (!callbackId.isNullOrBlank()) {
            FLog.d(logTag, "checkInjectHtmlRecords injectHtmlCallbacks: $injectHtmlRecords")
            val serviceInjectPackageJsRecord = injectHtmlRecords[callbackId]
            FLog.d(logTag, "checkInjectHtmlRecords serviceInjectPackageJsRecord: $serviceInjectPackageJsRecord")
            if (serviceInjectPackageJsRecord == null) return
            appPackageManager.markJssLoaded(serviceInjectPackageJsRecord.packageJSs)
            serviceInjectPackageJsRecord.valueCallback.onReceiveValue(callbackId)
            injectHtmlRecords.remove(callbackId)
        }
    }

    /**
     * There are three outcomes. If the packages list no scripts, the callback gets null at once.
     * If every script was already injected, the callback gets null at once when all are loaded;
     * otherwise it waits as a pending record. If any are new, only those are injected and the
     * callback runs on completion.
     */
    override fun loadPackageJs(packages: List<Package>, valueCallback: ValueCallback<String>) {
        val manager = appPackageManager
        val pkgPath = manager.getPackageDir()
        val baseUrl = FileUtils2.getFileUrl(pkgPath)
        val jssKey = if (finAppInfo.isLazyLoading) "lazyCodes" else "links"
        val list = packages.map { `package` ->
            try {
                val jssPath: String
                // For an encrypted applet the path is the encrypted entry name passed to
                // decryptContent, and jsonFilePath is read only in the plain-file branch.
                if (AppletFlagStore.isEncryptedApplet(appConfig.appId)){
                    jssPath =  AppPackageManager.getEncryptedEntryName()
                } else {
                    jssPath =  AppPackageManager.getPackageJsonPath(`package`)
                }
                val jsonFilePath = "$pkgPath/$jssPath"
                var jsonContent = if(AppletFlagStore.isEncryptedApplet(appConfig.appId)){
                    val md5Key = AppletFlagStore.resolvePackageFile(pkgPath.absolutePath + File.separator + `package`.name + StorageUtil.PACKAGE_FILE_SUFFIX)
                    String(AppletFlagStore.decryptContent(md5Key, jssPath))
                }else {
                    File(jsonFilePath).readText()
                }
                JSONObject(jsonContent)
                        .optJSONArray(jssKey)?.toStringList()
                        ?.map {
                            if (it == "appservice.app.js") {
                                AppPackageManager.getAppServiceJsName(`package`)
                            } else {
                                it
                            }
                        }
                        .also {
                            FLog.d(logTag, "loadPackageJs $jssKey : $it")
                        } ?: emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList<String>()
            }
        }
        val pkgJss = list.flatMap { it.asIterable() }
        FLog.d(logTag, "loadPackageJs allPackageJss: $pkgJss")
        if (pkgJss.isEmpty()) {
            FLog.d(logTag, "loadPackageJs allPackageJss is empty")
            valueCallback.onReceiveValue(null)
            return
        }

        val packageJss = pkgJss.filter { !manager.isJsInjected(it) }
        FLog.d(logTag, "loadPackageJs packageJss: $packageJss")
        if (packageJss.isEmpty()) {
            FLog.d(logTag, "loadPackageJs packageJss is empty")
            // Example: scripts a.js and b.js were injected by an earlier call but only a.js is
            // loaded. The check fails, so this caller waits for b.js through a pending record with
            // the full list.
            if (manager.isJssLoaded(pkgJss)) {
                FLog.d(logTag, "loadPackageJs all packages js is load completed")
                valueCallback.onReceiveValue(null)
            } else {
                createPendingInjectPackageJsRecord(pkgJss, valueCallback)
            }
        } else {
            // Marking them injected before the script runs makes a concurrent call for the same
            // scripts take the pending path instead of injecting duplicates.
            manager.addInjectedJss(packageJss)
            val content = packageJss.joinToString(separator = "\n") {
                "<script charset=\"utf-8\" src=\"${baseUrl}/$it\" type=\"text/javascript\"></script>"
            }
            FLog.d(logTag, "loadPackageJs content: $content")

            val text = JSONObject().put("content", content).toString()

            val script = "javascript:window.injectHtml(document.head, $text, \"${createInjectHtmlRecord(packageJss, valueCallback)}\")"
            injectPackagesJs(packageJss, script, valueCallback)
        }

        packages.map { if (it.name.isNotNullOrEmpty()) manager.getInjectedPackageNames().add(it.name) }
    }

    /**
     * Only "injectHtmlCallback" is handled here; every other event goes to the parent's handling.
     */
    override fun handleCallback(event: String?, data: String?, callbackId: String) {
        when (event) {
            "injectHtmlCallback" -> onInjectHtmlCallback(data)
            else -> {
                super.handleCallback(event, data, callbackId)
            }
        }
    }

    /**
     * The evaluation result arrives as a JSON string, and its outer quotes are stripped. Examples:
     * "\"\"" becomes empty, and so does null; "null" has no quote and stays "null". When the
     * result is blank, the scripts are marked loaded after 200 ms, waiters are rechecked and the
     * callback gets null. A non-blank result leaves completion to the page's injectHtmlCallback.
     */
    private fun injectPackagesJs(packageJss: List<String>, script: String, valueCallback: ValueCallback<String>) {
        FLog.d(logTag, "injectPackagesJs $script")
        serviceWebView.executeJavaScript(script, object : ValueCallback<String> {
            override fun onReceiveValue(value: String?) {
                FLog.d(logTag, "injectPackagesJs $script, $value")
                val e = value?.substringAfter("\"")
                val result = e?.substringBeforeLast("\"")
                if (result.isNullOrBlank()) {
                    serviceWebView.postDelayed({
                        appPackageManager.markJssLoaded(packageJss)
                        checkPendingInjectPackageJsRecords()
                        valueCallback.onReceiveValue(null)
                    }, 200L)
                }
            }
        })
    }

    /**
     * Makes the WebView background transparent so whatever lies behind it shows through.
     */
    fun clearBackground() {
        serviceWebView.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun destroy() {
        serviceWebView.destroy()
    }

    override fun executeJavaScript(script: String, valueCallback: ValueCallback<String>?) {
        serviceWebView.executeJavaScript(script, valueCallback)
    }

    /**
     * Paths are relative to the applet source directory. Encrypted applets are read through
     * PackageUtils and plain ones from disk; both give null when the content cannot be found.
     */
    override fun readFileContent(path: String): String? {
        val packagePath = appConfig.getMiniAppSourcePath(activity)
        return if(AppletFlagStore.isEncryptedApplet(appConfig.appId)){
            String(PackageUtils.readEncryptedFile(host, path, packagePath) ?: return null)
        } else {
            val file = File(packagePath, path)
            if (!file.exists()) {
                return null
            }
            return FileUtils2.readContent(file)
        }
    }

    /**
     * Wraps the HTML with the window-level script built from config, launch params, user and
     * account info. Any exception is logged and the original HTML is returned.
     */
    private fun injectJSToHTML(html: String): String {
        try {
            val mp = ServiceConfigChecker.isEnabled(activity, host.finAppConfig, finAppInfo)
            // Navigation bar config is sent only when the host is an AppHost; otherwise null is
            // passed.
            val configProperties: JSONObject? = (host as? AppHost)?.navigationBar?.toConfigJson()
            val uiConfig = finAppConfig.uiConfig
            return WindowScriptInjector.buildInjectScript(
                    activity, html, uiConfig.isUseNativeLiveComponent, null,
                    finAppConfig.pageCountLimit, mp, launchConfig.startParams, appConfig, configProperties,
                    WindowScriptInjector.buildExtUserInfo(host), WindowScriptInjector.buildAccountInfo(finAppInfo), null)
        } catch (e: Exception) {
            FLog.e(logTag, "injectJSToHTML error", e)
        }
        return html
    }

    /**
     * Maps a record UUID to its in-flight injection until the page calls back. The SYNCHRONIZED
     * lazy mode covers only creating the map; later reads and writes go to a plain HashMap.
     */
    private val injectHtmlRecords: HashMap<String, ServiceInjectPackageJSRecord> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { hashMapOf<String, ServiceInjectPackageJSRecord>() }
    /**
     * The matching record is resolved first so its scripts are marked loaded before the pending
     * check, which lets waiters on those same scripts be released in the same pass.
     */
    private fun onInjectHtmlCallback(paramStr: String?) {
        FLog.d(logTag, "onInjectHtmlCallback $paramStr")
        checkInjectHtmlRecords(paramStr)
        checkPendingInjectPackageJsRecords()
    }

    private val pendingInjectPackageJsRecords: HashMap<String, ServiceInjectPackageJSRecord> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { hashMapOf<String, ServiceInjectPackageJSRecord>() }

    /**
     * The explicit iterator allows removal during traversal. Each record whose scripts are all
     * loaded gets null and is removed; the others keep waiting for a later check.
     */
    private fun checkPendingInjectPackageJsRecords() {
        FLog.d(logTag, "checkPendingInjectPackageJsRecords start: $pendingInjectPackageJsRecords")
        if (pendingInjectPackageJsRecords.isNotEmpty()) {
            val itr = pendingInjectPackageJsRecords.iterator()
            while (itr.hasNext()) {
                val (_, serviceInjectPackageJsRecord) = itr.next()
                if (appPackageManager.isJssLoaded(serviceInjectPackageJsRecord.packageJSs)) {
                    serviceInjectPackageJsRecord.valueCallback.onReceiveValue(null)
                    itr.remove()
                }
            }
        }
        FLog.d(logTag, "checkPendingInjectPackageJsRecords end: $pendingInjectPackageJsRecords")
    }

    private fun isServiceReady(): Boolean {
        return appPackageManager.isServiceReady()
    }

    /**
     * viewId comes from the WebView, so the title is distinct for each WebView instance.
     */
    fun buildWebViewTitle(): String {
        return "webview:${serviceWebView.viewId}"
    }

    /**
     * A FinWebView whose only change is the "ServiceWebView" tag; the constructor passes false to
     * the parent.
     */
    class ServiceWebView(context: Context, finAppConfig: FinAppConfig, finAppInfo: FinAppInfo?) : FinWebView(context, finAppConfig, false, finAppInfo) {
        override fun tag(): String {
            return "ServiceWebView"
        }
    }
}
