/*
 * Shows the topic group tabs as a list, creating one NormalTopicTabHolder per row.
 */
package zjol.com.cn.topic.adapter

import android.view.ViewGroup

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.topic.bean.NormalTopicGroupBean
import zjol.com.cn.topic.holder.NormalTopicTabHolder

class NormalTopicTabAdapter(list: MutableList<NormalTopicGroupBean>) :
    BaseRecyclerAdapter<NormalTopicGroupBean>(list) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<NormalTopicGroupBean> {
        // viewType is ignored, so every group row uses the same holder.
        return NormalTopicTabHolder(parent)
    }
}
