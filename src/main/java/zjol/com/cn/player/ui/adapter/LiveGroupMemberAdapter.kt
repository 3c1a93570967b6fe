/*
 * Lists group members for a live room: any entry with no account id is drawn as a category header
 * from a plain layout, and every other entry is bound by a member holder.
 */
package zjol.com.cn.player.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.UserInfoBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.CommonViewHolder
import zjol.com.cn.player.R
import zjol.com.cn.player.ui.holder.LiveGroupMemberHolder

class LiveGroupMemberAdapter(
    data: List<UserInfoBean>?
) : BaseRecyclerAdapter<UserInfoBean>(data) {

    override fun getAbsItemViewType(position: Int): Int {
        val accountId = getData(position).account_id
        // A null or empty account_id marks a header row. All other rows keep the base adapter's
        // type and fall to the else branch below.
        return if (accountId.isNullOrEmpty()) TYPE_CATEGORY else super.getAbsItemViewType(position)
    }

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<UserInfoBean> {
        return when (viewType) {
            TYPE_CATEGORY -> CommonViewHolder(parent, R.layout.module_player_item_live_group_category)
            else -> LiveGroupMemberHolder(parent)
        }
    }

    companion object {
        const val TYPE_CATEGORY = 1
    }
}
