/*
 * Shows a ranking page with up to two ViewPager tabs whose URLs come from settings. Tabs load
 * once, either in onViewCreated when already visible or in the first visible setUserVisibleHint
 * after the view exists. The first view is cached and returned again by onCreateView. Visibility
 * hints are forwarded to child pages so only the current one counts as visible. The fragment also
 * listens for window insets from a BaseActivity to size the header.
 */
package zjol.com.cn.fashion.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.torvavel.news.analytics.Analytics

import com.selrovel.core.base.BaseActivity
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setHeight

import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.adapter.FashionRankAdapter
import zjol.com.cn.fashion.databinding.ModuleFashionRankFragmentBinding

class FashionRankFragment : BaseFragment(), OnWindowInsetsListener {


    lateinit var mBinding: ModuleFashionRankFragmentBinding

    private var adapter: FashionRankAdapter? = null

    /**
     * Shared by the adapter and the page listener, which reads tab names for analytics.
     */
    private val tabs: MutableList<TabBean> = ArrayList()

    /**
     * Makes sure loadTabs runs only once, whichever of the two entry points reaches it first.
     */
    private var dataLoaded: Boolean = false

    /**
     * Cached view; its presence means the layout and mBinding already exist.
     */
    private var rootView: View? = null

    companion object {
        fun create(): FashionRankFragment {
            return FashionRankFragment()
        }
    }

    /**
     * Needs mBinding to be inflated. A tab is added only when the switch is on, the rank info is
     * present and that tab's URL is not empty, always in the order 潮鸣号 then 潮客.
     */
    private fun loadTabs() {
        tabs.clear()
        val setting = SettingBiz.get().resourceBiz
        val isShowFlag = SettingBiz.get().isChaoKeRankSwitchEnable
        if (isShowFlag && setting?.community_rank_info != null) {
            if (!setting.community_rank_info!!.cmh_url.isNullOrEmpty()) {
                tabs.add(TabBean().apply {
                    id = 200
                    name = "潮鸣号"
                    nav_parameter = setting.community_rank_info!!.cmh_url
                })
            }
            if (!setting.community_rank_info!!.chaoke_url.isNullOrEmpty()) {
                tabs.add(TabBean().apply {
                    id = 100
                    name = "潮客"
                    nav_parameter = setting.community_rank_info!!.chaoke_url
                })
            }
        }
        // With one tab or none, the tab strip is hidden; for example, with only chaoke_url set
        // there is one tab and the strip is GONE.
        mBinding.tabLayout.visibility = if (tabs.size <= 1) View.GONE else View.VISIBLE
        adapter = FashionRankAdapter(childFragmentManager, tabs)
        mBinding.viewPager.adapter = adapter
        mBinding.tabLayout.setViewPager(mBinding.viewPager)
        val pageChangeListener = MyOnPageChangeListener()
        mBinding.viewPager.addOnPageChangeListener(pageChangeListener)
        // Adding a listener does not report the page already showing, so the first tab is reported
        // here by hand.
        pageChangeListener.onPageSelected(mBinding.viewPager.currentItem)
    }

    inner class MyOnPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            Analytics.createBuilderWithPageAndTrack("200023", "潮鸣号;榜单", false)
                .eventName("切换导航tab")
                .eventAction(tabs.getOrNull(position)?.name)
                .build().report()
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

    }

    private fun notifyPageRefresh(index: Int) {
        if (adapter != null) {
            // Out-of-range indexes are ignored, and only BaseFragment pages are told to refresh.
            if (index < adapter!!.count) {
                val fragment = adapter!!.getItem(index)
                if (fragment is BaseFragment) {
                    fragment.notifyRefresh()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        // Later view creations with the cached view skip loading, but initListener above still
        // registers again after onDestroyView unregistered.
        if (rootView == null) {
            rootView = view
            // If the fragment is not yet visible, loading waits for setUserVisibleHint.
            if (userVisibleHint && !dataLoaded) {
                dataLoaded = true
                loadTabs()
            }
        }
    }

    private fun initListener() {
        activity?.apply {
            if (this is BaseActivity) {
                registerWindowInsetsListener(this@FashionRankFragment)
            }
        }
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Header height is the status bar plus dp_44; for example, a 60px status bar plus a 132px
        // dimen gives 192px.
        setHeight(mBinding.viewHeader, statusBarHeight + getDimenPixelSize(R.dimen.dp_44, activity))
    }

    override fun onDestroyView() {
        // 解绑窗口Insets变化监听
        activity?.apply {
            if (this is BaseActivity) {
                unregisterWindowInsetsListener(this@FashionRankFragment)
            }
        }
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView != null) {
            // The cached view must be removed from its old parent first, because a view that still
            // has a parent cannot be added to another one.
            val parent = rootView!!.parent
            if (parent is ViewGroup) {
                parent.removeView(rootView)
            }
            return rootView!!
        }
        // Runs only the first time, so the reused view keeps this same binding.
        mBinding = ModuleFashionRankFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Covers the case where the visible hint arrives after the view was created.
        if (isVisibleToUser && !dataLoaded && rootView != null) {
            dataLoaded = true
            loadTabs()
        }

        // The hint can come before onCreateView, hence the isInitialized check. If the fragment is
        // visible and currentItem is 1, page 0 gets false and page 1 gets true.
        if (::mBinding.isInitialized && adapter != null && adapter!!.count != 0) {
            for (i in 0 until adapter!!.count) {
                adapter!!.getItem(i)?.setUserVisibleHint(isVisibleToUser && (i == mBinding.viewPager.currentItem))
            }
        }
    }

    override fun notifyRefresh() {
        super.notifyRefresh()
        // Only the page currently shown is refreshed.
        if (::mBinding.isInitialized && adapter != null) {
            notifyPageRefresh(mBinding.viewPager.currentItem)
        }
    }
}
