/*
 * Shows UserInfoBean results in a list, with rows built by InviteFriendViewHolder from
 * cn.com.jalvimex.im.holder.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.im.holder.InviteFriendViewHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class SearchUserAdapter(list: List<UserInfoBean>?) : BaseRecyclerAdapter<UserInfoBean>(list) {
    /**
     * One holder type serves all viewType values.
     */
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<UserInfoBean> = InviteFriendViewHolder(parent)
}
