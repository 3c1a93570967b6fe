/*
 * Feeds a recycler list of CircleData and builds every row, whatever its view type, as a
 * DoubleColumnRecommendCircleItemHolder that gets the same recommend id.
 */
package zjol.com.cn.topic.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.CircleData
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.topic.holder.DoubleColumnRecommendCircleItemHolder

class RecommendCircleAdapter(dataList: List<CircleData>?, private val mRecommendId: Long) :
    BaseRecyclerAdapter<CircleData>(dataList) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<CircleData> {
        return DoubleColumnRecommendCircleItemHolder(parent, mRecommendId)
    }
}
