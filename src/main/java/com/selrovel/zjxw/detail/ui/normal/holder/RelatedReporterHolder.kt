/*
 * Shows an article's journalist list as a horizontal row inside one list cell, centred when it
 * fits and scrollable when it does not. A tap on an entry opens that reporter's author_url and
 * reports an analytics event. The init block sets up the layout manager and spacing once per
 * holder. bindView then sets the start padding and attaches a new RelatedReporterAdapter, with
 * this holder as its click listener. onItemClick looks the tapped position up again in mData's
 * journalist_list, so adapter positions and list indexes must match.
 */
package com.selrovel.zjxw.detail.ui.normal.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics

import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setPaddingStart
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemRelatedReporterBinding
import com.selrovel.zjxw.detail.request.bean.NewsRelatedReporterBean
import com.selrovel.zjxw.detail.ui.normal.adapter.RelatedReporterAdapter

class RelatedReporterHolder(private val mParent: ViewGroup) :
    BaseRecyclerViewHolder<NewsRelatedReporterBean>(
        ModuleDetailItemRelatedReporterBinding.inflate(
            LayoutInflater.from(
                mParent.context
            ), mParent, false
        ).root
    ), OnItemClickListener {
    /**
     * Computed once at construction: the host activity's screen width minus a dp_15 margin on each
     * side.
     */
    private val contentWidth =
        UIUtils.getScreenWidth(ContextUtils.getActivity(mParent.context)) - getDimenPixelSize(R.dimen.dp_15, mParent.context) * 2

    override fun bindView() {
        // If article or journalist_list is null, nothing here runs, and the RecyclerView keeps
        // whatever padding and adapter it already had.
        mData.article?.journalist_list?.let {
            val reportNum = it.size
            val itemWidth = getDimenPixelSize(R.dimen.dp_65, mParent.context)
            // Centres the row: free space is the content width minus all item widths and the dp_10
            // gaps between items, halved. For example, with 330 px of content, 65 px items, 10 px
            // gaps and 3 reporters, (330 - 195 - 20) / 2 = 57 px, using integer division.
            val leftPadding =
                (contentWidth - itemWidth * reportNum - (reportNum - 1) * getDimenPixelSize(
                    R.dimen.dp_10,
                    mParent.context
                )) / 2
            // When the reporters overflow, leftPadding goes negative, and the dp_15 floor keeps
            // the first item aligned with the side margin.
            binding.moduleDetailRvRelatedReporter.setPaddingStart(
                leftPadding.coerceAtLeast(getDimenPixelSize(R.dimen.dp_15, mParent.context))
            )
            // A new adapter is created on every bind, built from the same list that onItemClick
            // reads.
            binding.moduleDetailRvRelatedReporter.adapter = RelatedReporterAdapter(mData.article?.journalist_list).apply {
                setOnItemClickListener(this@RelatedReporterHolder)
            }
        }
    }

    //associatedReporter
    private val binding: ModuleDetailItemRelatedReporterBinding = ModuleDetailItemRelatedReporterBinding.bind(itemView)

    init {
        binding.moduleDetailRvRelatedReporter.layoutManager = LinearLayoutManager(mParent.context, LinearLayoutManager.HORIZONTAL, false)
        // The gap set here is the same dp_10 spacing that bindView subtracts when centring.
        binding.moduleDetailRvRelatedReporter.addItemDecoration(ListSpaceDivider.Builder().setSpacing(getDimenPixelSize(R.dimen.dp_10, mParent.context)).build())
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Fast repeated taps are dropped before any navigation or tracking.
        if (ClickTracker.isFastClick()) {
            return
        }

        mData.article?.let { article ->
            val item = article.journalist_list?.getOrNull(position)
            item?.let { reporter ->
                Nav.with(itemView.context).to(reporter.author_url)
                // The event identifies the article by mlf_id, id and doc_title, and the tapped
                // reporter by account_id and account_nick_name.
                Analytics.createBuilderWithPageAndTrack("830001", "新闻详情页")
                    .eventName("点击记者")
                    .eventObjectId(article.mlf_id)
                    .selfObjectId(article.id)
                    .eventObjectName(article.doc_title)
                    .eventObjectClassId(reporter.account_id)
                    .eventObjectClassName(reporter.account_nick_name)
                    .build().report()
            }
        }

    }
}
