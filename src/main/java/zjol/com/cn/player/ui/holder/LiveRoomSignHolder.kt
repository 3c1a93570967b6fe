/*
 * Binds a LiveRoomSignBean into the same row layout that LiveGroupMemberHolder uses. It shows the
 * sort number, avatar, name and formatted sign time. The voice-chat icon and apply label are never
 * touched here, so they keep whatever the layout gives them.
 */
package zjol.com.cn.player.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.utils.FormatUtils

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

import zjol.com.cn.player.bean.LiveRoomSignBean
import zjol.com.cn.player.databinding.ModulePlayerItemLiveGroupMemberBinding

class LiveRoomSignHolder(parent: ViewGroup) : BaseRecyclerViewHolder<LiveRoomSignBean>(
    ModulePlayerItemLiveGroupMemberBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ).root
) {
    private val binding = ModulePlayerItemLiveGroupMemberBinding.bind(itemView)

    override fun bindView() {
        binding.tvSortNumber.visibility = View.VISIBLE
        binding.tvSortNumber.text = mData.sort_number.toString()
        GlideApp.with(binding.ivAvatar).load(
            mData.img_url
        ).apply(AppGlideOptions.defaultAvatar()).into(binding.ivAvatar)
        binding.tvName.text = mData.live_real_name
        binding.tvTime.visibility = View.VISIBLE
        // A null time falls back to 0L before formatting.
        binding.tvTime.text = FormatUtils.getCommonTime(itemView.context, mData.time ?: 0L)
    }
}
