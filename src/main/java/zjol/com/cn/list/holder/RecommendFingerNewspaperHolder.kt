/*
 * Shows a newspaper card: a month and day block, three optional images, an optional tag with a
 * divider, and a nested list of content titles. bindView rebuilds the card from mData.paper on
 * each bind and does nothing when mData or its paper is null. Taps on the card and on each title
 * both go through onPaperClick, which navigates and then reports a click event.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.FingertipNewsPagerContent
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import java.text.SimpleDateFormat
import java.util.Locale
import zjol.com.cn.list.adapter.RecommendFingertipNewsPaperAdapter
import zjol.com.cn.list.databinding.ModuleListRecommendFingertipNewsPaperHolderBinding

/**
 * 指尖报卡片：日期、报头图、背景图和当期内容标题列表。点卡片打开报纸，点一条内容打开该内容。
 */
class RecommendFingerNewspaperHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ProposalRecommendBean>(
        ModuleListRecommendFingertipNewsPaperHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ) {

    private val binding = ModuleListRecommendFingertipNewsPaperHolderBinding.bind(itemView)

    /**
     * The layout manager is set once because the holder is reused; each bind only replaces the
     * adapter.
     */
    init {
        // 内容列表不自己纵向滚动，交给外层列表
        binding.moduleListRvFingertipNewsPaper.layoutManager = object : LinearLayoutManager(parent.context) {
            override fun canScrollVertically(): Boolean = false
        }
    }

    override fun bindView() {
        val paper = mData?.paper ?: return

        // pub_date 形如 yyyyMMdd，显示英文月份缩写和两位日期；无法解析时保留原文本。
        val publishedDate = paper.pub_date ?: 0
        if (publishedDate > 0) {
            try {
                // SimpleDateFormat is lenient by default, so a value such as month 13 rolls into
                // the next year instead of throwing.
                SimpleDateFormat("yyyyMMdd", Locale.CHINESE).parse(publishedDate.toString())?.let { date ->
                    binding.moduleListTvFingertipMonth.text = SimpleDateFormat("MMM", Locale.ENGLISH).format(date)
                    binding.moduleListTvFingertipDay.text = SimpleDateFormat("dd", Locale.CHINESE).format(date)
                }
            } catch (e: Exception) {
                // A parse failure is only logged, and the month and day keep their earlier text.
                e.printStackTrace()
            }
        }

        // Each image hides itself when its URL is null or empty, so the card only shows the images
        // the paper provides.
        loadImage(binding.moduleListIvFingertipHeader, paper.top_image)
        loadImage(binding.moduleListIvFingertipBg, paper.bottom_image)
        loadImage(binding.moduleListIvFingertip, paper.name_image)

        // The tag and its divider are shown or hidden together, so the divider never appears
        // without a tag.
        if (paper.icon_name.isNullOrEmpty()) {
            binding.moduleListTvFingertipRecommend.visibility = View.GONE
            binding.moduleListTvFingertipDivider.visibility = View.GONE
        } else {
            binding.moduleListTvFingertipRecommend.visibility = View.VISIBLE
            binding.moduleListTvFingertipDivider.visibility = View.VISIBLE
            binding.moduleListTvFingertipRecommend.text = paper.icon_name
        }

        // 空内容不占行
        val contents = paper.content_list?.filterNotNull()?.toMutableList() ?: mutableListOf<FingertipNewsPagerContent>()
        if (contents.isEmpty()) {
            binding.moduleListRvFingertipNewsPaper.visibility = View.GONE
        } else {
            binding.moduleListRvFingertipNewsPaper.visibility = View.VISIBLE
            val adapter = RecommendFingertipNewsPaperAdapter(contents)
            // The position is resolved through the adapter at tap time. A null item or url ends in
            // onPaperClick's early return.
            adapter.setOnItemClickListener { _, position ->
                onPaperClick(adapter.getData(position)?.url)
            }
            binding.moduleListRvFingertipNewsPaper.adapter = adapter
        }

        // The card listener is replaced on every bind, so it holds the current paper's url.
        itemView.setOnClickListener { onPaperClick(paper.url) }
    }

    /**
     * 图片地址为空时隐藏该图
     */
    private fun loadImage(view: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            GlideApp.with(view).load(url).into(view)
        }
    }

    /**
     * 打开链接并上报推荐位点击。
     */
    private fun onPaperClick(url: String?) {
        // Repeat taps and an empty url return before both navigation and reporting.
        if (ClickTracker.isFastClick() || url.isNullOrEmpty()) {
            return
        }
        Nav.with(itemView.context).to(url)
        // The report carries the card id and pub_date. A null date is sent as "0".
        val ext = Analytics.AnalyticsExtBuilder()
            .operationId(mData.id)
            .date((mData.paper?.pub_date ?: 0).toString())
            .build()
        Analytics.createBuilderWithPageAndTrack("590001", "", false)
            .eventName("推荐位点击")
            .ext(ext)
            .build()
            .report()
    }
}
