/*
 * Supplies the group chat rows inside each page of DoubleColumnRecommendGroupChatBannerAdapter;
 * the base class keeps the CircleGroupBean list and every row becomes a
 * DoubleColumnRecommendGroupChatItemHolder.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.CircleGroupBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.holder.DoubleColumnRecommendGroupChatItemHolder

/**
 * 推荐群聊item适配器
 */
class DoubleColumnRecommendGroupChatAdapter(dataList: List<CircleGroupBean>?) : BaseRecyclerAdapter<CircleGroupBean>(dataList) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<CircleGroupBean> {
        return DoubleColumnRecommendGroupChatItemHolder(parent)
    }
}
