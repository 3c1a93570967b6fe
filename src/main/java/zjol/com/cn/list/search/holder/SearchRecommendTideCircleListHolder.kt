/*
 * Binds a horizontal strip of recommended circles inside a search result row. The init block sets
 * a horizontal layout with dp_20 spacing between items. It also builds one LeftPullFooter, whose
 * pull-left callback hands the footer view to the OnLeftPullListener given at construction. Each
 * bindView creates a new SearchRecommendTideCircleAdapter from the non-null circles, adds the
 * footer only when has_more is true, and registers this holder for item clicks. An item click
 * opens the circle's url and reports an analytics event.
 */
package zjol.com.cn.list.search.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.model.CircleListResponse
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.widget.LeftPullFooter
import cn.torvavel.news.analytics.Analytics

import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListLayoutSearchRecommendTideCircleBinding
import zjol.com.cn.list.listeners.OnLeftPullListener
import zjol.com.cn.list.search.adapter.SearchRecommendTideCircleAdapter

class SearchRecommendTideCircleListHolder(val parent: ViewGroup, onLeftPullListener: OnLeftPullListener) : BaseRecyclerViewHolder<CircleListResponse>(ModuleListLayoutSearchRecommendTideCircleBinding.inflate(LayoutInflater.from(parent.context), parent, false).root), OnItemClickListener {

    var binding: ModuleListLayoutSearchRecommendTideCircleBinding =
            ModuleListLayoutSearchRecommendTideCircleBinding.bind(itemView)
    /**
     * Set once in init from the constructor argument and read by onLeftPullLoadMore.
     */
    var leftPullListener: OnLeftPullListener? = null
    var adapter: SearchRecommendTideCircleAdapter? = null
    var footer: LeftPullFooter? = null

    init {
        binding.recycler.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
        binding.recycler.addItemDecoration(ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(parent.context, R.dimen.dp_20)).build())
        leftPullListener = onLeftPullListener
        // The footer is built once per holder, and every bind reuses the same footer view on its
        // new adapter.
        footer = LeftPullFooter(binding.recycler, R.layout.module_list_tide_circle_footer_left_pull_more) { onLeftPullLoadMore() }
    }

    private fun onLeftPullLoadMore() {
        leftPullListener?.let {
            it.onPullLeft(footer!!.itemView)
        }
    }

    override fun bindView() {
        if (mData == null) {
            return
        }
        // A null circle_list gives the adapter a null list.
        adapter = SearchRecommendTideCircleAdapter(mData.circle_list?.filterNotNull())
        binding.recycler.adapter = adapter
        // A has_more that is null or false leaves the footer out, so the user cannot pull left for
        // more.
        if (mData.has_more == true) {
            adapter!!.addFooterView(footer!!.itemView)
        }
        adapter!!.setOnItemClickListener(this)
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // Returns on a null or empty list. After that, getOrNull ignores a position past the end,
        // and a circle without a url neither navigates nor reports.
        if (mData.circle_list.isNullOrEmpty()) {
            return
        }
        mData.circle_list?.getOrNull(position)?.apply {
            if (!url.isNullOrEmpty()) {
                Nav.with(itemView.context).to(url)
                // Reports under page id 790004, with the circle id as the extension.
                Analytics.createBuilderWithPageAndTrack("790004", "", false)
                        .eventName("点击潮圈推荐位").ext(Analytics.AnalyticsExtBuilder().circleId(id!!).build())
                        .build().report()
            }
        }
    }
}
