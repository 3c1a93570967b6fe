/*
 * Shows GroupApplyBean items in a list, and each row is created as a GroupApplyHolder from
 * cn.com.jalvimex.im.holder.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.im.holder.GroupApplyHolder
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupApplyBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class GroupApplyAdapter(data: MutableList<GroupApplyBean?>?) : BaseRecyclerAdapter<GroupApplyBean>(data) {
    /**
     * Returns a star-projected holder type and ignores viewType, so every row uses the same
     * holder.
     */
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> = GroupApplyHolder(parent)
}
