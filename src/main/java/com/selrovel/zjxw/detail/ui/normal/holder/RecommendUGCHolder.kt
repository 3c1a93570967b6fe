/*
 * Shows a detail-page section of UGC articles as a two-column grid that does not scroll itself, or
 * an empty-state panel when the section has none. bindView picks one of the two layouts and hands
 * mData.articles to a RecommendUGCAdapter with this holder as its item listener, so onItemClick
 * receives positions into that same list. A tapped item with doc_type 9 or 10 opens the
 * vertical-video route with all such items passed along; other items open their own url. The
 * publish buttons and the go-to-circle button are handled in onClick, and both handlers send
 * analytics events.
 */
package com.selrovel.zjxw.detail.ui.normal.holder

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.torvavel.news.analytics.AnalyticsExtBean
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.analytics.GsAnalytics

import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.GridSpaceDivider
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemRecommendUgcBinding
import com.selrovel.zjxw.detail.request.bean.RecommendUGCSectionBean
import com.selrovel.zjxw.detail.ui.normal.adapter.RecommendUGCAdapter

class RecommendUGCHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<RecommendUGCSectionBean>(
        ModuleDetailItemRecommendUgcBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ),
    View.OnClickListener, OnItemClickListener {
    /**
     * Binds to the itemView already inflated for the superclass rather than inflating again, so
     * these are the views actually on screen.
     */
    val binding: ModuleDetailItemRecommendUgcBinding =
        ModuleDetailItemRecommendUgcBinding.bind(itemView)

    init {
        binding.moduleDetailRvRecommendVideo.let {
            // Vertical scrolling is turned off here and nested scrolling on the next lines, so the
            // enclosing list does all the scrolling and this grid never scrolls on its own.
            it.layoutManager = object : GridLayoutManager(
                itemView.context, 2
            ) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            it.isNestedScrollingEnabled = false
            it.addItemDecoration(
                GridSpaceDivider.Builder().setSpacing(
                    UIUtils.getDimensionPixelSize(
                        parent.context, R.dimen.dp_10
                    )
                ).build()
            )
        }

        // The normal and the empty-state publish buttons go to one shared branch in onClick, where
        // views are matched by identity against the binding.
        binding.moduleDetailTvPublish.setOnClickListener(this)
        binding.moduleDetailTvEmptyPublish.setOnClickListener(this)
        binding.moduleDetailTvGoTideCircle.setOnClickListener(this)
    }

    override fun bindView() {
        // Null and empty article lists both take the empty-state branch, which hides the grid and
        // both action buttons.
        if (mData.articles.isNullOrEmpty()) {

            binding.moduleDetailRvRecommendVideo.visibility = View.GONE
            binding.moduleDetailTvPublish.visibility = View.GONE
            binding.moduleDetailTvGoTideCircle.visibility = View.GONE
            binding.moduleDetailClEmptyUgc.visibility = View.VISIBLE
        } else {

            binding.moduleDetailTvPublish.visibility = View.VISIBLE
            binding.moduleDetailClEmptyUgc.visibility = View.GONE
            binding.moduleDetailRvRecommendVideo.visibility = View.VISIBLE
            binding.moduleDetailTvGoTideCircle.visibility = View.VISIBLE
            // A new adapter is built on every bind over mData.articles itself, so any position
            // reported back to onItemClick indexes that same list.
            binding.moduleDetailRvRecommendVideo.adapter = RecommendUGCAdapter(mData.articles).apply {
                setOnItemClickListener(this@RecommendUGCHolder)
            }
        }
    }

    override fun onItemClick(v: View, position: Int) {
        // Returns early, with no report and no navigation, when ClickTracker.isFastClick() is
        // true.
        if (ClickTracker.isFastClick()) return

        // A null list or an out-of-range position makes getOrNull yield null, and the tap is then
        // ignored.
        mData.articles?.getOrNull(position)?.let {
            //去上报
            GsAnalytics.event("8110025").pageType("新闻详情页").eventName("点击潮圈稿件")
                .eventAction("潮圈").eventObjectId(it.mlf_id).selfObjectId(it.id)
                .eventObjectName(it.doc_title).eventLinkUrl(it.url)
                .eventObjectClassId(it.account_id).eventObjectClassName(it.account_nick_name)
                .eventChannelClassId(it.channel_id)
                .eventChannelClassName(it.channel_name)
                .eventObjectType(EventObjectType.C01.code)
                .ext(AnalyticsExtBean().id(it.id).title(it.doc_title)).onEvent()

            if (it.doc_type == 10 || it.doc_type == 9) {
                //跳转视频或者视频轮播
                val cacheVideo = mData.articles?.toList()?.filter {
                    it.doc_type == 10 || it.doc_type == 9
                }?.onEach { it.needRequestDetail = true } ?: return

                val bundle = Bundle().apply {
                    putBinder("data", BigDataWrapper(cacheVideo))
                    // This is the index of the tapped item within the video-only list, not within
                    // articles: for types [1, 10, 9, 1, 10] and position 4, the list holds three
                    // items and the index is 2. The tapped item passed the same type check, so a
                    // match is always found.
                    putInt("position", cacheVideo.indexOfFirst { video -> video == it })
                }

                // Keeps the scheme, host and query of the article url and replaces only its path
                // with the vertical-video route.
                val uri = Uri.parse(it.url).buildUpon().path(
                    itemView.context.getString(R.string.router_path_normal_vertical_video)
                ).build()
                Nav.with(itemView.context).setExtras(bundle).to(uri.toString())
            } else {
                //去新闻详情页
                Nav.with(itemView.context).to(it.url)
            }
        }

    }

    override fun onClick(view: View) {
        if (ClickTracker.isFastClick()) return

        when (view) {
            binding.moduleDetailTvPublish, binding.moduleDetailTvEmptyPublish -> {
                //去发视频
                Nav.with(itemView.context)
                    .to(itemView.context.getString(R.string.router_path_native_publish_video))

                //上报-【我有话说/小视频】
                GsAnalytics.event("520003").pageType("新闻详情页").eventName("点击我有话说")
                    .eventAction("小视频").onEvent()
            }
            binding.moduleDetailTvGoTideCircle -> {
                //去潮客频道

                val uriBuilder = APIManager.uriBuilder(
                    itemView.context,
                    R.string.router_path_native_chaoke_common
                ).appendQueryParameter("type", "discovery")
                // The chaoke route is opened with type=discovery appended as a query parameter.
                Nav.with(itemView.context).to(uriBuilder.build().toString())

                //上报-【去潮客频道】
                mData.article?.let {
                    // The report reads the single mData.article, not the list, and runs only when
                    // it is non-null; the navigation above happens either way.
                    GsAnalytics.event("8110024").pageType("新闻详情页").eventName("点击去潮圈逛逛")
                        .eventObjectId(it.getMlf_id()).selfObjectId(it.getId())
                        .eventObjectName(it.getDoc_title()).eventLinkUrl(it.url)
                        .eventObjectClassId(it.getAccount_id())
                        .eventObjectClassName(it.account_nick_name)
                        .eventChannelClassId(it.getChannel_id())
                        .eventChannelClassName(it.getChannel_name())
                        .eventObjectType(EventObjectType.C01.code).onEvent()
                }
            }
        }
    }
}
