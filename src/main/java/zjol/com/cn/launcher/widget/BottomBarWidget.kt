/*
 * Runs a bottom navigation bar with four tab areas. Tapping one swaps the matching Fragment in the
 * host activity's FragmentManager, restyles every tab for the light or dark theme, and slides a
 * highlight block under the chosen tab. A long press on the AI button checks login and microphone
 * permission, then runs a VoiceRecognizer. While it runs, a RecorderAnimWidget overlay with a
 * 60-second countdown is shown, and the trimmed recognized text goes to the AI chat route.
 * currentTabId is shared by setItemSelected, switchToTab, applyTheme and updateSelectedIndicator,
 * and recordToken ties recognizer callbacks and the countdown to a single recording session so
 * that stale ones are dropped.
 */
package zjol.com.cn.launcher.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import cn.com.jalvimex.biz.core.callbacks.OnRecorderListener
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.ui.widget.RecorderAnimWidget
import cn.com.jalvimex.biz.core.utils.MessageManager
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.biz.core.utils.VoiceRecognizer
import cn.com.jalvimex.me.fragment.TabMeFragment
import cn.torvavel.news.analytics.GsAnalytics
import cn.torvavel.news.listen.utils.AudioPlayer

import com.hjq.permissions.PermissionDescription
import com.hjq.permissions.PermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.db.SPHelper
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.TextFontWeight
import com.selrovel.core.utils.UIExtKt
import com.selrovel.core.utils.VibratorUtil
import com.selrovel.core.utils.ZBToast

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import zjol.com.cn.fashion.fragment.FashionContainerFragment
import zjol.com.cn.fashion.fragment.FashionVideoContainerFragment
import zjol.com.cn.launcher.R
import zjol.com.cn.launcher.databinding.ModuleLauncherWidgetBottomBarBinding
import zjol.com.cn.news.home.fragment.HomeContainerFragment

/**
 * 底部导航栏：切换 Tab 对应的 Fragment、移动选中色块，并处理 AI 按钮的长按录音，识别结果交给 AI 聊天页。
 */
class BottomBarWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), View.OnClickListener {

    /**
     * Tab ids also serve as fragment tags in switchToTab and as keys for getTabAppearance,
     * getTabIcon and trackTabClick.
     */
    companion object {
        // Tab ID 常量定义
        const val TAB_HOME = 0
        const val TAB_CIRCLE = 1
        /**
         * TAB_AI is left out of fragmentTabIds, so setItemSelected ignores it; the AI button only
         * records or opens the chat page.
         */
        const val TAB_AI = 2
        const val TAB_VIDEO = 3
        const val TAB_MINE = 4

        // 需要 Fragment 管理的 Tab ID 集合
        val fragmentTabIds = setOf(
            TAB_HOME, TAB_CIRCLE, TAB_VIDEO, TAB_MINE
        )
    }

    /**
     * Bundles the views to restyle for one tab with an icon and a text color for each mix of
     * selected/unselected and light/dark; updateTabAppearance picks one of each from those two
     * flags.
     */
    data class TabAppearance(
        val imageView: ImageView,
        val textView: TextView,
        val unselectLightThemeIcon: Int,
        val unselectDarkThemeIcon: Int,
        val selectedLightThemeIcon: Int,
        val selectedDarkThemeIcon: Int,
        @ColorInt
        val unselectLightThemeTextColor: Int,
        @ColorInt
        val unselectDarkThemeTextColor: Int,
        @ColorInt
        val selectedLightThemeTextColor: Int,
        @ColorInt
        val selectedDarkThemeTextColor: Int,
    )

    /**
     * Inflated with this view as parent, so the layout's children become direct children of this
     * ConstraintLayout.
     */
    private val binding = ModuleLauncherWidgetBottomBarBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * init resets this to -1, so the first setItemSelected counts as a change and, since -1 is not
     * in fragmentTabIds, places the indicator without animation.
     */
    private var currentTabId = TAB_HOME
    private var darkTheme = false
    private var onItemSelectedListener: OnItemSelectedListener? = null
    private var voiceRecognizer: VoiceRecognizer? = null
    /**
     * A new Any per recording session; callbacks compare it by identity and bail out once
     * clearRecordState nulls it or a newer session replaces it.
     */
    private var recordToken: Any? = null
    /**
     * Holds only text reported with position 2 or 3; position 1 text is displayed appended to it
     * but never stored.
     */
    private var recognizedText: String = ""
    private var recorderWidget: RecorderAnimWidget? = null
    private var countdownJob: Job? = null
    /**
     * Last value given to updateRecordBtnMarginBottom; startRecord adds the dp_43 dimension to it
     * when positioning a new overlay.
     */
    private var recordBtnMarginBottom = 0
    /**
     * Stays false until the indicator has been placed once without animation; onSizeChanged resets
     * it so the next placement jumps instead of animating from old coordinates.
     */
    private var indicatorInitialized = false

    // 待处理的路由参数（null 表示无待处理路由）
    var mNavType: String? = null
    var mSubNavType: String? = null
    var mCircleCategoryId: Int? = null
    var mShortcutCityName: String? = null
    var mHomePrimaryPage: Int? = null

    /**
     * Called after every setItemSelected that passes the fragmentTabIds check, including
     * reselection of the current tab.
     */
    interface OnItemSelectedListener {
        fun onItemSelected(position: Int, fromUser: Boolean = false)
    }
    /**
     * applyTheme runs while currentTabId is -1, so its selected-tab call does nothing and every
     * fragment tab gets its unselected look; updateSignTips then sets the initial sign dot.
     */
    init {
        currentTabId = -1
        recognizedText = ""
        applyTheme(false)
        initListener()
        updateSignTips()
    }

    /**
     * Only the four tab containers get click listeners; the AI button is driven by the record
     * gesture, where a long press starts recording and a plain tap arrives as onRecorderClick.
     */
    private fun initListener() {
        binding.moduleLauncherClHome.setOnClickListener(this)
        binding.moduleLauncherClCircle.setOnClickListener(this)
        binding.moduleLauncherClVideo.setOnClickListener(this)
        binding.moduleLauncherClMine.setOnClickListener(this)
        binding.moduleLauncherAiRecordGesture.setStartOnLongPress(true)
        binding.moduleLauncherAiRecordGesture.setOnRecordListener(object : OnRecorderListener {
            override fun onRecorderCancel() {
                clearRecordState()
            }

            // A plain tap opens AI chat with no question, behind the same ClickTracker.c() gate as
            // tab clicks.
            override fun onRecorderClick() {
                if (!ClickTracker.c()) {
                    VibratorUtil.a(context)
                    openAiChat()
                    GsAnalytics.event("100019")
                        .pageType("\u5bfc\u822a\u533a")
                        .eventName("\u70b9\u51fbAI")
                        .onEvent()
                }
            }

            override fun onRecorderEnd() {
                finishRecord()
            }

            override fun onRecorderMove(cancel: Boolean, x: Float, y: Float) {
                moveRecord(cancel, x, y)
            }

            override fun onRecorderStart(x: Float, y: Float) {
                startRecordIfPermitted(x, y)
            }
        })
    }

    /**
     * Maps the tapped container to its tab id, with TAB_HOME as the fallback; fromUser is true so
     * a reselect can refresh and analytics fire.
     */
    override fun onClick(view: View) {
        if (!ClickTracker.c()) {
            VibratorUtil.a(context)
            val targetTab = when (view) {
                binding.moduleLauncherClHome -> TAB_HOME
                binding.moduleLauncherClCircle -> TAB_CIRCLE
                binding.moduleLauncherClVideo -> TAB_VIDEO
                binding.moduleLauncherClMine -> TAB_MINE
                else -> TAB_HOME
            }
            setItemSelected(targetTab, true)
        }
    }

    /**
     * The posted call runs after layout, so the selected view's width and left are final when the
     * indicator is measured.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        indicatorInitialized = false
        post { updateSelectedIndicator(animate = false) }
    }

    /**
     * Ends any recording so the recognizer stops and the overlay leaves the activity content view,
     * which is not a child of this bar.
     */
    override fun onDetachedFromWindow() {
        binding.moduleLauncherSelectedBackground.animate().cancel()
        resetRecordGesture()
        super.onDetachedFromWindow()
    }

    fun setItemSelected(tabId: Int, fromUser: Boolean = false) {
        // Ids outside fragmentTabIds, such as TAB_AI or -1, return here with no fragment change
        // and no listener call.
        if (tabId !in fragmentTabIds) return

        // 个人中心 Tab 特殊处理
        if (tabId == TAB_MINE) {
            // Today's yyyyMMdd string parsed as a Long, so any later day compares larger;
            // updateSignTips uses that comparison, and hiding the dot first lets updateMsgCountTip
            // show the count.
            val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
            SPHelper.a().z("sign_date", today.toLong())
            binding.moduleLauncherIvSignTips.visibility = GONE
            updateMsgCountTip()
        }

        // Must run while currentTabId still holds the old tab, because switchToTab uses it to find
        // and hide the outgoing fragment.
        val targetFragment = switchToTab(tabId)

        if (tabId == currentTabId) {
            // On reselect only a user tap refreshes, and only when the fragment is a BaseFragment.
            if (fromUser && targetFragment is BaseFragment) {
                targetFragment.notifyRefresh()
            }
        } else {
            updateTabAppearance(tabId, true)
            if (currentTabId in fragmentTabIds) {
                updateTabAppearance(currentTabId, false)
            }
            // Animates only when coming from a real tab; after init the first selection places the
            // block directly.
            val shouldAnimate = currentTabId in fragmentTabIds
            currentTabId = tabId
            post { updateSelectedIndicator(animate = shouldAnimate) }
        }

        // 通知监听器
        onItemSelectedListener?.onItemSelected(tabId, fromUser)
        if (fromUser) {
            trackTabClick(tabId)
        }
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        onItemSelectedListener = listener
    }

    /**
     * Unknown ids, -1 included, fall back to the home icon; unlike getTabAppearance, TAB_AI
     * returns its icon here.
     */
    fun getTabIcon(tabId: Int): View = when (tabId) {
        TAB_CIRCLE -> binding.moduleLauncherIvCircle
        TAB_AI -> binding.moduleLauncherIvAi
        TAB_VIDEO -> binding.moduleLauncherIvVideo
        TAB_MINE -> binding.moduleLauncherIvMine
        else -> binding.moduleLauncherIvHome
    }

    /** 切换到指定 Tab 的 Fragment，不存在则新建并添加到 FragmentManager */
    fun switchToTab(tabId: Int): Fragment? {
        // Without a FragmentActivity nothing is switched, no pending route is applied and null is
        // returned.
        val activity = context as? FragmentActivity
            ?: return null
        val fm = activity.supportFragmentManager
        // Tagging by tab id lets findFragmentByTag reuse the same fragment across switches instead
        // of creating a new one.
        val fragmentTag = "$tabId"
        var targetFragment = fm.findFragmentByTag(fragmentTag)

        // A reselect runs no transaction; the fragment is only looked up and receives any pending
        // route.
        if (tabId != currentTabId) {
            fm.beginTransaction().apply {
                // 仅当前 Tab 有对应 Fragment 时才隐藏它
                currentTabId.takeIf { it in fragmentTabIds }?.let {
                    fm.findFragmentByTag("$it")?.let { current ->
                        hide(current)
                        // The outgoing fragment stays added but is capped at STARTED, so it leaves
                        // RESUMED, while the incoming one is allowed up to RESUMED.
                        setMaxLifecycle(current, Lifecycle.State.STARTED)
                    }
                }
                if (targetFragment == null) {
                    // createTabFragment returns null for ids without a fragment; then only the
                    // hide is committed and the method returns null.
                    targetFragment = createTabFragment(tabId)
                    targetFragment?.let {
                        add(R.id.launcher_content, it, fragmentTag)
                        setMaxLifecycle(it, Lifecycle.State.RESUMED)
                    }
                } else {
                    show(targetFragment!!)
                    setMaxLifecycle(targetFragment!!, Lifecycle.State.RESUMED)
                }
                // commitAllowingStateLoss does not throw after state is saved, and
                // executePendingTransactions then runs the transaction at once, before the pending
                // route is applied.
                commitAllowingStateLoss()
            }
            fm.executePendingTransactions()
        }

        // 如果有待处理的路由参数，自动应用并重置
        applyPendingNavToFragment(targetFragment)

        return targetFragment
    }

    /** 根据当前缓存的路由参数，调用对应 Fragment 的导航方法 */
    fun applyPendingNavToFragment(fragment: Fragment?) {
        // Each branch consumes and clears only the fields it uses, so a route applies once; fields
        // stay pending while a fragment of another type is shown, and with mNavType null or empty
        // the FashionContainerFragment branch leaves mCircleCategoryId untouched.
        when (fragment) {
            is HomeContainerFragment -> {
                // 先切换主 Tab，再处理导航类型
                mHomePrimaryPage?.let { page -> fragment.selectTab(page) }
                // Cleared even when it was null, so a page selection never outlives one visit to
                // the home container.
                mHomePrimaryPage = null
                val type = mNavType
                if (!type.isNullOrEmpty()) {
                    fragment.openNewsSearch(type, mShortcutCityName, mSubNavType)
                    mNavType = null; mSubNavType = null; mShortcutCityName = null
                }
            }
            is FashionContainerFragment -> {
                val type = mNavType
                if (!type.isNullOrEmpty()) {
                    fragment.switchTab(type, mCircleCategoryId)
                    mNavType = null; mCircleCategoryId = null
                }
            }
            is FashionVideoContainerFragment -> {
                val type = mNavType
                if (!type.isNullOrEmpty()) {
                    fragment.switchTab(type)
                    mNavType = null
                }
            }
        }
    }

    /** 创建 Tab 对应的 Fragment，无对应 Fragment 时返回 null */
    fun createTabFragment(tabId: Int): Fragment? {
        // Always builds a new instance; reuse is handled by the tag lookup in switchToTab.
        return when (tabId) {
            TAB_HOME -> HomeContainerFragment()
            TAB_CIRCLE -> FashionContainerFragment()
            TAB_VIDEO -> FashionVideoContainerFragment()
            TAB_MINE -> TabMeFragment()
            else -> null
        }
    }

    private fun startRecordIfPermitted(x: Float, y: Float) {
        val activity = context as? FragmentActivity ?: return
        // Checks run in order: activity state, login (redirecting to the login route instead of
        // recording), clearing of any earlier session, then microphone permission.
        if (!UIExtKt.j(activity) || !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        if (!UserBiz.getInstance().isLoginUser) {
            Nav.with(activity).to(APIManager.uri(activity, R.string.router_path_login))
            return
        }
        // Discards the token, recognizer and overlay of any earlier session before deciding
        // whether to record.
        clearRecordState()
        if (!XXPermissions.z(activity, PermissionLists.X0())) {
            // Touch is disabled before asking for permission, and the result callback is empty, so
            // no recording starts from this press.
            binding.moduleLauncherAiRecordGesture.setTouchEnable(false)
            XXPermissions.h0(activity)
                .D(PermissionLists.X0())
                .u(PermissionInterceptor(2))
                .f(PermissionDescription())
                .G { _, _ ->
                    // 授权结果无需处理
                }
            return
        }
        startRecord(activity, x, y)
    }

    private fun moveRecord(cancel: Boolean, x: Float, y: Float) {
        // Forwarded only while an overlay exists.
        recorderWidget?.onRecordMove(cancel, x, y)
    }

    /**
     * A release over the cancel zone discards the whole session; otherwise the countdown and
     * overlay end and the recognizer is stopped, but recordToken and voiceRecognizer stay set so a
     * final position-3 result can still open chat.
     */
    private fun finishRecord() {
        if (binding.moduleLauncherAiRecordGesture.isSlideCancel()) {
            clearRecordState()
            return
        }
        countdownJob?.cancel()
        countdownJob = null

        val anim = recorderWidget
        if (anim != null) {
            (anim.parent as? ViewGroup)?.removeView(anim)
        }
        recorderWidget = null

        voiceRecognizer?.stop()
    }

    private fun clearRecordState() {
        // The token is nulled and the field cleared before stop(), so callbacks raised while
        // stopping fail the token check; repeat calls just re-clear null fields.
        recordToken = null
        val recognizer = voiceRecognizer
        voiceRecognizer = null
        recognizer?.stop()
        countdownJob?.cancel()
        countdownJob = null
        recorderWidget?.let { (it.parent as? ViewGroup)?.removeView(it) }
        recorderWidget = null
        recognizedText = ""
    }

    /** 启动录音：创建语音识别器，成功后在 Activity content 视图上添加录音动画浮层并开始计时 */
    fun startRecord(activity: FragmentActivity, x: Float, y: Float) {
        // Besides activity state, the gesture must still be long-pressed with touch enabled, so a
        // press released during the earlier checks starts nothing.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) || !isAttachedToWindow || !binding.moduleLauncherAiRecordGesture.isLongPressed || !binding.moduleLauncherAiRecordGesture.isTouchEnable) {
            return
        }
        // A visible overlay means a session is already running.
        if (recorderWidget?.visibility == VISIBLE) {
            return
        }
        AudioPlayer.getInstance().takeIf { it.isPlayerAvailable }?.pause()

        val token = Any()
        recordToken = token
        recognizedText = ""
        val recognizer = VoiceRecognizer(object : VoiceRecognizer.VoiceRecognitionCallback {
            // Position 1 shows stored text plus the new piece, positions 2 and 3 append it, and
            // only 3 ends the session; with "ab" stored, a position-1 "c" shows "abc" but keeps
            // "ab", and a position-2 "cd" stores "abcd".
            override fun onResult(result: String, position: Int) {
                activity.runOnUiThread {
                    if (recordToken !== token || !UIExtKt.j(activity)) return@runOnUiThread

                    when (position) {
                        1 -> recorderWidget?.updateContent(recognizedText + result)
                        2, 3 -> {
                            recognizedText += result
                            recorderWidget?.updateContent(recognizedText)
                        }
                    }

                    if (position != 3) return@runOnUiThread

                    // A final result arriving while the finger is on the cancel zone disables the
                    // gesture and drops the text.
                    if (binding.moduleLauncherAiRecordGesture.isLongPressed && binding.moduleLauncherAiRecordGesture.isSlideCancel()) {
                        resetRecordGesture()
                        return@runOnUiThread
                    }
                    // Trimmed before clearRecordState resets recognizedText; whitespace-only
                    // results open nothing.
                    val content = recognizedText.trim()
                    clearRecordState()
                    if (content.isNotEmpty()) {
                        openAiChat(content)
                    }
                }
            }

            override fun onError(error: String?) {
                activity.runOnUiThread {
                    if (recordToken !== token || !UIExtKt.j(activity)) return@runOnUiThread
                    clearRecordState()
                    // Falls back to a fixed message when the error is null or empty.
                    ZBToast.f(activity, error?.takeIf { it.isNotEmpty() } ?: "\u5f55\u97f3\u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u91cd\u8bd5")
                }
            }

            override fun onVolumeChanged(volume: Int) {
                activity.runOnUiThread {
                    if (recordToken !== token || !UIExtKt.j(activity)) return@runOnUiThread
                    // Clamped to 0..9 and scaled to 0..1, so 4 gives about 0.44 and 12 gives 1.0.
                    recorderWidget?.setVoiceProgress(volume.coerceIn(0, 9) / 9f)
                }
            }
        })
        voiceRecognizer = recognizer
        // Clears and warns only if this session still owns the token, since a callback during
        // start may already have ended it.
        if (!recognizer.start()) {
            if (recordToken === token) {
                clearRecordState()
                ZBToast.f(activity, "\u5f55\u97f3\u542f\u52a8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
            }
            return
        }
        // If start succeeded but a callback during start ended or replaced the session, no overlay
        // is created.
        if (recordToken !== token) {
            return
        }

        val contentRoot = activity.findViewById<ViewGroup>(android.R.id.content) ?: run {
            clearRecordState()
            return
        }

        val widget = RecorderAnimWidget(activity)
        // Added full size to the activity content view, so it covers the screen area above this
        // bar.
        contentRoot.addView(widget, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        recorderWidget = widget
        // Offset is recordBtnMarginBottom plus dp_43, the same sum updateRecordBtnMarginBottom
        // applies to a live overlay.
        widget.updateRecordBtnMarginBottom(recordBtnMarginBottom + UIExtKt.i(R.dimen.dp_43,activity))
        widget.onRecordTouch(x, y)
        widget.onRecordMove(false, x, y)
        widget.updateContent(null)
        widget.countdown(0)

        // Ticks once per second on the activity lifecycleScope: tick 1 shows 59 and tick 60
        // reaches 0, which disables touch and calls finishRecord so the final result can still
        // arrive; a changed token stops the loop.
        countdownJob = activity.lifecycleScope.launch {
            for (i in 1..60) {
                delay(1000)
                if (recordToken !== token || !UIExtKt.j(activity)) {
                    break
                }
                val remainingSeconds = 60 - i
                if (remainingSeconds == 0) {
                    binding.moduleLauncherAiRecordGesture.setTouchEnable(false)
                    finishRecord()
                    break
                }
                recorderWidget?.countdown(remainingSeconds.toLong())
            }
        }
        GsAnalytics.event("100019")
            .pageType("\u5bfc\u822a\u533a")
            .eventName("\u70b9\u51fbAI")
            .onEvent()
    }

    fun applyTheme(dark: Boolean) {
        // darkTheme is stored first because updateTabAppearance reads it; the current tab is then
        // restyled as selected and every other fragment tab as unselected.
        darkTheme = dark
        binding.moduleLauncherBlurBackground.a(dark)
        binding.moduleLauncherIvAi.setImageResource(
            if (dark) R.mipmap.module_launcher_ic_tab_ai_dark_theme else R.mipmap.module_launcher_ic_tab_ai_light_theme
        )
        binding.moduleLauncherSelectedBackground.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, if (dark) R.color.color_39393b else R.color.color_e2e2e4)
        )
        updateTabAppearance(currentTabId, true)
        fragmentTabIds.forEach { tabId ->
            if (tabId != currentTabId) {
                updateTabAppearance(tabId, false)
            }
        }
        invalidate()
    }

    /** 获取各 Tab 对应的图标、文字 View 及选中/未选中状态下的颜色和图标资源 */
    private fun getTabAppearance(tabId: Int): TabAppearance? = when (tabId) {
        // Colors are resolved through ContextCompat on every call, so each lookup builds a new
        // TabAppearance.
        TAB_HOME -> TabAppearance(
            binding.moduleLauncherIvHome,
            binding.moduleLauncherTvHome,
            R.mipmap.module_launcher_ic_tab_home_light_theme_unselected,
            R.mipmap.module_launcher_ic_tab_home_dark_theme_unselected,
            R.mipmap.module_launcher_ic_tab_home_light_theme_selected,
            R.mipmap.module_launcher_ic_tab_home_light_theme_selected,
            Color.BLACK,
            ContextCompat.getColor(context, R.color.color_fefefe),
            ContextCompat.getColor(context, R.color.color_main),
            ContextCompat.getColor(context, R.color.color_main),
        )

        TAB_CIRCLE -> TabAppearance(
            binding.moduleLauncherIvCircle,
            binding.moduleLauncherTvCircle,
            R.mipmap.module_launcher_ic_tab_circle_light_theme_unselected,
            R.mipmap.module_launcher_ic_tab_circle_dark_theme_unselected,
            R.mipmap.module_launcher_ic_tab_circle_light_theme_selected,
            R.mipmap.module_launcher_ic_tab_circle_light_theme_selected,
            Color.BLACK,
            ContextCompat.getColor(context, R.color.color_fefefe),
            ContextCompat.getColor(context, R.color.color_main),
            ContextCompat.getColor(context, R.color.color_main),
        )

        TAB_VIDEO -> TabAppearance(
            binding.moduleLauncherIvVideo,
            binding.moduleLauncherTvVideo,
            R.mipmap.module_launcher_ic_tab_video_light_theme_unselected,
            R.mipmap.module_launcher_ic_tab_video_dark_theme_unselected,
            R.mipmap.module_launcher_ic_tab_video_light_theme_selected,
            R.mipmap.module_launcher_ic_tab_video_dark_theme_selected,
            Color.BLACK,
            ContextCompat.getColor(context, R.color.color_fefefe),
            ContextCompat.getColor(context, R.color.color_main),
            ContextCompat.getColor(context, R.color.color_069bfb),
        )

        TAB_MINE -> TabAppearance(
            binding.moduleLauncherIvMine,
            binding.moduleLauncherTvMine,
            R.mipmap.module_launcher_ic_tab_mine_light_theme_unselected,
            R.mipmap.module_launcher_ic_tab_mine_dark_theme_unselected,
            R.mipmap.module_launcher_ic_tab_mine_light_theme_selected,
            R.mipmap.module_launcher_ic_tab_mine_light_theme_selected,
            Color.BLACK,
            ContextCompat.getColor(context, R.color.color_fefefe),
            ContextCompat.getColor(context, R.color.color_main),
            ContextCompat.getColor(context, R.color.color_main),
        )

        else -> null
    }

    /** 更新单个 Tab 的视觉状态：选中/未选中、图标、文字颜色、Bold 等 */
    fun updateTabAppearance(tabId: Int, isSelected: Boolean) {
        // Ids without an appearance, TAB_AI and -1, leave all views unchanged.
        val tabAppearance = getTabAppearance(tabId) ?: return

        // Picks one of four icons from the two flags, e.g. selected in dark theme uses
        // selectedDarkThemeIcon.
        tabAppearance.imageView.setImageResource(
            when {
                !isSelected && !darkTheme -> tabAppearance.unselectLightThemeIcon
                !isSelected && darkTheme -> tabAppearance.unselectDarkThemeIcon
                isSelected && !darkTheme -> tabAppearance.selectedLightThemeIcon
                else -> tabAppearance.selectedDarkThemeIcon
            }
        )

        // Passes BOLD for the selected tab and NORMAL otherwise to UIExtKt.u.
        UIExtKt.u(
            tabAppearance.textView,
            if (isSelected) TextFontWeight.BOLD else TextFontWeight.NORMAL
        )

        tabAppearance.textView.setTextColor(
            when {
                !isSelected && !darkTheme -> tabAppearance.unselectLightThemeTextColor
                !isSelected && darkTheme -> tabAppearance.unselectDarkThemeTextColor
                isSelected && !darkTheme -> tabAppearance.selectedLightThemeTextColor
                else -> tabAppearance.selectedDarkThemeTextColor
            }
        )
    }

    /** 更新"签到"小红点提示：当前日期大于缓存的签到日期时显示，否则隐藏 */
    fun updateSignTips() {
        // Defaults to 0 when no date is stored, so the dot shows until the Mine tab is first
        // selected, and again on each later day.
        val cacheTime = SPHelper.a().i("sign_date", 0L)
        //获取当前日期，格式 yyyyMMdd
        val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        val formattedToday = today.toLong()

        binding.moduleLauncherIvSignTips.visibility =
            if (formattedToday > cacheTime) View.VISIBLE else View.GONE
    }

    fun updateMsgCountTip() {
        // 签到红点显示时不显示消息数
        if(binding.moduleLauncherIvSignTips.visibility == View.VISIBLE){
            binding.moduleLauncherMsgCountTip.visibility = View.GONE
            return
        }

        val msgCount = MessageManager.getInstance().getUnreadMessageCountExcludeHot()

        // Counts of 0 or less hide the badge; 7 shows "7" and 150 shows "99+".
        binding.moduleLauncherMsgCountTip.visibility = if (msgCount > 0) View.VISIBLE else View.GONE
        if (msgCount > 0) {
            binding.moduleLauncherMsgCountTip.text = if (msgCount > 99) "99+" else "$msgCount"
        }
    }

    /** 根据 Tab ID 映射到统计事件名发送打点 */
    fun trackTabClick(tabId: Int) {
        val eventCode: String
        val eventName: String
        // Ids without an event, such as TAB_AI, return without sending anything; the event name
        // joins a fixed prefix with the per-tab name.
        when (tabId) {
            TAB_HOME -> { eventCode = "100018"; eventName = "\u9996\u9875" }
            TAB_CIRCLE -> { eventCode = "100021"; eventName = "\u6f6e\u5708" }
            TAB_VIDEO -> { eventCode = "100020"; eventName = "\u6f6e\u9e23\u53f7" }
            TAB_MINE -> { eventCode = "100016"; eventName = "\u6211\u7684" }
            else -> return
        }
        GsAnalytics.event(eventCode)
            .pageType("\u5bfc\u822a\u533a")
            .eventName("\u70b9\u51fb$eventName")
            .onEvent()
    }

    /** 重置录音手势：禁用手势触摸并清除所有录音状态 */
    fun resetRecordGesture() {
        // Touch is disabled before clearing, so the current press cannot start a new recording.
        binding.moduleLauncherAiRecordGesture.setTouchEnable(false)
        clearRecordState()
    }

    /** 设置录音按钮底部间距，并同步到正在显示的录音浮层 */
    fun updateRecordBtnMarginBottom(marginBottom: Int) {
        // Stored for later overlays and pushed to a live one with the same dp_43 offset
        // startRecord uses.
        recordBtnMarginBottom = marginBottom
        recorderWidget?.updateRecordBtnMarginBottom(marginBottom + UIExtKt.i(R.dimen.dp_43, context))
    }

    /** 更新选中色块指示器的位置和大小：根据当前 Tab 宽度计算，并按需动画移动 */
    fun updateSelectedIndicator(animate: Boolean) {
        // Returns for -1 or TAB_AI, leaving the block where it was.
        val selectedView = when (currentTabId) {
            TAB_HOME -> binding.moduleLauncherClHome
            TAB_CIRCLE -> binding.moduleLauncherClCircle
            TAB_VIDEO -> binding.moduleLauncherClVideo
            TAB_MINE -> binding.moduleLauncherClMine
            else -> return
        }
        // An unmeasured view returns without setting indicatorInitialized, so the later call from
        // onSizeChanged places it directly.
        if (selectedView.width <= 0) return

        val indicator = binding.moduleLauncherSelectedBackground
        val horizontalGap = UIExtKt.i(R.dimen.dp_3,context)//左右各 3dp 的内边距
        // Width minus the dp_3 gap on each side; if dp_3 resolves to 9px, a 120px tab gives 102px.
        val width = (selectedView.width - horizontalGap * 2).coerceAtLeast(0)
        if (width == 0) return
        if (indicator.layoutParams.width != width) {
            indicator.layoutParams = indicator.layoutParams.apply {
                this.width = width
            }
        }
        // Translation is relative to the block's laid-out left; with the numbers above it is
        // tab.left + 9 - indicator.left, centring the block.
        val targetTranslationX = selectedView.left + (selectedView.width - width) / 2f - indicator.left
        indicator.animate().cancel()
        // Animates only after one direct placement; otherwise it jumps, becomes visible and marks
        // itself initialized.
        if (animate && indicatorInitialized) {
            indicator.animate()
                .translationX(targetTranslationX)
                .setDuration(250L)
                .start()
        } else {
            indicator.translationX = targetTranslationX
            indicator.visibility = VISIBLE
            indicatorInitialized = true
        }
    }

    /** 判断签到小红点当前是否处于展示状态 */
    fun isSignTipsVisible(): Boolean {
         // Reads only the view's visibility, so it reflects the last updateSignTips or Mine
         // selection.
         return  binding.moduleLauncherIvSignTips.visibility == VISIBLE
    }

    /** 启动 AI 聊天页；若有语音文本则通过 question 查询参数传递 */
    fun openAiChat(question: String? = null) {
        // Needs a FragmentActivity, UIExtKt.j true and an attached bar; an empty question is left
        // out of the query, and the page enters with a slide-in animation while the current page
        // has no exit animation.
        val activity = context as? FragmentActivity ?: return
        if (!UIExtKt.j(activity) || !isAttachedToWindow) {
            return
        }
        val builder = APIManager.uriBuilder(activity, R.string.router_path_ai_chat)
        question?.takeIf { it.isNotEmpty() }?.let {
            builder.appendQueryParameter("question", it)
        }
        val bundle = ActivityOptionsCompat.makeCustomAnimation(
            activity,
            R.anim.module_core_anim_slide_in_bottom,
            0
        ).toBundle()
        Nav.with(activity)
            .setActivityAnimationOptions(bundle)
            .to(builder.build().toString())

    }
}
