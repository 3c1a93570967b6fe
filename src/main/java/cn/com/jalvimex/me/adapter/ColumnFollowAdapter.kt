/*
 * Shows followed topics in a RecyclerView: BaseRecyclerAdapter holds the FollowedTopicBean list,
 * and this subclass only decides which holder builds each row.
 */
package cn.com.jalvimex.me.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.FollowedTopicBean
import cn.com.jalvimex.me.holder.ColumnFollowHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class ColumnFollowAdapter(dataList: MutableList<FollowedTopicBean>?) :
    BaseRecyclerAdapter<FollowedTopicBean>(dataList) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<FollowedTopicBean> {
      // viewType is ignored, so every row gets a ColumnFollowHolder inflated against the parent.
      return ColumnFollowHolder(parent)
    }
}
