/*
 * Adapts the generic Host to the applet's home activity: it attaches the navigation bar, game
 * container and offline web container to the content layout and routes snapshots and page event
 * info to whichever of them matches the applet type. After resumeLaunch, a main-looper Handler
 * polls the applet loader until it is ready, then removes the loading layout and starts service
 * loading once. Transition animation ids are fetched over AIDL in onCreate and handleNewIntent,
 * and are used by back navigation, moveToBack and moveTaskToFront. onCreate must run before
 * resumeLaunch, because the polling Handler is created there.
 */
package com.syvonix.lib.applet.main.host

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.RemoteException
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.Keep
import androidx.core.app.ActivityOptionsCompat

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.ApiHandler
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.GameManager
import com.syvonix.lib.applet.main.NavigationBar2
import com.syvonix.lib.applet.main.PageManager
import com.syvonix.lib.applet.main.getFinAppInfo
import com.syvonix.lib.applet.main.event.AppletApiEvent
import com.syvonix.lib.applet.main.event.AppletApiEventHandler
import com.syvonix.lib.applet.main.offlineweb.OfflineWebManager
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.ext.isFinishingOrDestroyed
import com.syvonix.lib.applet.modules.ext.isNotEmpty
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.orDefaultFrom
import com.syvonix.lib.applet.modules.ext.orEmpty
import com.syvonix.lib.applet.modules.ext.pathWithoutQuery
import com.syvonix.lib.applet.modules.ext.setFlagsUnless
import com.syvonix.lib.applet.modules.ext.stripHtmlSuffix
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.report.model.PageEventInfo
import com.syvonix.lib.applet.page.view.CapsuleView
import com.syvonix.lib.applet.page.view.TabBar2
import com.syvonix.lib.applet.page.view.UsingType
import com.syvonix.lib.applet.sdk.api.CapsuleHandler
import com.syvonix.lib.applet.service.AppServiceView
import com.syvonix.lib.applet.utils.ReflectionUtil
import com.syvonix.lib.applet.utils.getAppName
import com.syvonix.lib.applet.utils.hideSoftInput

/**
 * Forwards every constructor argument unchanged to Host, and also keeps the activity so
 * getActivity can return the concrete FinAppHomeActivity type.
 */
internal class AppHost(
    private val activity: FinAppHomeActivity,
    finAppInfo: FinAppInfo,
    isSingleTask: Boolean,
    isSingleProcess: Boolean,
    registeredApiNameList: List<String>,
    registeredWebApiNameList: List<String>,
    extensionApiWhiteList: List<String>?,
    error: Error?
) : Host(
    activity,
    finAppInfo,
    isSingleTask,
    isSingleProcess,
    registeredApiNameList,
    registeredWebApiNameList,
    extensionApiWhiteList,
    error
) {

    /**
     * Resolved on first access, so the root layout must already contain a view with this id by
     * then; the usage indicators below all go through it.
     */
    val capsuleView: CapsuleView by lazy { getRootLayout().findViewById<CapsuleView>(R.id.capsuleView) }
    val gameManager: GameManager by lazy { GameManager.get(getActivity()) }

    /**
     * Assigned only by the onApplyTheme callback that registerInitCallback installs; getTabBar
     * throws UninitializedPropertyAccessException if it is called before that.
     */
    private lateinit var tabBar: TabBar2
    fun getTabBar(): TabBar2 = tabBar
    fun setTabBar(tabBar: TabBar2) {
        this.tabBar = tabBar
    }

    private var navigationBar: NavigationBar2? = null
    fun getNavigationBar(): NavigationBar2? = navigationBar

    private var webContainer: OfflineWebManager? = null
    fun getWebContainer(): OfflineWebManager? = webContainer

    /**
     * Becomes true on the first completeLaunch and stays true; it keeps startLoading from running
     * more than once.
     */
    private var launched = false
    fun isLaunched() = launched

    /**
     * Holds four animation resource ids keyed by direction, filled only in single-task mode; null
     * means the system's default transitions are used.
     */
    private var transitionAnims: Map<String, Int>? = null

    override fun getActivity(): FinAppHomeActivity = activity

    /**
     * Added at match-parent size; views added to the same content layout later by the init methods
     * below are drawn above it.
     */
    fun initNavigationBar() {
        navigationBar = NavigationBar2(this)
        getContentLayout().addView(
            navigationBar!!.getLayout(),
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
    }

    fun initGameService(gameService: AppServiceView, apisManager: ApiHandler) {
        gameManager.initialize(gameService, apisManager)
        // 游戏这边页面容器
        gameManager.setContainer(getContentLayout())
    }

    /**
     * The web container view is attached before listeners are bound, and the field is assigned
     * last, so webContainer stays null until setup has finished.
     */
    fun initWebContainer(apisManager: ApiHandler) {
        val webManager = OfflineWebManager(this, apisManager)
        getContentLayout().addView(webManager.getContainer(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webManager.bindListeners()
        webContainer = webManager
    }

    /**
     * The tab bar is built only when the config applies its theme, using the config passed to the
     * host rather than the callback argument.
     */
    fun registerInitCallback() {
        getAppConfig().addOnInitializeCallback(object : AppConfig.OnInitializeCallback {
            override fun onApplyTheme(config: AppConfig) {
                setTabBar(TabBar2(getActivity(), getAppConfig()))
            }
        })
    }

    /**
     * FinAppEnv is told about the activity before the superclass runs, and the Handler is created
     * before anything can call checkLaunchReady. The AIDL lambda stores animations only in
     * single-task mode, and a null map from the server leaves transitionAnims unchanged.
     */
    override fun onCreate() {
        FinAppEnv.onActivityCreate(getAppId(), getActivity())
        super.onCreate()
        initHandler()
        invokeAidlServerApi("getActivityTransitionAnim") {
            if (!isSingleTask()) return@invokeAidlServerApi null
            val anims = getActivityTransitionAnim() ?: return@invokeAidlServerApi null
            transitionAnims = mapOf(
                "toFrontEnterAnim" to anims["toFrontEnterAnim"] as Int,
                "toFrontExitAnim" to anims["toFrontExitAnim"] as Int,
                "toBackEnterAnim" to anims["toBackEnterAnim"] as Int,
                "toBackExitAnim" to anims["toBackExitAnim"] as Int
            )
            null
        }
    }

    /**
     * Returns false when uiConfig is absent, so the close button is shown by default.
     */
    fun isTransitionCloseHidden(): Boolean {
        val uiConfig = getFinAppConfig().uiConfig
        return uiConfig != null && uiConfig.isHideTransitionCloseButton
    }

    /**
     * Dispatches a reLaunch of the root path without waiting for a result. Before the timeout, it
     * waits for a signal only if the page manager reports a pending relaunch; if authorization is
     * denied, the pending relaunch is still handled in the completion callback.
     */
    fun relaunch() {
        val rootPath = getAppConfig().rootPath
        dispatchApiEvent(
            AppletApiEvent("reLaunch", rootPath, needResult = false, waitingGranted = true,
                beforeTimeout = object : AppletApiEventHandler {
                    override fun decideNextStep(finAppletApiEvent: AppletApiEvent): AppletApiEventHandler.NextStep {
                        return if (getPageManager()?.handlePendingRelaunch() == true) {
                            AppletApiEventHandler.NextStep.WAIT_FOR_SIGNAL
                        } else {
                            AppletApiEventHandler.NextStep.HANDLE_NEXT_EVENT
                        }
                    }
                }
            )
        ) { authGranted ->
            if (!authGranted) {
                getPageManager()?.handlePendingRelaunch()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The web layout receives the result after the superclass has processed it; for non-web
        // applets webContainer is null and this does nothing.
        webContainer?.getWebLayout()?.onActivityResult(requestCode, resultCode, data)
    }

    fun resetWebContainer() {
        webContainer?.loadContent()
    }

    fun cancelPendingLaunch() {
        // Stops the readiness polling loop by dropping any queued check message.
        handler?.removeMessages(WHAT_LAUNCH_CHECK)
    }

    /**
     * Uses the default close behaviour unless a capsule handler exists and reflection shows it
     * overrides onCloseButtonClick. In that case the handler gets a CloseButtonClickHandler
     * wrapping this host.
     */
    fun onCapsuleCloseClick() {
        val capsuleHandler = FinAppProcessClient.capsuleHandler
        val overrideCloseButton = ReflectionUtil.isMethodOverridden(capsuleHandler, "onCloseButtonClick")
        if (capsuleHandler == null || !overrideCloseButton) {
            closeNavigationBar()
        } else {
            capsuleHandler.onCloseButtonClick(
                getActivity(),
                getAppId(),
                CapsuleHandler.CloseButtonClickHandler(this)
            )
        }
    }

    /**
     * The host is made visible before the server is notified; a RemoteException is only printed,
     * so closing never fails from the caller's view.
     */
    fun closeNavigationBar() {
        setVisible()
        invokeAidlServerApi("onNavigationBarCloseButtonClicked") {
            try {
                onNavigationBarCloseButtonClicked(getAppId())
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            null
        }
    }

    /**
     * Calls for another appId are ignored. launchApplet false finishes the activity, and otherwise
     * readiness polling begins.
     */
    fun resumeLaunch(appId: String, launchApplet: Boolean) {
        if (appId != finAppInfo.appId) {
            FLog.d(TAG, "appId does not match, resumeLaunch is not executed")
            return
        }
        if (!launchApplet) {
            getActivity().finish()
            return
        }
        checkLaunchReady()
    }

    override fun onResume() {
        // The shared PageManager.activeState is set from this host's page manager before the
        // superclass resume, so code running during resume sees this applet's state.
        getPageManager()?.let { PageManager.activeState = it.state }
        super.onResume()
        FinAppEnv.onActivityResume(getAppId(), getActivity())
    }

    /**
     * Skipped in single-task mode. The label is applied at once without an icon and applied again
     * with the avatar once it loads; the title falls back to the app name, then to an empty
     * string.
     */
    fun updateTaskDescription() {
        if (isSingleTask()) return
        val onComplete = { label: String, icon: Bitmap? ->
            val taskDescription = ActivityManager.TaskDescription(label, icon)
            getActivity().setTaskDescription(taskDescription)
        }
        val appTitle = finAppInfo.appTitle.orDefaultFrom { getAppName(getActivity()).orEmpty() }
        onComplete(appTitle, null)
        ImageLoader.get(getActivity()).load(finAppInfo.appAvatar, finAppInfo, TaskAvatarCallback(onComplete, appTitle))
    }

    /**
     * Does nothing unless float mode is configured. Otherwise it applies the configured position
     * and size as margins and dimensions, then, after layout, fires a JavaScript orientationchange
     * event on the current page's web view.
     */
    fun applyFloatWindow() {
        val finAppConfig = getFinAppConfig()
        val uiConfig = finAppConfig.uiConfig
        val floatWindowConfig = uiConfig.floatWindowConfig
        if (floatWindowConfig == null || !floatWindowConfig.floatMode) {
            return
        }
        val lp = (getRootLayout().layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = floatWindowConfig.x
            topMargin = floatWindowConfig.y
            width = floatWindowConfig.width
            height = floatWindowConfig.height
        }
        getRootLayout().layoutParams = lp
        getRootLayout().postInvalidate()

        getRootLayout().post {
            getPageManager()?.getCurrentPage()?.getPageCore()?.getPageWebView()?.let { webView ->
                webView.executeJavaScript("window.dispatchEvent(new Event('orientationchange'))")
            }
        }
    }

    /**
     * For offline web applets the path comes from the container's custom title, then the web
     * view's URL, then "/". The viewId prefers the custom subtitle over the web view's viewId;
     * other applet types defer to Host.
     */
    override fun getPageEventInfo(): PageEventInfo {
        return if (finAppInfo.isOfflineWeb) {
            var path = webContainer?.getCustomTitle().stripHtmlSuffix().pathWithoutQuery()
            if (path.isNullOrEmpty()) {
                val url = webContainer?.getWebLayout()?.getWebView()?.url
                path = if (url.isNotEmpty()) url.toString() else "/"
            }
            val viewId = webContainer?.getCustomSubtitle().orDefault(
                webContainer?.getWebLayout()?.getWebView()?.viewId.toString()
            )
            PageEventInfo(path = path, viewId = viewId)
        } else {
            super.getPageEventInfo()
        }
    }

    /**
     * Delivers null at once when the activity is finishing or destroyed. An offline web snapshot
     * is returned synchronously and is null when there is no container, a game capture may answer
     * later through onGet, and other types use Host.
     */
    override fun capturePicture(
        snapShotWholePage: Boolean,
        onGet: (picture: Bitmap?) -> Unit
    ) {
        if (getActivity().isFinishingOrDestroyed()) {
            onGet(null)
            return
        }
        if (finAppInfo.isOfflineWeb) {
            onGet(webContainer?.snapshot(snapShotWholePage))
        } else if (finAppInfo.isGame) {
            GameManager.get(getActivity()).capturePicture(snapShotWholePage, onGet)
        } else {
            super.capturePicture(snapShotWholePage, onGet)
        }
    }

    /**
     * Restarts by re-sending the activity's own intent. The app info extra is rewritten only when
     * createRestartAppInfo returns a value, and the session id only when one is given. SINGLE_TOP
     * is removed in single-task mode, and the old activity finishes without a transition.
     */
    override fun restartApplet(newSessionId: String?, pagePath: String?, query: String?) {
        FLog.d(TAG, "restartApplet newSessionId:$newSessionId pagePath:$pagePath query:$query")
        val intent = getActivity().intent
        createRestartAppInfo(intent.getStringExtra("EXTRA_FIN_APP_INFO"), pagePath, query)?.let {
            intent.putExtra("EXTRA_FIN_APP_INFO", getGSon().toJson(it))
        }
        newSessionId?.let { intent.putExtra("sessionId", it) }
        if (isSingleTask()) {
            intent.flags = intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP.inv()
        }
        getActivity().startActivity(intent.setFlagsUnless(Intent.FLAG_ACTIVITY_CLEAR_TASK) { !isSingleTask() })
        getActivity().finish()
        getActivity().overridePendingTransition(0, 0)
    }

    /**
     * The superclass is torn down first, then the offline web view, and FinAppEnv is notified
     * last.
     */
    override fun onDestroy() {
        super.onDestroy()
        webContainer?.destroyWebView()
        FinAppEnv.onActivityDestroy(getAppId(), getActivity())
    }

    /**
     * Recreates the activity at once when the service loader asks for it. For a non-relaunch
     * intent with app info, it applies the updated info and then recreates now if the service has
     * not started, or on its next restart if it has. Errors are logged and processing continues.
     */
    fun handleNewIntent(intent: Intent, isRelaunch: Boolean) {
        FLog.d(TAG, "onNewIntent")
        if (getAppletLoader().getServiceLoader().needRecreate()) {
            getActivity().recreate()
            return
        }
        val finAppInfo = intent.getFinAppInfo()
        if (finAppInfo?.pendingRecordAppletLaunch == true) {
            recordAppletLaunch()
        }
        if (!isRelaunch && finAppInfo != null) {
            try {
                applyAppInfo(getAppletLoader().updateAppInfo(finAppInfo))
                if (!isServiceStarted()) {
                    getActivity().recreate()
                    return
                }
                getAppletLoader().getServiceLoader().addRestartCallback {
                    getActivity().recreate()
                }
            } catch (e: Exception) {
                FLog.e(TAG, "onNewIntent error", e)
                e.printStackTrace()
            }
        }
        getAppletLoader().onNewIntent(intent)
        // Unlike onCreate, a null map here resets transitionAnims, so animations from an earlier
        // intent are not reused.
        invokeAidlServerApi("getActivityTransitionAnim") {
            if (!isSingleTask()) return@invokeAidlServerApi null
            val anims = getActivityTransitionAnim() ?: run {
                transitionAnims = null
                return@invokeAidlServerApi null
            }
            transitionAnims = mapOf(
                "toFrontEnterAnim" to anims["toFrontEnterAnim"] as Int,
                "toFrontExitAnim" to anims["toFrontExitAnim"] as Int,
                "toBackEnterAnim" to anims["toBackEnterAnim"] as Int,
                "toBackExitAnim" to anims["toBackExitAnim"] as Int
            )
            null
        }
    }

    /**
     * Single-task mode leaves the applet, finishes the activity and plays the back animations.
     * Otherwise the task is moved back first and onLeaveApplet runs afterwards.
     */
    override fun onBackPressed(noAnimation: Boolean) {
        if (isSingleTask()) {
            onLeaveApplet()
            getActivity().finish()
            transitionAnims?.let {
                getActivity().overridePendingTransition(
                    it["toBackEnterAnim"] ?: 0,
                    it["toBackExitAnim"] ?: 0
                )
            }
        } else {
            moveToBack(noAnimation)
            onLeaveApplet()
        }
    }

    override fun moveTaskToFront() {
        FLog.d(TAG, "moveTaskToFront")
        val activityManager =
            getActivity().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // Options stay null without stored animations, so the system default is used; if
        // ActivityManager cannot be obtained, the task is not moved.
        val options = transitionAnims?.let {
            ActivityOptionsCompat.makeCustomAnimation(
                getActivity(),
                it["toFrontEnterAnim"] ?: 0,
                it["toFrontExitAnim"] ?: 0
            ).toBundle()
        }
        activityManager?.moveTaskToFront(
            getActivity().taskId,
            ActivityManager.MOVE_TASK_NO_USER_ACTION,
            options
        )
    }

    @Keep
    fun notifyUsingLocation(id: Int) {
        reportUsing(id, UsingType.LOCATION)
    }

    @Keep
    fun notifyUsingRecord(id: Int) {
        reportUsing(id, UsingType.RECORD)
    }

    @Keep
    @JvmOverloads
    fun cancelUsing(id: Int, cancelImmediately: Boolean = false) {
        capsuleView.cancelUsing(id, cancelImmediately)
    }

    private fun reportUsing(id: Int, type: UsingType) {
        capsuleView.notifyUsing(id, type)
    }

    /**
     * moveTaskToBack(true) moves the task even when this activity is not its root. noAnimation
     * suppresses any transition, and stored animations apply only otherwise. The returned success
     * flag is ignored by onBackPressed.
     */
    private fun moveToBack(noAnimation: Boolean): Boolean {
        hideSoftInput(getActivity())
        val isSuccess = getActivity().moveTaskToBack(true)
        if (noAnimation) {
            getActivity().overridePendingTransition(0, 0)
        } else {
            transitionAnims?.let {
                getActivity().overridePendingTransition(
                    it["toBackEnterAnim"] ?: 0,
                    it["toBackExitAnim"] ?: 0
                )
            }
        }
        return isSuccess
    }

    /**
     * Re-checks every 20 ms on the main looper with no upper limit, until the loader is ready or
     * cancelPendingLaunch removes the message.
     */
    private fun checkLaunchReady() {
        if (getAppletLoader().isReadyToLaunch()) {
            completeLaunch()
        } else {
            // Check again shortly until the applet is ready
            handler?.sendEmptyMessageDelayed(WHAT_LAUNCH_CHECK, 20L)
        }
    }

    /**
     * The loading layout is removed only when both the service and its page are ready, so an
     * earlier launch leaves it on screen. startLoading runs only on the first completion.
     */
    private fun completeLaunch() {
        if (getAppletLoader().isServiceReady() && getAppletLoader().getServiceLoader().isPageReady()) {
            getActivity().runOnUiThread {
                getRootLayout().removeView(getLoadingLayout())
            }
        }
        if (!launched) {
            getAppletLoader().getServiceLoader().startLoading()
        }
        launched = true
    }

    /**
     * Null until onCreate calls initHandler; before then a retry in checkLaunchReady is silently
     * dropped.
     */
    private var handler: Handler? = null
    private fun initHandler() {
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    WHAT_LAUNCH_CHECK -> {
                        checkLaunchReady()
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "AppHost"
        /**
         * Message code identifying readiness checks, both when posting and when cancelling them.
         */
        private const val WHAT_LAUNCH_CHECK = 0x6000
    }

    /**
     * Load failure leaves the icon-less task description already set. On success, the label and
     * bitmap are handed back on the UI thread, because setTaskDescription touches the activity.
     */
    private inner class TaskAvatarCallback(
        private val onComplete: (label: String, icon: Bitmap?) -> Unit,
        private val label: String
    ) : BitmapCallback {
        override fun onLoadFailure() {
        }

        private inner class AvatarUpdateTask(private val bitmap: Bitmap) : Runnable {
            override fun run() {
                onComplete(label, bitmap)
            }
        }

        override fun onLoadSuccess(r: Bitmap) {
            getActivity().runOnUiThread(AvatarUpdateTask(r))
        }
    }

}
