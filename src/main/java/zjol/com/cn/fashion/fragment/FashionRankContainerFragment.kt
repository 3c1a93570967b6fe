/*
 * Shows ranking pages in a ViewPager with a tab strip, adding one tab for each non-empty URL in
 * the community rank settings when the rank switch is on. Tabs are built once in onViewCreated,
 * and only then is the page-stay analytics builder created; onResume and onPause start and end its
 * timing. Each tab selection is logged, and notifyRefresh is forwarded to the child fragment on
 * the current page.
 */
package zjol.com.cn.fashion.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.torvavel.news.analytics.GsAnalytics
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.dimenPx
import com.selrovel.core.utils.setLayoutHeight
import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.adapter.FashionRankAdapter
import zjol.com.cn.fashion.databinding.ModuleFashionFragmentRankContainerBinding

class FashionRankContainerFragment : BaseFragment() {

    private lateinit var mBinding: ModuleFashionFragmentRankContainerBinding

    /**
     * Cleared and refilled only by initViewPager; the adapter and the tab-switch analytics both
     * read it by position.
     */
    private val tabs = mutableListOf<TabBean>()

    /**
     * Null until initViewPager runs, which is why notifyRefresh checks it before reaching the
     * pager.
     */
    private var adapter: FashionRankAdapter? = null

    /**
     * Stays null until onViewCreated sets it, so onResume and onPause reach it through safe calls.
     */
    private var pageViewBuilder: GsAnalytics.PageViewBuilder? = null

    companion object {
        fun newInstance() = FashionRankContainerFragment()
    }

    override fun isEdgeToEdge(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleFashionFragmentRankContainerBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
        pageViewBuilder = GsAnalytics.pageView("APS0041").pageType("潮鸣号页面")
            .eventName("页面停留时长").eventAction("榜单")
    }

    override fun onWindowInsetsChanged(hasKeyboard: Boolean, keyboardHeight: Int, topInset: Int, bottomInset: Int) {
        // The header height is the top inset plus the dp_44 dimension; for example, a 72px inset
        // plus 132px gives a 204px header.
        mBinding.viewHeader.setLayoutHeight(topInset + R.dimen.dp_44.dimenPx(activity))
    }

    override fun onResume() {
        super.onResume()
        (parentFragment as? FashionVideoContainerFragment)?.updatePageStyle(false)
        pageViewBuilder?.onPageStart()
    }

    override fun notifyRefresh() {
        super.notifyRefresh()
        // notifyRefresh can arrive before the view exists, so both the lateinit binding and the
        // adapter are checked first.
        if (::mBinding.isInitialized && adapter != null) {
            notifyChildChannel(mBinding.viewPager.currentItem)
        }
    }

    override fun onPause() {
        super.onPause()
        pageViewBuilder?.onPageEnd()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initViewPager() {
        tabs.clear()
        val resourceBiz = SettingBiz.get().resourceBiz
        val isChaoKeRankSwitchOn = SettingBiz.get().isChaoKeRankSwitchEnable
        // The tab with id 200 is added before the tab with id 100, so it sits at position 0 when
        // both URLs are present.
        if (isChaoKeRankSwitchOn && resourceBiz?.community_rank_info != null
            && !resourceBiz?.community_rank_info!!.cmh_url.isNullOrEmpty()
        ) {
            val tab = TabBean()
            tab.id = 200
            tab.name = "潮鸣号"
            tab.nav_parameter = resourceBiz.community_rank_info!!.cmh_url
            tabs += tab
        }
        if (isChaoKeRankSwitchOn && resourceBiz?.community_rank_info != null
            && !resourceBiz?.community_rank_info!!.chaoke_url.isNullOrEmpty()
        ) {
            val tab = TabBean()
            tab.id = 100
            tab.name = "潮客"
            tab.nav_parameter = resourceBiz.community_rank_info!!.chaoke_url
            tabs += tab
        }

        // With zero tabs or one tab, the strip is hidden and only the pager shows.
        mBinding.tabLayout.isVisible = tabs.size > 1
        adapter = FashionRankAdapter(childFragmentManager, tabs)
        // The limit equals the tab count, so every page's fragment stays alive while the user
        // switches tabs.
        mBinding.viewPager.offscreenPageLimit = tabs.size
        mBinding.viewPager.adapter = adapter
        mBinding.tabLayout.setViewPager(mBinding.viewPager)
        val onPageChangeListener = MyOnPageChangeListener()
        mBinding.viewPager.addOnPageChangeListener(onPageChangeListener)
        // Adding a listener does not report the page that is already shown, so it is called by
        // hand to log the first tab too.
        onPageChangeListener.onPageSelected(mBinding.viewPager.currentItem)
    }

    inner class MyOnPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // getOrNull gives a null action name when the position has no tab.
            GsAnalytics.event("200023")
                .pageType("潮鸣号;榜单").eventName("切换导航tab").eventAction(tabs.getOrNull(position)?.name)
                .onEvent()
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    private fun notifyChildChannel(position: Int) {
        adapter?.run {
            // This guards against an empty adapter; a fragment that is not a BaseFragment is
            // skipped.
            if (position < count) {
                (getFragment(position) as? BaseFragment)?.notifyRefresh()
            }
        }
    }
}
