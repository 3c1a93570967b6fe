/*
 * Binds TopicLabelBean entries to a RecyclerView; every row is a SearchTopicHolder, viewType is
 * ignored, and the nullable list is passed unchanged to BaseRecyclerAdapter.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.ui.holder.SearchTopicHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

/**
 *description: 搜索 话题 适配器
 */
class SearchTopicAdapter(list: MutableList<TopicLabelBean>?) : BaseRecyclerAdapter<TopicLabelBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<TopicLabelBean> {
        return SearchTopicHolder(parent)
    }
}
