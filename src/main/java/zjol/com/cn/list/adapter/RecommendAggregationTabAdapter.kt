/*
 * Supplies a RecyclerView with RecommendAggregationTabHolder rows over the list it is given, whose
 * element type is the class's own type parameter, so any list type is accepted.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.holder.RecommendAggregationTabHolder

/**
 * <p>说明:聚合-tab属性聚合功能
 */
class RecommendAggregationTabAdapter<AggregatedRecommendBean>(data: List<AggregatedRecommendBean>?) :
    BaseRecyclerAdapter<AggregatedRecommendBean>(data) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int):
            BaseRecyclerViewHolder<out Any> {
        // viewType is not consulted, so every row gets the same holder.
        return RecommendAggregationTabHolder(parent)
    }
}
