/*
 * Recycler adapter for a list of TopicLabelBean items; it ignores viewType and builds a
 * ColumnManageHolder for every row, leaving storage and binding to BaseRecyclerAdapter.
 */
package zjol.com.cn.news.column.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.column.holder.ColumnManageHolder

class ColumnManageAdapter(list: MutableList<TopicLabelBean>?) : BaseRecyclerAdapter<TopicLabelBean>(list) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<TopicLabelBean> {
        return ColumnManageHolder(parent)
    }


}
