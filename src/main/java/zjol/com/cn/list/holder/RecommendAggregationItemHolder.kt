/*
 * Shows one aggregated recommendation's list title in a single text view, with the line limit
 * taken from the bean.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.AggregatedRecommendItemBean
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.databinding.ModuleListLayoutRecommendAggregationItemBinding

/**
 *描述：聚合快报Item
 */
class RecommendAggregationItemHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<AggregatedRecommendItemBean>(
        ModuleListLayoutRecommendAggregationItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
            .root
    ) {
    private val binding: ModuleListLayoutRecommendAggregationItemBinding
    var parent: ViewGroup

    init {
        this.parent = parent
        binding = ModuleListLayoutRecommendAggregationItemBinding.bind(itemView)
    }

    override fun bindView() {
        // With no data, the holder returns early and the text and line limit from the previous
        // bind stay in place.
        val holder = this.mData ?: return
        binding.moduleListTvTitle.apply {
            // A null max_lines limits the title to one line.
            maxLines = holder.max_lines ?: 1
            text = data.list_title
        }
    }
}
