/*
 * A row of the outer community list that shows the bean's talent_list in a nested RecyclerView
 * that does not scroll. bindView builds a new CommunityCapablePersonAdapter on every bind and
 * registers this holder as its item click listener. As a result, onItemClick receives positions
 * into the same talent_list that the row displays. Tapping "more" or a talent navigates through
 * Nav. The "more" tap and service talent taps also log analytics events that carry neighbor_id.
 * mData must be set before bindView or any click handler runs.
 */
package com.selrovel.zjxw.detail.ui.community.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.torvavel.news.analytics.AnalyticsExtBean
import cn.torvavel.news.analytics.GsAnalytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.dimenPx as getDimensionPx
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemCommunityCapablePersonBinding
import com.selrovel.zjxw.detail.request.bean.CommunityHomepageBean
import com.selrovel.zjxw.detail.request.bean.TalentType
import com.selrovel.zjxw.detail.ui.community.adapter.CommunityCapablePersonAdapter

class CommunityCapablePersonHolder(mParent: ViewGroup) :
    BaseRecyclerViewHolder<Pair<Int, CommunityHomepageBean>>(
        ModuleDetailItemCommunityCapablePersonBinding.inflate(
            LayoutInflater.from(mParent.context),
            mParent,
            false
        ).root
    ), View.OnClickListener, OnItemClickListener {

    /**
     * Bound to the view inflated in the constructor call, so it gives typed access to this same
     * itemView.
     */
    var binding: ModuleDetailItemCommunityCapablePersonBinding =
        ModuleDetailItemCommunityCapablePersonBinding.bind(itemView)

    init {
        // The inner list is laid out in full inside the outer list
        binding.rvCapable.layoutManager = object : LinearLayoutManager(mParent.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The 8dp spacing divider is added only once in init, so rebinding the holder does not
        // stack extra decorations.
        binding.rvCapable.addItemDecoration(
            ListSpaceDivider.Builder().setSpacing(
                getDimensionPx(
                    R.dimen.dp_8, mParent.context
                )
            ).build()
        )
        binding.tvMore.setOnClickListener(this)
    }

    override fun bindView() {
        // The "more" link shows only when there are three or more talents, with a null list
        // counting as 0. For example, 2 talents hides it and 3 shows it.
        binding.tvMore.visibility =
            if ((mData.second.talent_list?.size ?: 0) >= 3) View.VISIBLE else View.GONE
        // Each bind replaces the previous adapter with a new one. The click listener has to be set
        // again on every new adapter.
        binding.rvCapable.adapter =
            CommunityCapablePersonAdapter(mData.second.talent_list).apply {
                setOnItemClickListener(this@CommunityCapablePersonHolder)
            }
    }

    override fun onClick(v: View?) {
        if (!ClickTracker.isFastClick()) {
            if (v == binding.tvMore) {
                // Opens the capable person list route, with this row's neighbor_id as the id query
                // parameter.
                Nav.with(itemView.context)
                    .to(
                        APIManager.uriBuilder(
                            itemView.context,
                            R.string.router_path_neighbor_capable_person_list
                        )
                            .appendQueryParameter("id", mData.second.neighbor_id.toString())
                            .build().toString()
                    )
                GsAnalytics.event("8900001").eventName("点击社区达人更多按钮")
                    .ext(AnalyticsExtBean().communityId(mData.second.neighbor_id))
                    .onEvent()
            }
        }
    }

    override fun onItemClick(v: View, position: Int) {
        // getOrNull ignores positions that fall outside the current list, so a stale position does
        // nothing.
        mData.second.talent_list?.getOrNull(position)?.let {
            // Service talents open link and log an event with the community id and talent id.
            // Every other type opens ugc_link and logs no event.
            if (it.type == TalentType.SERVICE_TALENT.type) {
                Nav.with(itemView.context).to(it.link)
                GsAnalytics.event("8900002").eventName("点击达人服务主页")
                    .ext(
                        AnalyticsExtBean().communityId(mData.second.neighbor_id)
                            .capableId(it.id)
                    )
                    .onEvent()
            } else {
                Nav.with(itemView.context).to(it.ugc_link)
            }
        }
    }
}
