/*
 * Lists friends as UserInfoBean rows: BaseRecyclerAdapter owns the data and position lookup, and
 * this subclass only supplies FriendListHolder.
 */
package cn.com.jalvimex.me.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.me.holder.FriendListHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class FriendListAdapter(dataList:List<UserInfoBean>?): BaseRecyclerAdapter<UserInfoBean>(dataList) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<UserInfoBean> {
        // Every viewType maps to the same holder, since the list has a single layout.
        return FriendListHolder(parent)
    }
}
