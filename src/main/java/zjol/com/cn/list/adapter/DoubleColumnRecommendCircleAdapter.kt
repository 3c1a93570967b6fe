/*
 * Supplies the circle rows inside each page of DoubleColumnRecommendCircleBannerAdapter; the base
 * class keeps the CircleData list and every row becomes a DoubleColumnRecommendCircleItemHolder.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.CircleData
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.holder.DoubleColumnRecommendCircleItemHolder

/**
 * 热议圈子item适配器
 */
class DoubleColumnRecommendCircleAdapter(dataList: List<CircleData>?) : BaseRecyclerAdapter<CircleData>(dataList) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<CircleData> {
        return DoubleColumnRecommendCircleItemHolder(parent)
    }
}
