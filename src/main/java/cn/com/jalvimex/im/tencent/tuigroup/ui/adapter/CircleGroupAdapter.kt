/*
 * Feeds GroupInfo items into a RecyclerView, and every row is built as a CircleGroupHolder.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.im.tencent.tuigroup.ui.holder.CircleGroupHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.tencent.qcloud.tuigroup.bean.GroupInfo

/**
 * 群组列表
 */
class CircleGroupAdapter(data: List<GroupInfo>?) : BaseRecyclerAdapter<GroupInfo>(data) {
    /**
     * viewType is not checked, so the list uses one holder type whatever type the base adapter
     * reports.
     */
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<GroupInfo> =CircleGroupHolder(parent)
}
