/*
 * Lists GroupInfo group records in a RecyclerView, creating one SearchGroupChatHolder per row
 * regardless of viewType; the possibly null list goes straight to BaseRecyclerAdapter.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.ui.holder.SearchGroupChatHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.tencent.qcloud.tuigroup.bean.GroupInfo

/**
 *description: 搜索 群聊 适配器
 */
class SearchGroupChatAdapter(list: MutableList<GroupInfo>?) : BaseRecyclerAdapter<GroupInfo>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<GroupInfo> {
        return SearchGroupChatHolder(parent)
    }
}
