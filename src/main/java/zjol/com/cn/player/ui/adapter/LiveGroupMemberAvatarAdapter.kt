/*
 * Binds a list of instant-messaging group member records to avatar rows with a single view type,
 * so every row gets a new LiveGroupMemberAvatarHolder and viewType is ignored.
 */
package zjol.com.cn.player.ui.adapter

import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import zjol.com.cn.player.ui.holder.LiveGroupMemberAvatarHolder

class LiveGroupMemberAvatarAdapter(
    data: List<V2TIMGroupMemberFullInfo>?
) : BaseRecyclerAdapter<V2TIMGroupMemberFullInfo>(data) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<V2TIMGroupMemberFullInfo> {
        return LiveGroupMemberAvatarHolder(parent)
    }
}
