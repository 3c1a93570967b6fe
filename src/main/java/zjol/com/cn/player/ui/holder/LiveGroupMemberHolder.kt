/*
 * Renders one UserInfoBean row in one of three states: in voice chat, waiting after an apply or
 * raised hand, or plain listed. Each branch sets the visibility of the sort number, voice icon,
 * time and apply label, and every branch sets the row background. Holders are recycled, so state
 * left by an earlier bind would otherwise remain visible.
 */
package zjol.com.cn.player.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.utils.FormatUtils

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

import zjol.com.cn.player.R
import zjol.com.cn.player.databinding.ModulePlayerItemLiveGroupMemberBinding

class LiveGroupMemberHolder(parent: ViewGroup) : BaseRecyclerViewHolder<UserInfoBean>(
    ModulePlayerItemLiveGroupMemberBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ).root
) {
    private val binding = ModulePlayerItemLiveGroupMemberBinding.bind(itemView)
    override fun bindView() {
        GlideApp.with(binding.ivAvatar).load(mData.image_url).apply(AppGlideOptions.defaultAvatar()).into(binding.ivAvatar)
        binding.tvName.text = mData.nick_name
        // Voice chat takes precedence over apply_time. The row hides the sort number, shows the
        // main-color status text and gets a grey background.
        if (mData.isVoice_chat) {
            binding.tvSortNumber.visibility = View.GONE
            binding.ivVoiceChat.visibility = View.VISIBLE
            binding.tvTime.visibility = View.VISIBLE
            binding.tvApply.visibility = View.GONE
            binding.tvTime.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_main))
            binding.tvTime.text = "连麦中..."
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.color_f2f3f2))
        } else if (mData.apply_time > 0L) {
            binding.tvSortNumber.visibility = View.VISIBLE
            binding.tvSortNumber.text="${mData.sort_number}"
            binding.ivVoiceChat.visibility = View.GONE
            binding.tvTime.visibility = View.VISIBLE
            binding.tvApply.visibility = View.VISIBLE
            //如果live_room_type为1，则为已举手
            val type = mData.live_room_type
            binding.tvApply.text = if (type == 1) "已举手" else "已申请"
            binding.tvTime.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_999999))
            binding.tvTime.text = FormatUtils.getCommonTime(itemView.context, mData.apply_time)
            // Clears any voice-chat background left by an earlier bind of this holder.
            itemView.background = null
        } else {
            binding.tvSortNumber.visibility = View.VISIBLE
            binding.tvSortNumber.text="${mData.sort_number}"
            binding.ivVoiceChat.visibility = View.GONE
            binding.tvTime.visibility = View.GONE
            binding.tvApply.visibility = View.GONE
            itemView.background = null
        }
    }
}
