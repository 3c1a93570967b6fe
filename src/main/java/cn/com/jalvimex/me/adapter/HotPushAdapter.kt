/*
 * Displays PushMessageBean items in a RecyclerView, leaving storage to BaseRecyclerAdapter and
 * each row's binding to HotPushHolder.
 */
package cn.com.jalvimex.me.adapter

import android.view.ViewGroup
import cn.com.jalvimex.me.bean.PushMessageBean
import cn.com.jalvimex.me.holder.HotPushHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class HotPushAdapter(dataList:MutableList<PushMessageBean>?): BaseRecyclerAdapter<PushMessageBean>(dataList) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<PushMessageBean> {
        // One layout for all rows: viewType is not checked before creating the holder.
        return HotPushHolder(parent)
    }
}
