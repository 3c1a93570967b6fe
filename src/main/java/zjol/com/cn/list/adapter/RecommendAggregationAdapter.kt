/*
 * Builds the rows of the article list that RecommendAggregationPagerAdapter creates for each page;
 * the type parameter accepts any element type and every row uses RecommendAggregationItemHolder.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.holder.RecommendAggregationItemHolder

class RecommendAggregationAdapter<AggregatedRecommendItemBean>(data: List<AggregatedRecommendItemBean>?) : BaseRecyclerAdapter<AggregatedRecommendItemBean>(data) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return RecommendAggregationItemHolder(parent)
    }
}
