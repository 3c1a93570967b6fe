/*
 * Binds a nullable list of CircleHotTopicItemBean to a RecyclerView; the BaseRecyclerAdapter base
 * class keeps the data and every row becomes a DoubleColumnCircleHotTopicContentHolder.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.CircleHotTopicItemBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.holder.DoubleColumnCircleHotTopicContentHolder

class DoubleColumnCircleHotTopicContentAdapter(var list: List<CircleHotTopicItemBean>?) : BaseRecyclerAdapter<CircleHotTopicItemBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<CircleHotTopicItemBean> {
        return DoubleColumnCircleHotTopicContentHolder(parent)
    }

}
