/*
 * Binds LiveRoomSignBean records to rows with a single view type: every row is created as a
 * LiveRoomSignHolder, whatever viewType is passed.
 */
package zjol.com.cn.player.ui.adapter

import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.player.bean.LiveRoomSignBean
import zjol.com.cn.player.ui.holder.LiveRoomSignHolder

class LiveRoomSignAdapter(
    data: List<LiveRoomSignBean>?
) : BaseRecyclerAdapter<LiveRoomSignBean>(data) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<LiveRoomSignBean> {
        return LiveRoomSignHolder(parent)
    }
}
