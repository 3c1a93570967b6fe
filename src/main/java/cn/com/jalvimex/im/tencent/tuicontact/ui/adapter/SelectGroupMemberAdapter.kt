/*
 * Turns a list of ContactItemBean into rows built by SelectedGroupMemberHolder, which show only an
 * avatar. The base adapter calls onAbsCreateViewHolder for each new row and ignores viewType.
 */
package cn.com.jalvimex.im.tencent.tuicontact.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.im.tencent.tuicontact.bean.ContactItemBean
import cn.com.jalvimex.im.tencent.tuicontact.ui.holder.SelectedGroupMemberHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class SelectGroupMemberAdapter(list: List<ContactItemBean>) :
    BaseRecyclerAdapter<ContactItemBean>(list) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<ContactItemBean> {
        return SelectedGroupMemberHolder(parent)
    }
}
