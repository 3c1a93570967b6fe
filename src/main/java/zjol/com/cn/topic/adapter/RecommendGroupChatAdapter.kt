/*
 * Feeds a recycler list of CircleGroupBean and builds every row, whatever its view type, as a
 * DoubleColumnRecommendGroupChatItemHolder.
 */
package zjol.com.cn.topic.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.CircleGroupBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.topic.holder.DoubleColumnRecommendGroupChatItemHolder

class RecommendGroupChatAdapter(dataList: List<CircleGroupBean>?) :
    BaseRecyclerAdapter<CircleGroupBean>(dataList) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<CircleGroupBean> {
        return DoubleColumnRecommendGroupChatItemHolder(parent)
    }
}
