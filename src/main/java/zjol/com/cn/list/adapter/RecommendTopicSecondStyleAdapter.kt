/*
 * Builds each topic label row as a RecommendTopicSecondStyleItemHolder, leaving count and binding
 * to BaseRecyclerAdapter, so there is no looping.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.holder.RecommendTopicSecondStyleItemHolder

internal class RecommendTopicSecondStyleAdapter(list: MutableList<TopicLabelBean>?) : BaseRecyclerAdapter<TopicLabelBean>(list) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return RecommendTopicSecondStyleItemHolder(parent)
    }

}
