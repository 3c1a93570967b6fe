/*
 * Hosts a two-page audio screen, discovery and news, in a view pager bound to a tab strip, and
 * picks which page opens first. A tab requested through switchTab before the views exist, or else
 * a default from shared settings, is held in mDefaultType and applied when initViewPager runs from
 * onViewCreated. Tab clicks send analytics events, and a page-view builder times the visit between
 * onResume and onPause.
 */
package cn.torvavel.news.listen.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cn.com.jalvimex.biz.core.callbacks.AudioPageStyleInterface
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.torvavel.news.analytics.GsAnalytics
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.adapter.AudioContainerPagerAdapter
import cn.torvavel.news.listen.databinding.ModuleListenFragmentAudioContainerBinding

import com.selrovel.core.base.BaseFragment
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.setMarginTop

import zjol.com.cn.tab_layout.OnTabSelectListener

class AudioContainerFragment : BaseFragment(), OnTabSelectListener {
    private lateinit var mBinding: ModuleListenFragmentAudioContainerBinding
    private var mAnalytics: GsAnalytics.PageViewBuilder? = null

    private val mTabList: MutableList<TabBean> = mutableListOf()
    private var mPageAdapter: AudioContainerPagerAdapter? = null

    /**
     * Tab nav_type waiting to be selected, set by switchTab before setup or from settings, and
     * cleared once applied.
     */
    private var mDefaultType: String? = null

    /**
     * Clearing first keeps a recreated view from duplicating the two tabs, whose order puts
     * discovery at index 0 and news at 1.
     */
    private fun initViewPager() {
        mTabList.clear()
        mTabList.add(TabBean().apply {
            id = 100
            name = "发现"
            nav_type = "discovery"
        })
        mTabList.add(TabBean().apply {
            id = 200
            name = "听新闻"
            nav_type = "news"
        })
        mPageAdapter = AudioContainerPagerAdapter(childFragmentManager, mTabList)

        // A limit equal to the tab count keeps both pages alive while swiping.
        mBinding.viewPager.offscreenPageLimit = mTabList.size
        mBinding.viewPager.adapter = mPageAdapter
        mBinding.tabLayout.setOnTabSelectListener(this)
        mBinding.tabLayout.setViewPager(mBinding.viewPager)

        // A pending switchTab request wins, and the settings value is used only if it names one of
        // the two tabs.
        if (mDefaultType.isNullOrEmpty()) {
            val defaultType = SettingBiz.get().resourceBiz?.common_resource_info?.tide_listen_default_selected
            if (defaultType == "discovery" || defaultType == "news") {
                mDefaultType = defaultType
            }
        }
        if (!mDefaultType.isNullOrEmpty()) {
            val pageIndex = mTabList.indexOfFirst { it.nav_type == mDefaultType }
            // Index 0 already shows after setViewPager, so only a later tab needs selecting:
            // "news" gives 1 and is applied and cleared, while "discovery" gives 0 and stays
            // stored.
            if (pageIndex >= 1) {
                mBinding.tabLayout.currentTab = pageIndex
                mDefaultType = null
            }
        }
        // Built here, so onResume and onPause skip timing until setup has run.
        mAnalytics = GsAnalytics.pageView("APS0004").pageType("听潮页面").eventName("听潮页面停留时长")
    }

    override fun onTabSelect(position: Int) {
        if (position == 0) {
            GsAnalytics.event("8700000").eventName("点击切换听潮界面按钮").eventAction("发现").onEvent()
        } else {
            GsAnalytics.event("8700000").eventName("点击切换听潮界面按钮").eventAction("听新闻").onEvent()
        }
    }

    /**
     * Tapping the tab already shown refreshes that page instead of switching.
     */
    override fun onTabReselect(position: Int) {
        notifyChildChannel(position)
    }

    /**
     * 子页面刷新
     */
    private fun notifyChildChannel(currentItem: Int) {
        // Skips positions past the adapter's page count and children that are not BaseFragment.
        if (mPageAdapter != null && currentItem < mPageAdapter!!.count) {
            val subChannelFragment = mPageAdapter!!.getFragment(currentItem)
            if (subChannelFragment is BaseFragment) {
                subChannelFragment.notifyRefresh()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mBinding = ModuleListenFragmentAudioContainerBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        mAnalytics?.onPageStart()
    }

    override fun onPause() {
        super.onPause()
        mAnalytics?.onPageEnd()
    }


    fun setTabAlpha(alpha: Float) {
        // Before inflation the alpha is dropped, not remembered.
        if (!this::mBinding.isInitialized) return
        mBinding.tabLayout.alpha = alpha
    }

    fun switchTab(tab: String?) {
        // Any other value, including null, is ignored.
        if (tab == "discovery" || tab == "news") {
            // Before setup the request is stored for initViewPager to apply.
            if (!this::mBinding.isInitialized || mTabList.isEmpty()){
                mDefaultType = tab;
                return;
            }
            val pageIndex = mTabList.indexOfFirst { it.nav_type == tab }
            if (pageIndex < 0) return
            mBinding.tabLayout.currentTab = pageIndex
        }
    }

    override fun isEdgeToEdge() = true

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // The fragment draws under the status bar, so the tabs are pushed down by its height.
        mBinding.tabLayout.setMarginTop(statusBarHeight)
    }
    override fun notifyRefresh() {
        super.notifyRefresh()
        // Refreshes only the page the pager currently shows.
        if (this::mBinding.isInitialized && mPageAdapter != null) {
            notifyChildChannel(mBinding.viewPager.currentItem)
        }
    }
    /**
     * 修改页面主题
     */
    fun updatePageStyle(darkMode: Boolean) {
        (activity as? AudioPageStyleInterface)?.updateAudioPageStyle(darkMode)
        // In dark mode selected and unselected text are both white.
        mBinding.tabLayout.setTextSelectColor(ContextCompat.getColor(requireActivity(),if(darkMode)R.color.color_ffffff else R.color.color_main))
        mBinding.tabLayout.setTextUnselectColor(ContextCompat.getColor(requireActivity(),if(darkMode) R.color.color_ffffff else R.color.color_131415))
        mBinding.tabLayout.updateTabStyles()
        mBinding.tabLayout.setIndicatorColor(if (darkMode) Color.WHITE else ContextCompat.getColor(requireActivity(),R.color.color_main))
    }

    companion object {
        fun newInstance(): AudioContainerFragment {
            return AudioContainerFragment()
        }
    }
}
