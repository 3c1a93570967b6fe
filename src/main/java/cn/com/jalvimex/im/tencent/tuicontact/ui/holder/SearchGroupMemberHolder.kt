/*
 * Renders one group-member search row from a ContactItemBean: an optional selection icon, the
 * avatar, the display name, a nickname line and a role badge. bindView reads the bound item from
 * mData and sets the visibility of every toggled view on each call, so a recycled row keeps no
 * state from its previous item.
 */
package cn.com.jalvimex.im.tencent.tuicontact.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.im.databinding.ModuleImItemSearchGroupMemberBinding
import cn.com.jalvimex.im.tencent.tuicontact.bean.ContactItemBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

class SearchGroupMemberHolder(mParent: ViewGroup, val showSelect: Boolean? = true) :
    BaseRecyclerViewHolder<ContactItemBean>(
        ModuleImItemSearchGroupMemberBinding.inflate(
            LayoutInflater.from(mParent.context),
            mParent,
            false
        ).root
    ) {
    /**
     * Wraps the root that the constructor already inflated, so no second inflation happens.
     */
    var binding: ModuleImItemSearchGroupMemberBinding = ModuleImItemSearchGroupMemberBinding.bind(itemView)
    override fun bindView() {
        // Because the flag is nullable, only an explicit true shows the icon; false or null hides
        // it.
        if (showSelect == true) {
            binding.ivSelect.visibility = View.VISIBLE
            binding.ivSelect.isSelected = mData.isSelected
        } else {
            binding.ivSelect.visibility = View.GONE
        }
        GlideApp.with(binding.ivAvatar).load(mData.avatarUrl).apply(AppGlideOptions.defaultAvatar())
            .into(binding.ivAvatar)
        binding.tvRemark.text = mData.displayName
        val remark = mData.remark
        val nickName = mData.nickName
        // The nickname line shows only when both values are non-empty. For example, remark "A"
        // with nickname "B" shows it, while an empty remark hides it.
        if (remark.isNullOrEmpty() || nickName.isNullOrEmpty()) {
            binding.tvNickname.visibility = View.GONE
        } else {
            binding.tvNickname.visibility = View.VISIBLE
            binding.tvNickname.text = "昵称：${mData.nickName}"
        }
        // Role code 400 shows the owner badge and 300 shows the admin badge; any other code hides
        // the badge.
        when (mData.role) {
            400 -> {
                //群主
                binding.tvRole.visibility = View.VISIBLE
                binding.tvRole.text = "群主"
            }
            300 -> {
                //管理员
                binding.tvRole.visibility = View.VISIBLE
                binding.tvRole.text = "管理员"
            }
            else -> binding.tvRole.visibility = View.GONE
        }
    }
}
