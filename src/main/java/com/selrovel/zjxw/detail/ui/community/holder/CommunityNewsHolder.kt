/*
 * Renders one community home section as a list of article cards and opens an article or the full
 * news list when tapped. bindView takes the CommunityHomepageBean from the second element of the
 * Pair and ignores the first. It sets the header's top margin, shows the "more" control only for
 * five or more articles, and attaches a fresh CommunityNewsAdapter with this holder as its
 * item-click listener. Both click paths route through Nav and then log an analytics event tagged
 * with the community's neighbor_id.
 */
package com.selrovel.zjxw.detail.ui.community.holder

import android.net.Uri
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
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.dimenPx
import com.selrovel.core.utils.setMarginTop
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemCommunityNewsBinding
import com.selrovel.zjxw.detail.request.bean.CommunityHomepageBean
import com.selrovel.zjxw.detail.ui.community.adapter.CommunityNewsAdapter

class CommunityNewsHolder(mParent: ViewGroup) : BaseRecyclerViewHolder<Pair<Int, CommunityHomepageBean>>(
    ModuleDetailItemCommunityNewsBinding.inflate(
        LayoutInflater.from(
            mParent.context
        ), mParent, false
    ).root
), View.OnClickListener, OnItemClickListener {

    /**
     * Bound once in init to the root view that was inflated for the superclass, so it is ready
     * before any bindView call.
     */
    lateinit var binding: ModuleDetailItemCommunityNewsBinding

    init {
        binding = ModuleDetailItemCommunityNewsBinding.bind(itemView)
        // The layout manager is set once here and kept across rebinds, while the adapter is
        // replaced on every bind.
        binding.rvNews.layoutManager = LinearLayoutManager(mParent.context)
        binding.tvMore.setOnClickListener(this)
    }

    override fun bindView() {
        val (_, bean) = mData
        // The margin is 20dp unless entertainment and operation_positions are both null or empty,
        // in which case it is 0. For example, empty entertainment with two operation positions
        // still gives 20dp.
        binding.tvNews.setMarginTop(if (bean.entertainment.isNullOrEmpty()) if (bean.operation_positions.isNullOrEmpty()) 0 else R.dimen.dp_20.dimenPx(itemView.context) else R.dimen.dp_20.dimenPx(itemView.context))

        // A null list counts as size 0. Four articles hide the control and five show it.
        binding.tvMore.visibility = if ((bean.article_list?.size ?: 0) < 5) View.GONE else View.VISIBLE
        // A new adapter is built on each bind, so a recycled holder never keeps the previous
        // section's list.
        binding.rvNews.adapter = CommunityNewsAdapter(bean.article_list).also { it.setOnItemClickListener(this) }
    }

    override fun onClick(view: View?) {
        // Rapid repeat taps return here, before any navigation or event logging.
        if (ClickTracker.isFastClick()) return
        when (view) {

            binding.tvMore -> {
                Nav.with(itemView.context).to(
                    APIManager.uriBuilder(
                        itemView.context, R.string.router_path_neighbor_news
                    )
                        .appendQueryParameter("id", mData.second.neighbor_id.toString())
                        .build().toString()
                )
                GsAnalytics.event("861006").eventName("点击社区新鲜事更多按钮")
                    .ext(AnalyticsExtBean().communityId(mData.second.neighbor_id))
                    .onEvent()
            }
        }
    }

    override fun onItemClick(v: View, position: Int) {
        // A null article list or an out-of-range position returns without navigating or logging.
        val article = mData.second.article_list?.getOrNull(position) ?: return
        // A non-empty original_publish_url always takes precedence over url, whatever the
        // doc_type.
        if (article.original_publish_url.isNullOrEmpty()) {
            if (article.doc_type == 10) {
                // Video articles open in the single-video player
                Nav.with(this.itemView.context).to(article.url?.let {
                    // Keeps the scheme, host and query of the article url but swaps its path for
                    // the single-video route.
                    Uri.parse(it).buildUpon().path(
                        this.itemView.context.getString(R.string.router_path_play_single_video)
                    ).build().toString()
                })
            } else {
                Nav.with(this.itemView.context).to(article.url)
            }
        } else Nav.with(this.itemView.context).to(article.original_publish_url)
        // Logged after navigation on every branch, once an article was found at the position.
        GsAnalytics.event("861007").eventName("点击社区新鲜事稿件")
            .eventObjectId(article.mlf_id)
            .selfObjectId(article.id)
            .eventObjectName(article.doc_title)
            .eventLinkUrl(article.url)
            .eventObjectClassId(article.account_id)
            .eventObjectClassName(article.account_nick_name)
            .eventChannelClassId(article.channel_id)
            .eventChannelClassName(article.channel_name)
            .ext(AnalyticsExtBean().communityId(mData.second.neighbor_id))
            .onEvent()
    }
}
