/*
 * Acts as the host side of an applet running in a FragmentActivity, linked over Binder to a bound
 * FinAppAIDLService. start() hooks the host into a shared headless lifecycle fragment and binds
 * the service. invokeAidlServerApi either runs a call on the connected AppletIpcService or queues
 * it, and onServiceConnected replays the queue. Requests coming from the service land on
 * HostBaseProcessCallback, which is registered on connection. It passes them through runInProcess,
 * mostly onto the UI thread, and into abstract hooks that subclasses implement. onDestroy
 * unregisters that callback and unbinds.
 */
package com.syvonix.lib.applet.main.host

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Process
import android.os.RemoteException
import android.webkit.ValueCallback
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.ipc.AppletIpcService
import com.syvonix.lib.applet.ipc.AppletProcessInfo
import com.syvonix.lib.applet.ipc.BitmapCallback
import com.syvonix.lib.applet.ipc.FinAppAIDLService
import com.syvonix.lib.applet.ipc.IpcApiCallbacks
import com.syvonix.lib.applet.ipc.PendingAidlApi
import com.syvonix.lib.applet.ipc.TagOperations
import com.syvonix.lib.applet.lifecycle.LifecycleFragment
import com.syvonix.lib.applet.lifecycle.LifecycleObserver
import com.syvonix.lib.applet.lifecycle.LifecycleRegistry
import com.syvonix.lib.applet.lifecycle.LifecycleRegistryOwner
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.htmlPageName
import com.syvonix.lib.applet.modules.ext.runAsync
import com.syvonix.lib.applet.modules.ext.toJsonObject
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.webview.WebViewCookieManager
import com.syvonix.lib.applet.pageview.BasePage
import com.google.gson.Gson
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Subclasses supply the config, page, bridge and process hooks; this class owns the binding state,
 * the pending-call queue and the callback object shared with the service.
 */
@Suppress("PropertyName")
abstract class HostBase(
    @get:Keep
    open val activity: FragmentActivity,
    finAppInfo: FinAppInfo,
    isSingleTask: Boolean,
    isSingleProcess: Boolean,
    val registeredApiNameList: List<String>,
    registeredWebApiNameList: List<String>,
    val extensionApiWhiteList: List<String>?,
    val error: com.syvonix.lib.applet.model.Error?
) : LifecycleRegistryOwner, LifecycleObserver {

    /**
     * Reads the current finAppInfo property, so it follows later reassignments.
     */
    @get:Keep
    val appId: String
        get() = finAppInfo.appId

    /**
     * True when this instance is a ComponentHost; computed once, on first read.
     */
    @get:Keep
    val isComponent: Boolean
        get() = componentLazy

    @get:Keep
    abstract val appConfig: AppConfig

    @get:Keep
    abstract val appConfigOrNull: AppConfig?

    @get:Keep
    abstract val finAppConfig: FinAppConfig

    /**
     * The first read adds the lifecycle fragment and registers this host as an observer, so
     * nothing is observed until some code touches this property.
     */
    @get:Keep
    override val lifecycleRegistry by lazy {
        activity.addLifecycleObserver(this)
    }

    private val singleTask = isSingleTask
    val isSingleTask: Boolean
        get() = singleTask

    private val singleProcess = isSingleProcess
    val isSingleProcess: Boolean
        get() = singleProcess

    /**
     * Once true, invokeAidlServerApi drops every call, neither running nor queueing it.
     */
    private var closed = false
    fun setClosed(value: Boolean) {
        closed = value
    }

    /**
     * Assigned only in onServiceConnected and throws if read before that, which is why onDestroy
     * checks isInitialized and invokeAidlServerApi reads it only after serviceConnected is true.
     */
    private lateinit var appAidlServer: AppletIpcService

    /**
     * Written from connection callbacks and read by callers of invokeAidlServerApi on other
     * threads. It becomes true on connect and false only in onServiceDisconnected.
     */
    @Volatile
    private var serviceConnected = false

    /**
     * Records that a bind was requested, so onDestroy knows whether to call unbindService.
     */
    @Volatile
    private var serviceBound = false
    /**
     * Set by start() only, after the first bind, and used to decide whether a queued call should
     * request another bind.
     */
    private var bindTime = 0L

    /**
     * The callback handed to the service keeps the FinAppInfo it was built with, so reassigning
     * this property does not change what getAppId or getFinAppInfoJson return there.
     */
    @get:Keep
    @Volatile
    var finAppInfo: FinAppInfo = finAppInfo

    /**
     * A copy-on-write list, so calls can be queued from any thread while onServiceConnected
     * snapshots and clears it.
     */
    private val pendingAidlApis = CopyOnWriteArrayList<PendingAidlApi>()
    /**
     * Runs api against the service when connected, otherwise queues it for replay on the next
     * connection. Example: with start() at t=0, a call at t=400 ms only queues and waits for the
     * first bind, while a call at t=1500 ms queues and also requests another bind.
     */
    fun invokeAidlServerApi(apiName: String, api: (AppletIpcService) -> Any) {
        if (closed) {
            return
        }

        if (!serviceConnected) {
            FLog.d(TAG, "invokeAidlServerApi $apiName isServiceConnected:false")
        }

        val run = {
            pendingAidlApis.add(PendingAidlApi(apiName, api))
            if ((System.currentTimeMillis() - bindTime) > 1000) {
                bindService2()
            }
        }

        val call = {
            FLog.d(TAG, "invokeAidlServerApi $apiName invoked")
            try {
                // A dead binder is only logged, and the call is dropped rather than queued again.
                // Any exception from api is caught and logged, so a failing remote call never
                // reaches the caller.
                if (appAidlServer.asBinder().isBinderAlive) {
                    api(appAidlServer)
                } else {
                    FLog.w(TAG, "invokeAidlServerApi:$apiName, Binder is dead")
                }
            } catch (e: Exception) {
                FLog.e(TAG, "invokeAidlServerApi:$apiName", e)
            }
        }

        if (serviceConnected) {
            call()
        } else {
            run()
        }
    }

    @Keep
    abstract fun moveTaskToFront()

    open fun start() {
        // Reading the lazy property here registers the host on the activity lifecycle before
        // binding; without this line the observer would never be attached.
        val lifecycleRegistry = lifecycleRegistry
        bindService2()
        // Recorded after the bind request, so calls queued in the next second rely on this bind
        // instead of starting another.
        bindTime = System.currentTimeMillis()
    }

    abstract fun callWithCallback(callback: FinCallback<Any>?)

    abstract fun closeApplet(force: Boolean = false)

    abstract fun publishEvent(eventName: String, data: String)

    abstract fun setVisible(visible: Boolean)

    abstract fun getPagePath(callback: ValueCallback<String?>?)

    abstract fun getCurrentPagePathAsync(callback: ValueCallback<String?>?)

    abstract fun setMemberData(appId: String, api: String?)

    abstract fun callMainProcessApi(apiName: String, callback: FinSimpleCallback<String>)

    @Keep
    abstract fun sendToServiceJSBridge(
        event: String?,
        params: String?,
        viewId: Int? = null,
        valueCallback: ValueCallback<String?>? = null
    )

    @Keep
    abstract fun sendToWebJSBridge(
        event: String?,
        params: String?,
        viewId: Int,
        valueCallback: ValueCallback<String?>? = null
    )

    @Keep
    abstract fun capturePicture(snapShotWholePage: Boolean, onGet: (bitmap: Bitmap?) -> Unit)

    abstract fun onAidlServerConnected()

    abstract fun onAidlServerDied()

    /**
     * Created once, so bindService and unbindService receive the same connection object.
     */
    private val serviceConnection by lazy {
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                // Must be assigned before serviceConnected becomes true, because
                // invokeAidlServerApi reads it as soon as the flag is set.
                appAidlServer = AppletIpcService.Stub.asInterface(binder)
                try {
                    binder?.linkToDeath(object : IBinder.DeathRecipient {
                        override fun binderDied() {
                            // On death the recipient detaches itself, notifies the subclass and
                            // requests a fresh bind. serviceConnected is left unchanged here, and
                            // the alive check in invokeAidlServerApi keeps calls off the dead
                            // binder in the meantime.
                            binder?.unlinkToDeath(this, 0)
                            FLog.d(TAG, "binderDied, Binder remote service once again")
                            onAidlServerDied()
                            bindService2()
                        }
                    }, 0)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
                serviceConnected = true
                onAidlServerConnected()
                try {
                    // Registers finAppCallback so the service can push requests to this host; a
                    // RemoteException is only printed and connection handling continues.
                    appAidlServer.registerCallback(finAppCallback)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
                FLog.d(TAG, "onServiceConnected toBeInvokedAidlServerApi : $pendingAidlApis")
                // 此处需要copy一份
                val aids = pendingAidlApis.toList()
                // Clearing right after the snapshot means a call that gets queued again during
                // replay lands in the emptied list, so it is neither wiped out nor replayed twice.
                pendingAidlApis.clear()
                for (api in aids) {
                    // Queued listener registration calls are discarded here instead of replayed.
                    // Every other call goes back through invokeAidlServerApi, which now runs it
                    // directly because the flag is set.
                    if (api.apiName != "registerListener" && api.apiName != "unregisterListener") {
                        invokeAidlServerApi(api.apiName, api.api)
                    }
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                serviceConnected = false
                FLog.d(TAG, "onServiceDisconnected")
            }
        }
    }

    private val componentLazy by lazy {
        this is ComponentHost
    }

    /**
     * Binds by explicit class, package and an action built from the package name; for example,
     * package com.example gives com.example.action.APP_AIDL_SERVER. BIND_AUTO_CREATE starts the
     * service if it is not running.
     */
    private fun bindService2() {
        FLog.d(TAG, "bindService")
        val packageName = activity.packageName
        val intent = Intent(activity, FinAppAIDLService::class.java)
            .setPackage(packageName)
            .setAction("$packageName.action.APP_AIDL_SERVER")
        activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        serviceBound = true
    }

    abstract fun handleProcessDied(aidlData: AppletProcessInfo)

    abstract fun runInProcess(process: AppletProcessInfo, block: () -> Unit)

    /**
     * A single instance per host, so the same object is passed to both registerCallback and
     * unregisterCallback.
     */
    private val finAppCallback by lazy {
        HostBaseProcessCallback(this, finAppInfo)
    }

    /**
     * Binder-side receiver of service requests. Most handlers wrap their work in host.runInProcess
     * and then activity.runOnUiThread. Exceptions thrown while replying through the remote
     * callback are caught and printed, so a failed reply never propagates into the host.
     */
    @Suppress("NON_EXPORTABLE_TYPE")
    private class HostBaseProcessCallback(
        private val host: HostBase,
        private val finAppInfo: FinAppInfo
    ) : TagOperations.TagCallback() {
        override fun invokeMainProcessApi(finAppProcess: AppletProcessInfo, script: String, callback: IpcApiCallbacks) {
            host.runInProcess(finAppProcess) {
                host.activity.runOnUiThread {
                    host.callMainProcessApi(script, object : FinSimpleCallback<String>() {
                        override fun onSuccess(data: String) {
                            try {
                                callback.onSuccess(data)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onError(statusCode: Int, message: String?) {
                            try {
                                callback.onError(statusCode, message ?: "")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                }
            }
        }

        override fun requestPagePath(finAppProcess: AppletProcessInfo, callback: IpcApiCallbacks) {
            host.runInProcess(finAppProcess) {
                host.activity.runOnUiThread {
                    host.getPagePath(object : ValueCallback<String?> {
                        override fun onReceiveValue(value: String?) {
                            try {
                                callback.onSuccess(value)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                }
            }
        }

        /**
         * Forwarded directly, without runInProcess or a thread switch.
         */
        override fun moveTaskToFront() {
            host.moveTaskToFront()
        }

        /**
         * Runs the close on runAsync rather than the UI thread, leaving force at its default of
         * false.
         */
        override fun closeApplet(finAppProcess: AppletProcessInfo) {
            host.runInProcess(finAppProcess) {
                runAsync {
                    host.closeApplet()
                }
            }
        }

        /**
         * Forwards viewId but no value callback, so the bridge's own reply is never returned to
         * the caller.
         */
        override fun sendToServiceJSBridge(finAppProcess: AppletProcessInfo, event: String?, params: String?, viewId: Int, callback: IpcApiCallbacks) {
            host.runInProcess(finAppProcess) {
                host.activity.runOnUiThread {
                    host.sendToServiceJSBridge(event, params, viewId)

                    // 直接回调success
                    try {
                        callback.onSuccess("")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Unlike most handlers, this one is not moved to the UI thread; it runs wherever
         * runInProcess executes the block.
         */
        override fun setMemberData(finAppProcess: AppletProcessInfo, appId: String, result: String) {
            host.runInProcess(finAppProcess) {
                host.setMemberData(appId, result)
            }
        }

        override fun requestCurrentPageInfo(finAppProcess: AppletProcessInfo, callback: IpcApiCallbacks) {
            host.runInProcess(finAppProcess) {
                host.activity.runOnUiThread {
                    host.getCurrentPagePathAsync(object : ValueCallback<String?> {
                        override fun onReceiveValue(value: String?) {
                            try {
                                callback.onSuccess(value)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                }
            }
        }

        /**
         * Resolved the same way as requestCurrentPageInfo, through getCurrentPagePathAsync.
         */
        override fun requestCurrentPagePath(finAppProcess: AppletProcessInfo, callback: IpcApiCallbacks) {
            host.runInProcess(finAppProcess) {
                host.activity.runOnUiThread {
                    host.getCurrentPagePathAsync(object : ValueCallback<String?> {
                        override fun onReceiveValue(value: String?) {
                            try {
                                callback.onSuccess(value)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                }
            }
        }

        override fun sendToWebJSBridge(
            finAppProcess: AppletProcessInfo,
            event: String?,
            params: String?,
            viewId: Int,
            callback: IpcApiCallbacks
        ) {
            host.runInProcess(finAppProcess) {
                host.activity.runOnUiThread {
                    host.sendToWebJSBridge(event, params, viewId, object : ValueCallback<String?> {
                        override fun onReceiveValue(value: String?) {
                            try {
                                callback.onSuccess(value)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                }
            }
        }

        /**
         * Forwards to the client's main-process handler. If none is set, the call is skipped and
         * callback is never answered.
         */
        override fun callMainProcessHandler(finAppProcess: AppletProcessInfo, api: String, params: String?, callback: IpcApiCallbacks?) {
            host.runInProcess(finAppProcess) {
                host.activity.runOnUiThread {
                    val callbackAdapter = object : FinSimpleCallback<String>() {
                        override fun onSuccess(data: String) {
                            try {
                                callback?.onSuccess(data)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onError(statusCode: Int, errMsg: String?) {
                            try {
                                callback?.onError(statusCode, errMsg)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    FinAppProcessClient.mainProcessCallHandler?.onMainProcessCall(
                        api,
                        params,
                        callbackAdapter
                    )
                }
            }
        }

        override fun publishEvent(finAppProcess: AppletProcessInfo, event: String, data: String) {
            host.runInProcess(finAppProcess) {
                host.activity.runOnUiThread {
                    host.publishEvent(event, data)
                }
            }
        }

        /**
         * Updates the shared config in memory and writes its JSON back into the activity intent
         * under finAppConfig, so later reads of that extra see the new user fields. Runs on the
         * calling thread without posting to the UI thread.
         */
        override fun updateUserInfo(
            userId: String?,
            channel: String?,
            phone: String?,
            memberUserId: String?
        ) {
            host.finAppConfig.userId = userId
            host.finAppConfig.channel = channel
            host.finAppConfig.phone = phone
            host.finAppConfig.memberUserId = memberUserId
            host.activity.intent.putExtra("finAppConfig", gSon.toJson(host.finAppConfig))
        }

        override fun getProcessId(): Int = Process.myPid()

        override fun getFinAppInfoJson(): String? = Gson().toJson(finAppInfo)

        /**
         * Process-death and connection notices are moved off the calling thread through runAsync.
         */
        override fun onProcessDied(finAppProcess: AppletProcessInfo) {
            runAsync {
                host.handleProcessDied(finAppProcess)
            }
        }

        override fun onServerConnected() {
            runAsync {
                host.onAidlServerConnected()
            }
        }

        override fun getAppId(): String = finAppInfo.appId

        /**
         * The bitmap from the host, possibly null, is passed to the remote callback unchanged.
         */
        override fun capturePicture(finAppProcess: AppletProcessInfo, snapShotWholePage: Boolean, callback: BitmapCallback) {
            host.runInProcess(finAppProcess) {
                host.activity.runOnUiThread {
                    host.capturePicture(snapShotWholePage) { bitmap ->
                        callback.onResult(bitmap)
                    }
                }
            }
        }

        /**
         * Blocks the calling thread for up to 5 seconds while the main thread clears WebView
         * cookies. The array and latch carry the result across threads. If the callback reports
         * true before the wait ends, true is returned. On timeout the initial false is returned.
         * If the wait itself throws, true is returned.
         */
        override fun removeAllCookies(url: String?): Boolean {
            val result = booleanArrayOf(false)
            val latch = CountDownLatch(1)
            Handler(Looper.getMainLooper()).post {
                val webViewCookieManager = WebViewCookieManager()
                webViewCookieManager.removeAllCookies(object : ValueCallback<Boolean?> {
                    override fun onReceiveValue(value: Boolean?) {
                        result[0] = value == true
                        latch.countDown()
                    }
                })
            }
            return try {
                latch.await(5, TimeUnit.SECONDS)
                result[0]
            } catch (throwable: Throwable) {
                FLog.e(TAG, "removeAllCookies", throwable)
                true
            }
        }

        /**
         * Routes by exact name; an unknown funcName does nothing and leaves callback unanswered.
         * The names are matched as written, including changMoreMenuRedDotVisibility.
         */
        override fun dispatchToAppletProcess(finAppProcess: AppletProcessInfo, funcName: String, params: String?, callback: IpcApiCallbacks?) {
            FLog.d(TAG, "dispatchToAppletProcess, funcName: $funcName, params: $params, callback: $callback")
            host.runInProcess(finAppProcess) {
                when (funcName) {
                    "changMoreMenuRedDotVisibility" -> {
                        host.changeMoreMenuRedDotVisibility(params)
                    }
                    "setCurrentPageCapsuleBtnHidden" -> {
                        host.applyCapsuleButtonsHidden(params)
                    }
                    "getCurrentPagePath" -> {
                        host.reportCurrentPagePath(callback)
                    }
                }
            }
        }
    }

    /**
     * Only an AppHost has a current page, so for other hosts the route passed to htmlPageName is
     * null. Exceptions, including those thrown by the callback, are printed and swallowed.
     */
    private fun reportCurrentPagePath(callback: IpcApiCallbacks?) {
        try {
            val page: BasePage? = (this as? AppHost)?.currentPage()
            val path = page?.route
            val htmlPath = htmlPageName(path)
            callback?.onSuccess(htmlPath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Example: {"visible":true} calls setVisible(true), while a missing key, unparsable text or
     * null input all end in setVisible(false).
     */
    private fun changeMoreMenuRedDotVisibility(jsonString: String?) {
        activity.runOnUiThread {
            val json = jsonString.toJsonObject()
            val visible = json?.optBoolean("visible") ?: false
            setVisible(visible)
        }
    }

    /**
     * Each flag acts only when its key holds a JSON boolean; absent or non-boolean values are
     * skipped. Example: {"closeBtnHidden":true} calls setButtonsVisible(null, false) and marks the
     * current page's close button as hidden, without acting on the menu button.
     */
    private fun applyCapsuleButtonsHidden(jsonString: String?) {
        activity.runOnUiThread {
            val json = jsonString.toJsonObject() ?: return@runOnUiThread
            // Capsule buttons exist only on an AppHost, so any other host ignores the request.
            val host = this as? AppHost ?: return@runOnUiThread

            val hideMenu = json.opt("moreMenuHidden") as? Boolean
            val hideClose = json.opt("closeBtnHidden") as? Boolean

            hideMenu?.let {
                host.capsuleView.setButtonsVisible(!it, null)
                host.currentPage()?.setHideMoreMenuBtnTemp(it)
            }

            hideClose?.let {
                host.capsuleView.setButtonsVisible(null, !it)
                host.currentPage()?.setHideCloseBtnTemp(it)
            }
        }
    }

    /**
     * Final and empty, so subclasses cannot react to creation through this hook.
     */
    final override fun onCreate() {}

    /**
     * Unregistering is skipped if the service never connected or its binder is dead, since the
     * remote call could not reach it.
     */
    override fun onDestroy() {
        if (::appAidlServer.isInitialized && appAidlServer.asBinder().isBinderAlive) {
            try {
                appAidlServer.unregisterCallback(finAppCallback)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
        // Unbinding happens whenever a bind was requested, including after onServiceDisconnected.
        if (serviceBound) {
            // Cleared before unbinding, so a second onDestroy does not unbind again.
            serviceBound = false
            activity.unbindService(serviceConnection)
        }
    }

    /**
     * Reuses one headless LifecycleFragment per activity, found by tag, so several hosts on the
     * same activity share one registry. When none exists, it adds one and commits immediately,
     * allowing state loss, so the fragment is attached before the registry is returned.
     */
    private fun FragmentActivity.addLifecycleObserver(observer: LifecycleObserver): LifecycleRegistry {
        var lifecycleRegistry: LifecycleRegistry
        val supportFragmentManager = supportFragmentManager
        val fragment = supportFragmentManager.findFragmentByTag(LIFECYCLE_HOST_FRAGMENT_TAG)
        if (fragment != null && fragment is LifecycleFragment) {
            lifecycleRegistry = fragment.lifecycleRegistry
            lifecycleRegistry.addObserver(observer)
        } else {
            lifecycleRegistry = LifecycleFragment().run {
                this.lifecycleRegistry.addObserver(observer)
                supportFragmentManager.beginTransaction().add(this, LIFECYCLE_HOST_FRAGMENT_TAG).commitNowAllowingStateLoss()
                this.lifecycleRegistry
            }
        }
        return lifecycleRegistry
    }

    companion object {
        private const val TAG = "HostBase"
        private const val LIFECYCLE_HOST_FRAGMENT_TAG = "lifecycle_host_fragment_tag"
    }
}
