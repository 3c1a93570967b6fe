/*
 * Shows up to three recommended questions for a community in a nested list that does not scroll.
 * It also offers an exchange control that draws a random three. Both bindView and the exchange
 * click go through updateRecommend, which creates the adapter on first use and replaces its data
 * afterwards. Tapping a question opens the AI assistant route with the community id and question
 * text, and passes along the community's non-empty phone entries. It then logs an analytics event.
 */
package com.selrovel.zjxw.detail.ui.community.holder

import android.os.Bundle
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
import com.selrovel.core.utils.dimenPx
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemCommunityQuestionBinding
import com.selrovel.zjxw.detail.request.bean.CommunityHomepageBean
import com.selrovel.zjxw.detail.ui.community.adapter.CommunityQuestionAdapter

class CommunityQuestionHolder(mParent: ViewGroup)
    : BaseRecyclerViewHolder<Pair<Int, CommunityHomepageBean>>(
    ModuleDetailItemCommunityQuestionBinding.inflate(LayoutInflater.from(mParent.context), mParent, false).root
), OnItemClickListener, View.OnClickListener {

    lateinit var binding: ModuleDetailItemCommunityQuestionBinding
    /**
     * Stays null until the first updateRecommend call. Later calls reuse this instance instead of
     * creating a new adapter.
     */
    var questionAdapter: CommunityQuestionAdapter? = null

    init {
        binding = ModuleDetailItemCommunityQuestionBinding.bind(itemView)
        // Vertical scrolling is turned off for the inner list, so it never scrolls its own items
        // vertically.
        val lm: LinearLayoutManager = object : LinearLayoutManager(mParent.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.rvQuestion.layoutManager = lm
        // Spacing between question items
        binding.rvQuestion.addItemDecoration(
            ListSpaceDivider.Builder().setSpacing(R.dimen.dp_8.dimenPx(mParent.context))
                .build()
        )
        binding.tvExchange.setOnClickListener(this)
    }

    override fun bindView() {
        val homepageBean = mData.second
        // With five recommendations, the control is shown and the first three appear in their
        // original order. With three or fewer, it is hidden and the whole list, possibly null, is
        // passed on.
        if ((homepageBean.recommend?.size ?: 0) > 3) {
            binding.tvExchange.visibility = View.VISIBLE
            updateRecommend(homepageBean.recommend?.toMutableList()?.take(3))
        } else {
            binding.tvExchange.visibility = View.GONE
            updateRecommend(homepageBean.recommend)
        }
    }

    override fun onClick(view: View?) {
        if (ClickTracker.isFastClick()) return
        when (view) {

            binding.tvExchange -> {
                // Shuffles the full list on every click and then takes three. The new set can
                // therefore overlap with, or repeat, the one already shown.
                updateRecommend(mData.second.recommend?.toMutableList()?.shuffled()?.take(3))
                GsAnalytics.event("861000").eventName("点击换一换按钮")
                    .ext(AnalyticsExtBean().communityId(mData.second.neighbor_id))
                    .onEvent()
            }
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        // The itemView parameter is the clicked view and shadows the holder's own itemView.
        if (ClickTracker.isFastClick()) return
        // A null item at the position returns without navigating or logging.
        val question = questionAdapter?.getData(position) as String? ?: return

        // Pass the community's phone numbers (non-empty only) to the assistant page
        Nav.with(itemView.context).setExtras(mData.second.phone_list?.filter { !it?.phone.isNullOrEmpty() }?.takeIf { it.isNotEmpty() }?.let {
            Bundle().apply {
                // The filtered list is copied into an ArrayList because putParcelableArrayList
                // requires that type.
                putParcelableArrayList("phone_number", ArrayList(it)
                )
            }
        }).to(

            APIManager.uriBuilder(
                itemView.context, R.string.router_path_neighbor_ai_assistant
            )
                .appendQueryParameter("id", mData.second.neighbor_id?.toString())
                .appendQueryParameter("question", question)
                .build().toString()
        )
        // The event records the question text as its content, alongside the community id.
        GsAnalytics.event("861002").eventName("点击引导问题")
            .ext(
                AnalyticsExtBean().communityId(mData.second.neighbor_id)
                    .content(question)
            ).onEvent()
    }

    /**
     * Both bindView and the exchange click feed this method, so every list change goes through a
     * single adapter instance.
     */
    fun updateRecommend(recommend: List<String>?) {
        if (questionAdapter == null) {
            questionAdapter = CommunityQuestionAdapter(recommend)
            questionAdapter?.setOnItemClickListener(this)
            binding.rvQuestion.adapter = questionAdapter
        } else {
            questionAdapter?.setData(recommend, true)
        }
    }
}
