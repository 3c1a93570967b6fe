/*
 * Recycler adapter for UserDynamicsBean items in which every row is a UserDynamicsHolder built
 * with the adapter's accountId.
 */
package cn.com.jalvimex.userhome.adapter

import android.view.ViewGroup
import cn.com.jalvimex.userhome.bean.UserDynamicsBean
import cn.com.jalvimex.userhome.holder.UserDynamicsHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class UserDynamicsAdapter(list: MutableList<UserDynamicsBean>?, var accountId: String?) :
    BaseRecyclerAdapter<UserDynamicsBean>(list)  {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<UserDynamicsBean> {
        // accountId is read when each holder is created, so reassigning it affects only holders
        // created afterwards.
        return UserDynamicsHolder(parent,accountId)
    }
}
