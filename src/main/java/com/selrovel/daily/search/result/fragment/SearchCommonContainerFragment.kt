/*
 * Hosts two SearchCommonFragment children for the same channel, search type and keyword: one
 * created with 0 and tagged "0", one created with 2 and tagged "2". Both share moreContainer, and
 * they are toggled by the searchTitle and searchContent views. The children are created only once
 * the view exists and the fragment is visible to the user. Whichever of onViewCreated or
 * setUserVisibleHint meets both conditions second does this, and loadOK makes it happen once. The
 * view is inflated once and cached, so later onCreateView calls reuse it. selectTitle and
 * selectContent return early until the children exist, and each real switch sends an analytics
 * event.
 */
package com.selrovel.daily.search.result.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.torvavel.news.analytics.Analytics
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.daily.search.databinding.ModuleSearchFragmentSearchResultContainerBinding
import cn.com.jalvimex.biz.core.model.type.SearchType

class SearchCommonContainerFragment : BaseFragment(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(
            channelName: String?,
            searchType: Int?,
            keyword: String?,
            sortBy: Int?
        ): SearchCommonContainerFragment {
            val fragment = SearchCommonContainerFragment()
            val args = Bundle()
            // Null or empty strings are not stored, so initArgs later reads null for them.
            if (!channelName.isNullOrEmpty()) {
                args.putString("channel_name", channelName)
            }
            // A null value leaves the key absent, and initArgs then falls back to a default.
            searchType?.let { args.putInt("search_type", it) }
            if (!keyword.isNullOrEmpty()) {
                args.putString("keyword", keyword)
            }
            sortBy?.let { args.putInt("sort_by", it) }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 缓存视图，防止重复初始化导致的闪动
     */
    private var mCacchedView: View? = null

    /*标题、 标签筛选，用户点入相应的标签下*/
    private var sortBy: Int = -1

    /*频道名*/
    private var channelName: String? = null

    /*关键字*/
    private var keyword: String? = null

    /*搜索类型*/
    private var searchType = SearchType.ALL

    /**
     * 数据是否加载完成
     */
    private var loadOK = false

    /*标题碎片*/
    private var titleFragment: Fragment? = null

    /*内容碎片*/
    private var contentFragment: Fragment? = null

    /**
     * Assigned only on the first inflation; when the cached view is returned, the earlier binding
     * stays in use.
     */
    private lateinit var binding: ModuleSearchFragmentSearchResultContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    private fun initArgs() {
        arguments?.apply {
            // getInt without a default gives 0 for a missing key, so a null sortBy passed to
            // newInstance becomes 0 (title shown), not -1.
            sortBy = getInt("sort_by")
            channelName = getString("channel_name")
            keyword = getString("keyword")
            searchType = getInt("search_type", SearchType.ALL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cached view is detached from its old parent before it is returned, because a View
        // can have only one parent and adding it again would throw.
        if (mCacchedView != null) {
            val vp = mCacchedView!!.parent
            if (vp is ViewGroup) {
                vp.removeView(mCacchedView)
            }
            return mCacchedView
        }
        binding = ModuleSearchFragmentSearchResultContainerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only for the first view; later onViewCreated calls with the cached view skip setup
        // and loading.
        if (mCacchedView == null) {
            mCacchedView = view
            initView()
            // 可见时加载并显示选中的搜索结果
            if (userVisibleHint && !loadOK) {
                loadOK = true
                showSelectedFragment()
            }
        }
    }

    private fun initView() {
        binding.searchTitle.setOnClickListener(this)
        binding.searchContent.setOnClickListener(this)
    }

    fun showSelectedFragment() {
        val childFm = childFragmentManager
        var fragmentTransaction = childFm.beginTransaction()
        // Children are looked up by tag before they are created, so existing instances in the
        // child manager are reused instead of added twice.
        titleFragment = childFm.findFragmentByTag("0")
        if (titleFragment == null) {
            titleFragment = SearchCommonFragment.create(channelName, searchType, keyword, 0)
            fragmentTransaction.add(binding.moreContainer.id, titleFragment!!, "0")
        }
        contentFragment = childFm.findFragmentByTag("2")
        if (contentFragment == null) {
            contentFragment = SearchCommonFragment.create(channelName, searchType, keyword, 2)
            fragmentTransaction.add(binding.moreContainer.id, contentFragment!!, "2")
        }

        // sortBy picks the first child shown: 0 shows the title result and 2 shows the content
        // result, and the matching tab view is marked selected.
        if (sortBy == 0) {
            fragmentTransaction.show(titleFragment!!).hide(contentFragment!!).commitAllowingStateLoss()
            binding.searchTitle.isSelected = true
            binding.searchContent.isSelected = false
        } else if (sortBy == 2) {
            fragmentTransaction.show(contentFragment!!).hide(titleFragment!!).commitAllowingStateLoss()
            binding.searchContent.isSelected = true
            binding.searchTitle.isSelected = false
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Requiring the cached view ensures binding and moreContainer exist; before that point,
        // onViewCreated does the load instead.
        if (isVisibleToUser && !loadOK && mCacchedView != null) {
            loadOK = true
            showSelectedFragment()
        }
    }

    fun selectContent() {
        // The selected state of the tab view serves as the current-tab flag, so tapping the active
        // tab does nothing and reports no event.
        if (!binding.searchContent.isSelected) {
            // This is null until showSelectedFragment has run, so taps made before the first load
            // are ignored.
            if (contentFragment == null) {
                return
            }
            binding.searchContent.isSelected = true
            binding.searchTitle.isSelected = false

            var fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.show(contentFragment!!).hide(titleFragment!!)
                .commitAllowingStateLoss()

            // Reports the switch to the content result, with channelName as the event action.
            Analytics.createBuilderWithPageAndTrack(
                "100024",
                "搜索页",
                false
            )
                .eventAction(channelName)
                .build()
                .report()
        }
    }

    fun selectTitle() {
        // Mirrors selectContent for the title result: it ignores the active tab and returns until
        // the children exist.
        if (!binding.searchTitle.isSelected) {
            if (titleFragment == null) {
                return
            }
            binding.searchTitle.isSelected = true
            binding.searchContent.isSelected = false

            var fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.show(titleFragment!!).hide(contentFragment!!)
                .commitAllowingStateLoss()

            // Reports the switch to the title result, with channelName as the event action.
            Analytics.createBuilderWithPageAndTrack(
                "100023",
                "搜索页",
                false
            )
                .eventAction(channelName)
                .build()
                .report()
        }
    }

    override fun onClick(v: View?) {
        // Clicks that ClickTracker flags as too quick are dropped before either tab is checked.
        if (ClickTracker.isFastClick()) {
            return
        }
        // Matches the clicked view by identity against the two tab views; any other view is
        // ignored.
        when (v) {
            binding.searchTitle -> {
                selectTitle()
            }
            binding.searchContent -> {
                selectContent()
            }
        }
    }
}
