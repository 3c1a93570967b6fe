/*
 * Hosts a top tab bar over two stacked child fragments: a reading page (TorchFragment) and a
 * listening page (AudioSquareFragment), plus buttons that open pages by URL. After the view is
 * created, initView sets the system bars and the insets listener, then initData subscribes to
 * InitializeResources; on success, bindResources rebuilds the children and decides which entries
 * to show. onClick swaps the visible child through show/hide, and switchTab either simulates a tab
 * click or stores the wanted tab in currentTab for the next bindResources. The audio child reports
 * a background alpha, kept in bgAlpha and applied to whichever top background is in use.
 */
package zjol.com.cn.news.other.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.model.ResourceBiz
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.InitializeResources
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.listen.fragment.AudioSquareFragment
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.utils.AppUtils
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.setHeight
import com.selrovel.core.utils.setPaddingTop
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsFragmentReadVisionListenBinding

/**
 * Gets window inset updates as an OnWindowInsetsListener and handles taps on all five top entries
 * as a View.OnClickListener.
 */
class ReadVisionListenFragment : BaseFragment(), View.OnClickListener, OnWindowInsetsListener {
    private var torchFragment: TorchFragment? = null
    private var audioFragment: AudioSquareFragment? = null
    /**
     * Compared by identity with torchFragment and audioFragment to choose between switching tabs
     * and refreshing the current one.
     */
    private var currentFragment: Fragment? = null
    private var visionUrl: String? = null
    private var gameUrl: String? = null
    private var aiStudyUrl: String? = null
    /**
     * Last alpha reported by the audio child; stays 0 until the first report and is reapplied
     * whenever the listening tab is selected.
     */
    private var bgAlpha = 0f
    private lateinit var mBinding: ModuleNewsFragmentReadVisionListenBinding
    /**
     * Holds only "torch" or "audio" and is read only in bindResources, so a value set later takes
     * effect on the next load.
     */
    private var currentTab = "torch"  // 默认选中阅读 Tab

    /** 获取当前显示的子 Fragment */
    fun getCurrentFragment(): Fragment? = currentFragment

    /**
     * 设置状态栏与导航栏样式，并通知宿主 Activity 更新页面样式
     */
    private fun applySystemBars() {
        SystemBarUtils.setStatusBarAppearance(activity?.window, true)
        SystemBarUtils.setNavigationBarAppearance(activity?.window, true, Color.WHITE)
        (activity as? MainActivityInterface)?.updatePageStyle(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ModuleNewsFragmentReadVisionListenBinding.inflate(inflater, container, false)
        return mBinding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onDestroyView() {
        (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // 支持 show/hide 切换，页面重新显示时恢复正确样式
        if (!hidden) {
            applySystemBars()
        }
    }

    private fun initView() {
        // A hidden fragment skips this so it does not override the bars of the page actually on
        // screen; onHiddenChanged applies them when it is shown.
        if (!isHidden) {
            applySystemBars()
        }
        // 注册窗口 insets 监听器，处理状态栏高度变化
        (activity as? BaseActivity)?.registerWindowInsetsListener(this)
        // Retry runs initData again, which shows the loading state before subscribing.
        mBinding.loadPlaceholder.setOnRetryClickListener { initData() }
    }

    private fun initData() {
        mBinding.loadPlaceholder.showLoading()
        // The success path uses !! on resourceBiz, so a null result throws; the failure path
        // leaves the error state, which switchTab and notifyRefresh check to decide on reloading.
        InitializeResources.getInstance().subscribe(
            false,
            { resourceBiz ->
                bindResources(resourceBiz!!)
            },
            { throwable ->
                mBinding.loadPlaceholder.showError()
            })
    }

    private fun bindResources(resourceBiz: ResourceBiz) {
        mBinding.loadPlaceholder.hide()
        // Children found by tag are removed first, so a retry or reload does not stack duplicates;
        // removals and adds go into one transaction.
        childFragmentManager.beginTransaction().let { transaction ->
            childFragmentManager.findFragmentByTag("torch")?.let { transaction.remove(it) }
            childFragmentManager.findFragmentByTag("audio")?.let { transaction.remove(it) }
            // The reading tab needs its switch on, a non-empty torch_url, and either no config or
            // an android_shenhe_version that differs from the app version name. When the two
            // match, this entry and the vision, game and AI study entries all hide, leaving only
            // listening.
            if (SettingBiz.get().isTorchSwitchEnable && !resourceBiz.torch_url.isNullOrEmpty()
                && (resourceBiz.common_config_info == null
                        || resourceBiz.common_config_info?.android_shenhe_version != AppUtils.getVersionName(
                    context
                ))
            ) {
                mBinding.moduleNewsRead.visibility = View.VISIBLE
                // The tag "torch" is what the removal step above finds on the next load.
                torchFragment = TorchFragment.newInstance(resourceBiz.torch_url)
                transaction.add(mBinding.moduleNewsFragmentContainer.id, torchFragment!!, "torch")
                if (currentTab == "torch") {
                    transaction.show(torchFragment!!)
                    currentFragment = torchFragment
                    mBinding.moduleNewsBgTab.alpha = 1f
                    mBinding.moduleNewsBgAudio.alpha = 0f
                    mBinding.moduleNewsRead.typeface = Typeface.DEFAULT_BOLD
                    mBinding.moduleNewsReadIndicator.visibility = View.VISIBLE
                } else {
                    transaction.hide(torchFragment!!)
                }
            } else {
                currentTab = "audio"  // 阅读Tab不可用，自动回退到听潮Tab
                mBinding.moduleNewsRead.visibility = View.GONE
            }
            // Same three-part check as the reading tab; the stored URL is what onClick later
            // opens.
            if (SettingBiz.get().isMediaSwitchEnable && !resourceBiz.common_resource_info?.media_url.isNullOrEmpty()
                && (resourceBiz.common_config_info == null || resourceBiz.common_config_info?.android_shenhe_version != AppUtils.getVersionName(context))
            ) {
                visionUrl = resourceBiz.common_resource_info?.media_url
                mBinding.moduleNewsVision.visibility = View.VISIBLE
            } else {
                mBinding.moduleNewsVision.visibility = View.GONE
            }
            if (SettingBiz.get().isGameSwitchEnable && !resourceBiz.common_resource_info?.game_url.isNullOrEmpty()
                && (resourceBiz.common_config_info == null || resourceBiz.common_config_info?.android_shenhe_version != AppUtils.getVersionName(context))
            ) {
                gameUrl = resourceBiz.common_resource_info?.game_url
                mBinding.moduleNewsGame.visibility = View.VISIBLE
            } else {
                mBinding.moduleNewsGame.visibility = View.GONE
            }
            if (SettingBiz.get().isAIStudySwitchEnable && !resourceBiz.common_resource_info?.ai_platform_url.isNullOrEmpty()
                && (resourceBiz.common_config_info == null || resourceBiz.common_config_info?.android_shenhe_version != AppUtils.getVersionName(context))
            ) {
                aiStudyUrl = resourceBiz.common_resource_info?.ai_platform_url
                mBinding.moduleNewsAiStudy.visibility = View.VISIBLE
            } else {
                mBinding.moduleNewsAiStudy.visibility = View.GONE
            }
            // Visible when any of the four entries is visible. This choice also decides whether
            // the alpha goes to moduleNewsBgTab or moduleNewsBgAudio.
            mBinding.moduleNewsReadVisionListenContainer.visibility =
                if (mBinding.moduleNewsRead.visibility == View.VISIBLE || mBinding.moduleNewsVision.visibility == View.VISIBLE
                    || mBinding.moduleNewsGame.visibility == View.VISIBLE || mBinding.moduleNewsAiStudy.visibility == View.VISIBLE
                ) View.VISIBLE else View.GONE
            // The audio child is created on every load, whatever the switches say, so the
            // listening page is always available.
            audioFragment = AudioSquareFragment(false) { alpha ->
                bgAlpha = alpha
                if (mBinding.moduleNewsReadVisionListenContainer.visibility == View.VISIBLE) {
                    mBinding.moduleNewsBgTab.alpha = bgAlpha
                } else {
                    mBinding.moduleNewsBgAudio.alpha = bgAlpha
                }
            }
            transaction.add(mBinding.moduleNewsFragmentContainer.id, audioFragment!!, "audio")
            if (currentTab == "audio") {
                transaction.show(audioFragment!!)
                // Bold text and the indicator apply only when the tab bar is shown; otherwise
                // there is no visible tab to mark.
                if (mBinding.moduleNewsReadVisionListenContainer.visibility == View.VISIBLE) {
                    mBinding.moduleNewsListen.typeface = Typeface.DEFAULT_BOLD
                    mBinding.moduleNewsListenIndicator.visibility = View.VISIBLE
                }
                currentFragment = audioFragment
                // 恢复听潮背景 alpha
                if (mBinding.moduleNewsReadVisionListenContainer.visibility == View.VISIBLE) {
                    mBinding.moduleNewsBgTab.alpha = bgAlpha
                } else {
                    mBinding.moduleNewsBgAudio.alpha = bgAlpha
                }
            } else {
                transaction.hide(audioFragment!!)
            }
            // Allows the commit even after state was saved, since the callback can arrive late;
            // such a transaction may be lost on restore.
            transaction.commitAllowingStateLoss()
            // Listeners are set after each load; setting them again replaces the earlier ones.
            mBinding.moduleNewsRead.setOnClickListener(this)
            mBinding.moduleNewsVision.setOnClickListener(this)
            mBinding.moduleNewsListen.setOnClickListener(this)
            mBinding.moduleNewsGame.setOnClickListener(this)
            mBinding.moduleNewsAiStudy.setOnClickListener(this)
        }
    }

    /**
     * 从外部切换 Tab：
     * - "torch"  → 阅读 Tab
     * - "audio"  → 听潮 Tab
     * 数据尚未加载完成时先记录目标 Tab，加载失败时重新加载。
     */
    fun switchTab(type: String) {
        if (type != "torch" && type != "audio") return
        // A non-null audioFragment means bindResources has run. The tab then changes through a
        // simulated click, so the UI changes and analytics match a real tap.
        if (::mBinding.isInitialized && audioFragment != null) {
            if (type == "torch") {
                if (torchFragment != null && currentFragment != torchFragment) {
                    mBinding.moduleNewsRead.callOnClick()
                }
            } else if (type == "audio") {
                // Without a reading tab there is nothing to switch away from, so the request is
                // ignored.
                if (torchFragment != null && currentFragment != audioFragment) {
                    mBinding.moduleNewsListen.callOnClick()
                }
            }
            return
        }
        // Before any data arrives, the target is only stored; for example, switchTab("audio")
        // during loading makes bindResources show the audio child first.
        currentTab = type
        // If the last load failed, reload now so the stored tab is used.
        if (::mBinding.isInitialized && mBinding.loadPlaceholder.isShowError) {
            initData()
        }
    }

    override fun notifyRefresh() {
        super.notifyRefresh()
        // While the error state shows there are no children, so reloading is the only useful
        // refresh.
        if (mBinding.loadPlaceholder.isShowError) {
            // 加载失败时重新加载
            initData()
        } else {
            // 有数据时交给当前子 Fragment 刷新
            (currentFragment as? BaseFragment)?.notifyRefresh()
        }
    }

    override fun onClick(v: View) {
        // Taps that come too fast are dropped, including simulated clicks from switchTab.
        if (ClickTracker.isFastClick()) return
        if (v === mBinding.moduleNewsRead) {
            // A tap on the tab already selected refreshes it instead of switching.
            if (currentFragment !== torchFragment) {
                currentFragment = torchFragment
                mBinding.moduleNewsBgTab.alpha = 1f
                mBinding.moduleNewsBgAudio.alpha = 0f
                mBinding.moduleNewsRead.typeface = Typeface.DEFAULT_BOLD
                mBinding.moduleNewsReadIndicator.visibility = View.VISIBLE
                mBinding.moduleNewsListen.typeface = Typeface.DEFAULT
                mBinding.moduleNewsListenIndicator.visibility = View.GONE
                // Hides the audio child and shows the reading child in one transaction. The
                // reading entry is only visible when torchFragment was added, so it is set here.
                childFragmentManager.beginTransaction()
                    .hide(audioFragment!!)
                    .show(currentFragment!!)
                    .commitAllowingStateLoss()
            } else {
                torchFragment?.notifyRefresh()
            }
            // Reported on every tap of this tab, both switches and refreshes.
            Analytics.createBuilderWithPageAndTrack(
                "751001", "悦视听", false
            )
                .eventName("点击导航")
                .eventAction("阅读")
                .build()
                .report()
        } else if (v === mBinding.moduleNewsListen) {
            if (currentFragment !== audioFragment) {
                currentFragment = audioFragment
                // Restores the alpha last reported by the audio child, on the same background the
                // alpha callback writes to.
                if (mBinding.moduleNewsReadVisionListenContainer.visibility == View.VISIBLE) {
                    mBinding.moduleNewsBgTab.alpha = bgAlpha
                } else {
                    mBinding.moduleNewsBgAudio.alpha = bgAlpha
                }
                mBinding.moduleNewsListen.typeface = Typeface.DEFAULT_BOLD
                mBinding.moduleNewsListenIndicator.visibility = View.VISIBLE
                mBinding.moduleNewsRead.typeface = Typeface.DEFAULT
                mBinding.moduleNewsReadIndicator.visibility = View.GONE
                // If the reading tab is hidden, the torch child was never added and the audio
                // child is already shown, so no transaction is needed.
                if (mBinding.moduleNewsRead.visibility == View.VISIBLE) {
                    childFragmentManager.beginTransaction()
                        .hide(torchFragment!!)
                        .show(currentFragment!!)
                        .commitAllowingStateLoss()
                }
            } else {
                audioFragment?.notifyRefresh()
            }
            Analytics.createBuilderWithPageAndTrack(
                "751001", "悦视听", false
            )
                .eventName("点击导航")
                .eventAction("听潮")
                .build()
                .report()
        } else if (v === mBinding.moduleNewsVision) {
            // These entries open their stored URL through Nav and never change the visible child;
            // an empty URL makes the tap do nothing.
            if (!visionUrl.isNullOrEmpty()) {
                Nav.with(activity).to(visionUrl)
            }
        } else if (v === mBinding.moduleNewsGame) {
            if (!gameUrl.isNullOrEmpty()) {
                Nav.with(activity).to(gameUrl)
            }
        } else if (v === mBinding.moduleNewsAiStudy) {
            // 打开AI学习平台
            if (!aiStudyUrl.isNullOrEmpty()) {
                Nav.with(activity).to(aiStudyUrl)
            }
        }
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // 顶部栏高度 = 44dp + 状态栏高度
        val topViewHeight = UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_44) + statusBarHeight
        mBinding.moduleNewsBgTab.setHeight(topViewHeight)
        mBinding.moduleNewsReadVisionListenContainer.setHeight(topViewHeight)
        // The top padding keeps the tab contents below the status bar while the background spans
        // the full height.
        mBinding.moduleNewsReadVisionListenContainer.setPaddingTop(statusBarHeight)
        mBinding.moduleNewsBgAudio.setHeight(topViewHeight)
        mBinding.moduleNewsBgAudio.setPaddingTop(statusBarHeight)

    }
}
