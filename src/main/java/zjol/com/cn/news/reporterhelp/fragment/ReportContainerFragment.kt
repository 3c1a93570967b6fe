/*
 * Hosts a two-page ViewPager of ReportListFragment instances for one report type, with a tab strip
 * bound to the pager. The type is written into the arguments by newInstance and read in onCreate,
 * before any view work. The root view is inflated once and cached, so later onCreateView calls
 * return the same view and onViewCreated builds the pager only on the first pass. Page selections
 * are reported to Analytics under a label chosen from the type, and visibility hints are passed
 * down so only the current page is marked visible.
 */
package zjol.com.cn.news.reporterhelp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.torvavel.news.analytics.Analytics
import com.selrovel.core.base.BaseFragment
import zjol.com.cn.news.databinding.ModuleNewsFragmentReportContainerBinding
import zjol.com.cn.news.reporterhelp.adapter.ReportPagerAdapter

class ReportContainerFragment : BaseFragment(), ViewPager.OnPageChangeListener {
    /**
     * The default of 2 is replaced in onCreate by the "type" argument.
     */
    private var type = 2
    private var pagerAdapter: ReportPagerAdapter? = null
    private lateinit var binding: ModuleNewsFragmentReportContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    private fun initArgs() {
        // Relies on the bundle created by newInstance being present.
        type = arguments?.getInt("type")!!
    }

    private lateinit var cacheView: View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Once cacheView is set, the same view tree, binding and pager are kept across view
        // recreation.
        if (::cacheView.isInitialized) {
            // Reuse the cached root view, detaching it from its previous parent first
            if (cacheView.parent is ViewGroup) {
                (cacheView.parent as ViewGroup).removeView(cacheView)
            }
            return cacheView
        } else {
            binding = ModuleNewsFragmentReportContainerBinding.inflate(inflater, container, false)
            return binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a reused view the pager already exists; running initView again would attach a new
        // adapter and a second page change listener.
        if (::cacheView.isInitialized) {
            return
        }
        cacheView = view
        initView()
    }

    private fun initView() {
        binding.tabLayout.visibility = View.VISIBLE
        val titles: MutableList<String> = ArrayList()
        titles.add("最新报料")
        titles.add("最新办结")

        val fragmentList: MutableList<Fragment> = ArrayList()
        // Both pages share the type, and the second argument (1, then 2) follows page order, so
        // positions 0 and 1 line up with the two tab titles.
        fragmentList.add(ReportListFragment.newInstance(type, 1))
        fragmentList.add(ReportListFragment.newInstance(type, 2))
        pagerAdapter = ReportPagerAdapter(childFragmentManager, fragmentList, titles)
        binding.moduleNewsViewPager.adapter = pagerAdapter
        binding.tabLayout.setViewPager(binding.moduleNewsViewPager)
        binding.moduleNewsViewPager.addOnPageChangeListener(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A non-null adapter means initView has run, so binding is already initialized here.
        pagerAdapter?.apply {
            if (binding.moduleNewsViewPager.childCount == 0) return
            var index = 0
            val len = binding.moduleNewsViewPager.childCount
            while (index < len) {
                val item = getItem(index)
                // Only the page at currentItem gets true, and only while the container itself is
                // visible. For example, if the container is visible and currentItem is 1, page 0
                // gets false and page 1 gets true.
                item.userVisibleHint = isVisibleToUser && index == binding.moduleNewsViewPager.currentItem
                index++
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        // Types 1, 2, 3 and 5 each have their own label, and any other value, such as 4, takes the
        // else label. The action is the first tab title for position 0 and the second for any
        // other position.
        Analytics.createBuilderWithPageAndTrack(
                "600017",
                when (type) {
                    1 -> {
                        "问政页面"
                    }
                    2 -> {
                        "帮办页面"
                    }
                    3 -> {
                        "帮帮团页面"
                    }
                    5 -> {
                        "小店帮页面"
                    }
                    else -> {
                        "联盟页面"
                    }
                }, false)
                .eventName("专区页面的排序切换点击")
                .eventAction(if (position == 0) "最新报料" else "最新办结")
                .build()
                .report()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    companion object {
        @JvmStatic
        fun newInstance(type: Int): ReportContainerFragment {
            // These arguments are what initArgs reads back in onCreate.
            val fragment = ReportContainerFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
