/*
 * Fills one community message row: title, content and time string go straight into their text
 * views. The read-status icon shows the read image only when read_status is exactly true, so both
 * false and null show the unread image.
 */
package com.selrovel.zjxw.detail.ui.community.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemCommunityMessageBinding
import com.selrovel.zjxw.detail.request.bean.CommunityMessageBean

class CommunityMessageHolder(parent: ViewGroup) : BaseRecyclerViewHolder<CommunityMessageBean>(
    ModuleDetailItemCommunityMessageBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    ).root
) {
    val binding: ModuleDetailItemCommunityMessageBinding = ModuleDetailItemCommunityMessageBinding.bind(itemView)

    override fun bindView() {
        // With no data the bind returns early, so a reused row keeps its previous text and icon.
        val data = this.mData ?: return
        binding.tvMessageTitle.text = data.title
        binding.tvMessageTip.text = data.content
        binding.tvMessageTime.text = data.time_str
        binding.ivMessageReadStatus.setImageResource(if (data.read_status == true) R.mipmap.module_detail_ic_community_message_read else R.mipmap.module_detail_ic_community_message_unread)
    }
}
