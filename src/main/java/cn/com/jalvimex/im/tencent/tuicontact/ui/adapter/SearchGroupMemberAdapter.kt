/*
 * Turns a list of ContactItemBean into rows built by SearchGroupMemberHolder. The base adapter
 * calls onAbsCreateViewHolder each time it needs a new row, and showSelect is passed on unchanged
 * to decide whether rows show a selection icon.
 */
package cn.com.jalvimex.im.tencent.tuicontact.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.im.tencent.tuicontact.bean.ContactItemBean
import cn.com.jalvimex.im.tencent.tuicontact.ui.holder.SearchGroupMemberHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class SearchGroupMemberAdapter(list: List<ContactItemBean>, val showSelect: Boolean? = true) :
    BaseRecyclerAdapter<ContactItemBean>(list) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<ContactItemBean> {
        return SearchGroupMemberHolder(parent, showSelect)
    }
}
