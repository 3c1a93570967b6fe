/*
 * Builds the mixed search result list by mapping each item's runtime class to a view type number.
 * That number picks a holder, and items of no listed class fall through to NewsBaseAdapter's own
 * types. Section holders get a more-click callback that walks up from the list's owning fragment
 * to the enclosing SearchContainerFragment and switches it to the matching SearchType tab. The
 * numbers returned in getAbsItemViewType must stay in step with the cases in
 * onAbsCreateViewHolder.
 */
package com.selrovel.daily.search.result.adapter

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import cn.com.jalvimex.biz.core.model.CircleListResponse
import cn.com.jalvimex.biz.core.model.SearchRecommendShortVideoBean
import cn.com.jalvimex.biz.core.model.SearchRecommendTianMuBean
import cn.com.jalvimex.biz.core.model.SearchRecommendUserBean
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.torvavel.news.analytics.Analytics

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.utils.findFragment
import com.selrovel.daily.search.home.holder.SearchAIHolder
import com.selrovel.daily.search.result.fragment.SearchContainerFragment
import com.selrovel.daily.search.result.holder.SearchRelatedReporterHolder
import com.selrovel.daily.search.result.holder.SearchRelatedServiceHolder
import com.selrovel.daily.search.result.model.SearchServiceResponse

import zjol.com.cn.list.adapter.NewsBaseAdapter
import zjol.com.cn.list.search.holder.SearchRecommendShortVideoListHolder
import zjol.com.cn.list.search.holder.SearchRecommendShortVideoSingleListHolder
import zjol.com.cn.list.search.holder.SearchRecommendTianMuListHolder
import zjol.com.cn.list.search.holder.SearchRecommendTideCircleListHolder
import zjol.com.cn.list.search.holder.SearchRecommendUserListHolder
import cn.com.jalvimex.biz.core.model.type.SearchType

/**
 * description: 搜索结果列表
 */
class SearchArticleAdapter(dataList: List<Any?>?, parent: ViewGroup) :
    NewsBaseAdapter(parent, dataList) {

    /**
     * Cases are checked in order with `is`, so the first matching class wins. Any of 200 to 207
     * that the base class returns would also be routed to this adapter's holders.
     */
    override fun getAbsItemViewType(position: Int): Int {
        val item = getData(position)
        return when (item) {
            is UserInfoBean -> {//相关记者
                207
            }

            is SearchServiceResponse -> {//相关通聚
                200
            }

            is String -> {//AI智答
                201
            }

            is SearchRecommendShortVideoBean -> {//推荐短视频
                // Exactly one element gives the single-video layout 205; null, empty or several
                // elements give the list layout 204. For example, 3 elements give 204.
                if (!item.elements.isNullOrEmpty() && item.elements?.size == 1) {
                    205
                } else {
                    204
                }
            }

            is CircleListResponse -> {//推荐潮部落
                206
            }

            is SearchRecommendTianMuBean -> {//推荐天目
                202
            }

            is SearchRecommendUserBean -> {//推荐用户
                203
            }

            else -> {
                super.getAbsItemViewType(position)
            }
        }
    }

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseRecyclerViewHolder<*>? {
        // Each holder gets the RecyclerView parent so that its click callback can later find the
        // hosting fragment from that view.
        return when (viewType) {
            207 -> {//相关记者
                SearchRelatedReporterHolder(parent) {
                    onReporterMoreClick(parent)
                }
            }

            204 -> {//推荐短视频
                SearchRecommendShortVideoListHolder(parent) {
                    onShortVideoMoreClick(parent, it)
                }
            }

            205 -> {//推荐短视频
                // The single-video holder gets no more-click callback, so it offers no tab switch.
                SearchRecommendShortVideoSingleListHolder(parent)
            }

            203 -> {//推荐用户
                SearchRecommendUserListHolder(parent) {
                    onUserMoreClick(parent, it)
                }
            }

            202 -> {//推荐天目
                SearchRecommendTianMuListHolder(parent) {
                    onTianMuMoreClick(parent, it)
                }
            }

            200 -> {
                SearchRelatedServiceHolder(parent) {
                    onServiceMoreClick(parent)
                }
            }

            201 -> {
                SearchAIHolder(parent)
            }

            206 -> {
                SearchRecommendTideCircleListHolder(parent) {
                    onTideCircleMoreClick(parent, it)
                }
            }

            else -> {
                super.onAbsCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Switches to the service tab and then sends a tracking report. The report is sent even when
     * no SearchContainerFragment is found.
     */
    private fun onServiceMoreClick(group: ViewGroup) {
        getFragmentFromView(group)?.let {
            getSearchFragment(it)?.apply {
                selectTabById(SearchType.SERVICE)
            }
        }
        Analytics.createBuilderWithPageAndTrack(
            "100032",
            "搜索页"
        ).build().report()
    }

    /**
     * This and the remaining more-click handlers only switch tabs and send no tracking report.
     */
    private fun onReporterMoreClick(group: ViewGroup) {
        getFragmentFromView(group)?.let {
            getSearchFragment(it)?.apply {
                selectTabById(SearchType.REPORTER)
            }
        }
    }

    private fun onUserMoreClick(group: ViewGroup, view: View) {
        getFragmentFromView(group)?.let {
            getSearchFragment(it)?.apply {
                selectTabById(SearchType.USER)
            }
        }
    }

    private fun onTianMuMoreClick(group: ViewGroup, view: View) {
        getFragmentFromView(group)?.let {
            getSearchFragment(it)?.apply {
                selectTabById(SearchType.CHAO_MING)
            }
        }
    }

    private fun onShortVideoMoreClick(group: ViewGroup, view: View) {
        getFragmentFromView(group)?.let {
            getSearchFragment(it)?.apply {
                selectTabById(SearchType.SHORT_VIDEO)
            }
        }
    }

    private fun onTideCircleMoreClick(group: ViewGroup, view: View) {
        getFragmentFromView(group)?.let {
            getSearchFragment(it)?.apply {
                selectTabById(SearchType.TIDE_CIRCLE)
            }
        }
    }

    /**
     * Finds the fragment that owns the view; a null result makes the handlers skip their tab
     * switch.
     */
    private fun getFragmentFromView(group: ViewGroup): Fragment? {
        return group.findFragment()
    }

    /**
     * Follows parentFragment links so the list may sit in child fragments at any depth. Returns
     * null when the chain ends without a match, or at once for a null start.
     */
    private fun getSearchFragment(fragment: Fragment?): SearchContainerFragment? {
        var current = fragment
        while (current != null) {
            if (current is SearchContainerFragment) {
                return current
            }
            current = current.parentFragment
        }
        return null
    }
}
