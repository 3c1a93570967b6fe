/*
 * Lists collected TopicLabelBean entries and creates a TopicDescribeHolder for every row, whatever
 * the view type.
 */
package zjol.com.cn.news.collection.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.holder.TopicDescribeHolder

/**
 * The list may be null and is passed unchanged to BaseRecyclerAdapter.
 */
class MyCollectTopicAdapter(list: MutableList<TopicLabelBean>?) :
    BaseRecyclerAdapter<TopicLabelBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return TopicDescribeHolder(parent);
    }
}
