/*
 * Shows a ProposalRecommendBean as swipeable pages, one per entry in its groups, each listing that
 * group's articles. instantiateItem only inflates the page and returns its binding as the page
 * key; the list is built in setPrimaryItem whenever a page becomes primary. Tapping an article
 * reports an analytics event, then opens its url.
 */
package zjol.com.cn.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListLayoutRecommendAggregationPagerItemBinding

class RecommendAggregationPagerAdapter constructor(
        var mProposalRecommendBean: ProposalRecommendBean

) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView((`object` as? ModuleListLayoutRecommendAggregationPagerItemBinding)?.root ?: return)
    }

    override fun getCount(): Int {
        return mProposalRecommendBean.groups?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Passing true attaches the inflated root to the container here, so it must not be added a
        // second time.
        return ModuleListLayoutRecommendAggregationPagerItemBinding.inflate(LayoutInflater.from(container.context), container, true)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return (`object` as? ModuleListLayoutRecommendAggregationPagerItemBinding)?.root == view
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        val layout = (`object` as? ModuleListLayoutRecommendAggregationPagerItemBinding) ?: return
        layout.moduleListRvAggregation.layoutManager = LinearLayoutManager(layout.moduleListRvAggregation.context)
        val onePageDatas = mProposalRecommendBean.groups?.getOrNull(position)?.articles
        // 超过 2 条时标题显示 1 行，否则显示 2 行
        val dataSize = onePageDatas?.size ?: 0
        // setPrimaryItem can run repeatedly for one page, so the earlier divider is removed before
        // adding a new one; without this, spacing would stack up.
        if (layout.moduleListRvAggregation.itemDecorationCount > 0) {
            layout.moduleListRvAggregation.removeItemDecorationAt(0)
        }
        layout.moduleListRvAggregation.addItemDecoration(ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(container.context, if (dataSize > 2) R.dimen.dp_8 else R.dimen.dp_10))
                .build())
        // Example: three articles get max_lines 1 and dp_8 spacing, while two or fewer get
        // max_lines 2 and dp_10 spacing.
        onePageDatas?.forEach {
            it?.max_lines = if (dataSize > 2) 1 else 2
        }
        val adapter = RecommendAggregationAdapter(onePageDatas)
        adapter.setOnItemClickListener { view, position ->
            if (ClickTracker.isFastClick()) return@setOnItemClickListener
            // This position is the tapped row in the inner list, shadowing the page position.
            val item = adapter.getData(position)
            Analytics.createBuilderWithPageAndTrack("200007", "", false)
                    .eventName("内容点击")
                    .eventObjectName(item.list_title)
                    .eventLinkUrl(item.url)
                    .ext(Analytics.AnalyticsExtBuilder()
                            .operationId(mProposalRecommendBean.id ?: -1L)
                            .build())
                    .build()
                    .report()
            // Tracking is sent before navigation, so an article with a null url is still reported
            // but not opened.
            Nav.with(layout.moduleListRvAggregation.context).to(item.url ?: return@setOnItemClickListener)
        }
        layout.moduleListRvAggregation.adapter = adapter
    }
}
