/*
 * Shows a horizontally scrolling row of entertainment entries for a community homepage item, bound
 * from the bean in the second element of the pair. The constructor sets up the horizontal list
 * with 10dp spacing and captures a reference width once. On each bind, a new
 * CommunityEntertainmentAdapter is built with an item width derived from that width, and this
 * holder is registered as its click listener. A click looks up the entry's link by position,
 * navigates to it and records an analytics event tagged with the community id.
 */
package com.selrovel.zjxw.detail.ui.community.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.AnalyticsExtBean
import cn.torvavel.news.analytics.GsAnalytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.dimenPx
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemCommunityEntertainmentBinding
import com.selrovel.zjxw.detail.request.bean.CommunityHomepageBean
import com.selrovel.zjxw.detail.ui.community.adapter.CommunityEntertainmentAdapter

class CommunityEntertainmentHolder(mParent: ViewGroup) :
    BaseRecyclerViewHolder<Pair<Int, CommunityHomepageBean>>(
        ModuleDetailItemCommunityEntertainmentBinding.inflate(
            LayoutInflater.from(mParent.context),
            mParent,
            false
        ).root
    ), OnItemClickListener {
    var binding: ModuleDetailItemCommunityEntertainmentBinding
    /**
     * Reference width for sizing entries. It is set only in init, so later changes to the parent's
     * width do not affect item sizes.
     */
    private var width = 0

    init {
        binding = ModuleDetailItemCommunityEntertainmentBinding.bind(itemView)
        binding.rvEntertainment.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.rvEntertainment.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(R.dimen.dp_10.dimenPx(itemView.context))
                .build()
        )
        // Fall back to the screen width while the parent has not been laid out yet
        width = if (mParent.width > 0) mParent.width else UIUtils.getScreenWidth(ContextUtils.getActivity(mParent.context))
    }

    override fun bindView() {
        val data = mData.second
        // Item width is one third of the reference width minus four 10dp gaps, less another 30dp
        // when there are more than three entries. For example, with a width of 1080, 10dp as 30px
        // and 30dp as 90px, that gives (1080-120-90)/3 = 290 and (1080-120)/3 = 320 otherwise. A
        // null list counts as size 0.
        binding.rvEntertainment.adapter =
            CommunityEntertainmentAdapter(
                data.entertainment,
                if ((data.entertainment?.size ?: 0) > 3) {
                    (width - R.dimen.dp_10.dimenPx(itemView.context) * 4 - R.dimen.dp_30.dimenPx(itemView.context)) / 3
                } else {
                    (width - R.dimen.dp_10.dimenPx(itemView.context) * 4) / 3
                }
            ).also {
                // A fresh adapter is made on every bind, so the listener must be set again each
                // time for clicks to reach onItemClick.
                it.setOnItemClickListener(this)
            }
    }

    override fun onItemClick(v: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // getOrNull copes with a null list and with a position outside it. A missing or empty link
        // means no navigation and no analytics event.
        val link = mData.second.entertainment?.getOrNull(position)?.link
        if (!link.isNullOrEmpty()) {
            Nav.with(itemView.context).to(link)
            GsAnalytics.event("880001")
                .eventName("点击潮生活")
                .eventLinkUrl(link)
                .ext(
                    AnalyticsExtBean()
                        .communityId(mData.second.neighbor_id)
                )
                .onEvent()
        }
    }
}
