/*
 * Adapts collected topics for a recycler view. Each TopicLabelBean row, whatever its view type, is
 * bound through a TopicDescribeHolder.
 */
package zjol.com.cn.news.other.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.holder.TopicDescribeHolder

/**
 * 收藏话题
 */
class MyCollectTopicAdapter(dataList: List<TopicLabelBean>?) : BaseRecyclerAdapter<TopicLabelBean>(dataList) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<TopicLabelBean> = TopicDescribeHolder(parent)

}
