/*
 * Shows a recycler list of TopicLabelBean items, building every row as a ColumnManageHolder.
 */
package zjol.com.cn.news.home.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.home.holder.ColumnManageHolder

class ColumnManageAdapter(data: List<TopicLabelBean>?) : BaseRecyclerAdapter<TopicLabelBean>(data) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<TopicLabelBean> {
        return ColumnManageHolder(parent)
    }
}
