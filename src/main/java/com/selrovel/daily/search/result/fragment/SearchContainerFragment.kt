/*
 * Hosts the search results screen as a pager of per-type result pages, with a tab strip and a
 * drop-down popup for switching between them. Arguments packed by newInstance are read in onCreate
 * and then decide in initView which tab set to build. The same tabs list feeds the pager adapter,
 * the tab strip and the popup. Each tab's selected flag is kept in step with the current tab
 * whenever one is chosen. An analytics event is built in onResume and reported in onPause, so each
 * resumed period is reported once.
 */
package com.selrovel.daily.search.result.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import cn.com.jalvimex.biz.core.callbacks.SearchActivityInterface
import cn.com.jalvimex.biz.core.ui.fragment.ViewBindingFragment
import cn.torvavel.news.analytics.Analytics
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.ClickTracker
import com.selrovel.daily.search.R
import com.selrovel.daily.search.databinding.ModuleSearchFragmentSearchBinding
import com.selrovel.daily.search.result.adapter.SearchTypeAdapter
import com.selrovel.daily.search.result.widget.SearchTypeTabPopupWindow
import zjol.com.cn.tab_layout.OnTabSelectListener
import cn.com.jalvimex.biz.core.model.type.SearchType

class SearchContainerFragment : ViewBindingFragment<ModuleSearchFragmentSearchBinding>(),
    OnTabSelectListener, android.view.View.OnClickListener {

    /**
     * Filled only from arguments in initArgs; newInstance never stores an empty string, so this is
     * either null or non-empty.
     */
    private var keyword: String? = null
    /**
     * Stays 0 when no circleId argument was given, because Bundle.getLong defaults to 0; only a
     * value above 0 selects the circle tab set.
     */
    private var circleId: Long = 0L
    private var reporterId: String? = null
    private var reporterName: String? = null
    /**
     * Matched against tab ids converted to Int, so it selects a tab only when it equals one of the
     * ids built in initView.
     */
    private var type: Int = SearchType.ALL
    /**
     * Built once in initView and shared with the adapter and the popup; the selected flags on its
     * items are changed in place.
     */
    private var tabs: MutableList<TabBean>? = null
    /**
     * Non-null only between onResume and onPause.
     */
    private var analytics: Analytics? = null
    private var adapter: SearchTypeAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be read here, before onViewCreated, because initView branches on circleId
        // and reporterId.
        initArgs()
    }

    private fun initArgs() {
        arguments?.let { args ->
            keyword = args.getString("keyword")
            type = args.getInt("type", SearchType.ALL)
            circleId = args.getLong("circleId")
            reporterId = args.getString("reporterID")
            reporterName = args.getString("reporterName")
        }
    }

    override fun onPause() {
        super.onPause()

        // Reports the event built in the last onResume, then clears it so a repeated onPause
        // cannot report it twice.
        analytics?.report()
        analytics = null
    }

    override fun onResume() {
        super.onResume()

        // Rebuilt on every resume, carrying the current keyword, reporter and circle values.
        analytics =
            Analytics.createBuilderWithPageAndTrack("APS0002", "搜索页",true)
                .eventName("页面停留时长")
                .eventObjectClassId(reporterId)
                .eventObjectClassName(reporterName)
                .eventSearchWord(keyword)
                .ext(Analytics.AnalyticsExtBuilder()
                    .dataSource("TM")
                    .circleId(circleId)
                    .build()
                )
                .build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Circle searches get three tabs, reporter searches a single tab (id 100), and all other
        // searches the full seventeen-tab list; circleId is checked first, so it wins when both
        // are set.
        tabs = if (circleId > 0) {
            mutableListOf<TabBean>(
                TabBean().apply {
                    id = 8L
                    name = "小视频"
                    nav_kind = 0
                },
                TabBean().apply {
                    id = 12L
                    name = "短图文"
                    nav_kind = 2
                },
                TabBean().apply {
                    id = 13L
                    name = "长文章"
                    nav_kind = 3
                }
            )
        } else if (!reporterId.isNullOrEmpty()) {
            mutableListOf<TabBean>(
                TabBean().apply {
                    id = 100L
                    name = "新闻"
                    nav_kind = 3
                }
            )
        } else {
            mutableListOf<TabBean>(
                TabBean().apply {
                    id = 1006L
                    name = "AI搜"
                    nav_kind = -1
                },
                TabBean().apply {
                    id = 110L
                    name = "综合"
                    nav_kind = 3
                },
                TabBean().apply {
                    id = 100L
                    name = "新闻"
                    nav_kind = 0
                },
                TabBean().apply {
                    id = 9L
                    name = "视频"
                    nav_kind = 0
                },
                TabBean().apply {
                    id = 1008L
                    name = "记者"
                    nav_kind = -1
                },
                TabBean().apply {
                    id = 8L
                    name = "小视频"
                    nav_kind = 0
                },
                TabBean().apply {
                    id = 12L
                    name = "短图文"
                    nav_kind = 2
                },
                TabBean().apply {
                    id = 13L
                    name = "长文章"
                    nav_kind = 3
                },
                TabBean().apply {
                    id = 1007L
                    name = "潮圈"
                    nav_kind = 0
                },
                TabBean().apply {
                    id = 1000L
                    name = getString(R.string.module_biz_chao_ming_hao)
                    nav_kind = 1
                },
                TabBean().apply {
                    id = 1001L
                    name = "用户"
                    nav_kind = 2
                },
                TabBean().apply {
                    id = 1002L
                    name = "话题"
                    nav_kind = 10
                },
                TabBean().apply {
                    id = 1003L
                    name = "栏目"
                    nav_kind = 0
                },
                TabBean().apply {
                    id = 3L
                    name = "直播"
                    nav_kind = 0
                },
                TabBean().apply {
                    id = 1004L
                    name = "报料"
                    nav_kind = 3
                },
                TabBean().apply {
                    id = 1005L
                    name = "服务"
                    nav_kind = -1
                },
                TabBean().apply {
                    id = 5L
                    name = "作者"
                    nav_kind = -1
                }
            )
        }
        // Needs the fragment's view to be created, so it runs from onViewCreated; the adapter
        // receives the same list instance kept in tabs.
        adapter = SearchTypeAdapter(childFragmentManager, tabs!!, keyword, circleId, reporterId,reporterName)
        mBinding.viewPager.setAdapter(adapter)
        mBinding.tabLayout.setViewPager(mBinding.viewPager)
        mBinding.tabLayout.setOnTabSelectListener(this)

        // With only one tab, as in the reporter case, both the strip and the popup arrow are
        // hidden, so the popup cannot be opened.
        if (tabs!!.size > 1) {
            mBinding.tabLayout.setVisibility(View.VISIBLE)
            mBinding.moduleSearchIvArrow.setVisibility(View.VISIBLE)
            mBinding.moduleSearchIvArrow.setOnClickListener(this)
        } else {
            mBinding.tabLayout.setVisibility(View.GONE)
            mBinding.moduleSearchIvArrow.setVisibility(View.GONE)
        }

        // Marks the initial tab before the strip is moved to it. For example, type 13 in a circle
        // search marks "长文章" and moves to index 2; if no id matches, no flag is set and the strip
        // stays where it is.
        tabs?.find { it.id?.toInt() == type }?.selected = true
        selectTabById(type)
    }

    override fun onTabSelect(position: Int) {
        // Sets selected on the chosen index and clears it on every other index.
        tabs?.forEachIndexed { index, bean ->
            bean.selected = (position == index)
            if (position == index) {
                // The host activity is told the new type only if it implements
                // SearchActivityInterface; otherwise the tab still switches without notice.
                bean.id?.toInt()?.let {
                    (activity as? SearchActivityInterface)?.onSearchTypeChange(
                        it
                    )
                }
                // A separate click event is reported at once, with the tab's name as its action.
                Analytics.createBuilderWithPageAndTrack("100027", "搜索页",false)
                    .eventName("搜索结果分类标签点击")
                    .eventAction(bean.name)
                    .build()
                    .report()
            }
        }
    }

    override fun onTabReselect(position: Int) {
        // 重复选择不处理
    }

    override fun onClick(v: View?) {
        // Returns early when ClickTracker.isFastClick() reports true, so rapid taps do not open
        // several popups.
        if (ClickTracker.isFastClick()) return
        when (v) {
            mBinding.moduleSearchIvArrow -> showTabPopup()
        }
    }

    fun showTabPopup() {
        // The popup gets the shared tabs list and calls selectTab with the index picked there.
        val popup = SearchTypeTabPopupWindow(
            requireActivity(),
            tabs,
            ::selectTab
        )
        popup.setOnDismissListener { onTabPopupDismiss() }
        popup.showAsDropDown(mBinding.tabLayout)
        // The backdrop and the flipped arrow stay in place while the popup is open;
        // onTabPopupDismiss reverts both.
        mBinding.moduleSearchViewTabBg.setVisibility(View.VISIBLE)
        mBinding.moduleSearchIvArrow.rotation = 180f
    }

    private fun onTabPopupDismiss() {
        mBinding.moduleSearchViewTabBg.setVisibility(View.GONE)
        mBinding.moduleSearchIvArrow.rotation = 0f
    }

    private fun selectTab(position: Int) {
        // Picking the tab that is already selected does nothing; an index out of range passes this
        // check and goes on to the loop.
        if (tabs?.getOrNull(position)?.selected == true) return
        tabs?.forEachIndexed { index, bean -> bean.selected = (position == index) }
        mBinding.tabLayout.setCurrentTab(position)
        // Runs after the selected flags are updated and the current tab is moved.
        mBinding.tabLayout.populateTabs()
    }

    fun selectTabById(id: Int) {
        // Negative ids and an empty or missing list are ignored, leaving the current tab
        // unchanged.
        if (id >= 0 && tabs != null && tabs!!.isNotEmpty()) {
            tabs?.forEachIndexed { index, bean ->
                if (bean.id?.toInt() == id) {
                    mBinding.tabLayout.setCurrentTab(index)
                    // This non-local return leaves selectTabById at the first matching id, so
                    // duplicate ids resolve to the earliest index.
                    return
                }
            }
        }
    }

    companion object {
        fun newInstance(
            keyword: String?,
            type: Int,
            circleId: Long? = null,
            reporterId: String? = null,
            reporterName: String? = null
        ): Fragment {
            val fragment = SearchContainerFragment()
            val bundle = Bundle().apply {
                // Empty strings are left out, so the fragment reads them back as null rather than
                // "".
                keyword?.takeIf { it.isNotEmpty() }?.let {
                    putString("keyword", it)
                }
                putInt("type", type)
                // A null circleId is left out and later reads back as 0, which selects the
                // non-circle tab sets.
                circleId?.let {
                    putLong("circleId", it)
                }
                reporterId?.takeIf { it.isNotEmpty() }?.let {
                    putString("reporterID", it)
                }
                reporterName?.takeIf { it.isNotEmpty() }?.let {
                    putString("reporterName", it)
                }
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
