/*
 * Renders one row of the group join requests. It loads the requester's avatar with the
 * default-avatar options and shows the nickname. It then shows either agree and refuse buttons or
 * a fixed result label, chosen by the request status.
 */
package cn.com.jalvimex.im.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import cn.com.jalvimex.im.databinding.ModuleImItemGroupApplyBinding
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupApplyBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

/**
 * 群聊邀请的状态处理
 */
class GroupApplyHolder(parent: ViewGroup) : BaseRecyclerViewHolder<GroupApplyBean>(
    ModuleImItemGroupApplyBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).root
) {
    val binding = ModuleImItemGroupApplyBinding.bind(itemView)

    override fun bindView() {
        // With no data the row is not rebound, so its views keep whatever the previous item
        // showed.
        val data = mData ?: return
        GlideApp.with(binding.ivAvatar)
            .load(data.img_url)
            .apply(AppGlideOptions.defaultAvatar())
            .into(binding.ivAvatar)
        binding.tvNickname.text = mData?.nick_name

        // Status 1 shows the agreed label and 2 the refused label. Any other value, including
        // null, hides the label and shows both buttons. Each branch sets all three views so a
        // recycled row never keeps the last item's visibility.
        when (mData?.status) {
            1 -> {
                binding.tvAgree.isVisible = false
                binding.tvRefuse.isVisible = false
                binding.tvResult.isVisible = true
                binding.tvResult.text = "已同意"
            }

            2 -> {
                binding.tvAgree.isVisible = false
                binding.tvRefuse.isVisible = false
                binding.tvResult.isVisible = true
                binding.tvResult.text = "已拒绝"
            }

            else -> {
                binding.tvResult.isVisible = false
                binding.tvAgree.isVisible = true
                binding.tvRefuse.isVisible = true
            }
        }
    }
}
