/*
 * Binds one IM group member to a round avatar item in a horizontal row. The start margin depends
 * on the item's adapter position, and the avatar is loaded through Glide with a thin circular
 * border.
 */
package zjol.com.cn.player.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.obribex.adapter.BaseRecyclerViewHolder
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setMarginStart

import zjol.com.cn.player.R
import zjol.com.cn.player.databinding.ModulePlayerItemLiveGroupMemberAvatarBinding

class LiveGroupMemberAvatarHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<V2TIMGroupMemberFullInfo>(
        ModulePlayerItemLiveGroupMemberAvatarBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ) {
    private val binding = ModulePlayerItemLiveGroupMemberAvatarBinding.bind(itemView)
    override fun bindView() {
        // The item at position 0 gets no start margin; every later item uses the dp_m_5 dimension.
        // The margin is set on each bind because holders are reused at other positions.
        itemView.setMarginStart(
            if (bindingAdapterPosition == 0) 0 else
                R.dimen.dp_m_5.getDimenPixelSize(itemView.context)
        )
        // Uses a circle crop with a dp_1 border in color_p50ffffff.
        GlideApp.with(binding.ivAvatar)
            .load(mData.faceUrl)
            .apply(
                AppGlideOptions.circleWithBorder(R.dimen.dp_1.getDimenPixelSize(itemView.context),
                    ContextCompat.getColor(itemView.context, R.color.color_p50ffffff)))
            .into(binding.ivAvatar)
    }
}
