/*
 * Renders a selected group member as just an avatar, loaded through Glide with
 * AppGlideOptions.defaultAvatar applied. The binding wraps the root view inflated in the
 * constructor, which is created without being attached to the parent.
 */
package cn.com.jalvimex.im.tencent.tuicontact.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.im.databinding.ModuleImItemSelectedGroupMemberBinding
import cn.com.jalvimex.im.tencent.tuicontact.bean.ContactItemBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

class SelectedGroupMemberHolder(mParent: ViewGroup) :
    BaseRecyclerViewHolder<ContactItemBean>(
        ModuleImItemSelectedGroupMemberBinding.inflate(
            LayoutInflater.from(mParent.context),
            mParent,
            false
        ).root
    ) {
    var binding: ModuleImItemSelectedGroupMemberBinding = ModuleImItemSelectedGroupMemberBinding.bind(itemView)
    override fun bindView() {
        GlideApp.with(binding.ivAvatar).load(mData.avatarUrl).apply(AppGlideOptions.defaultAvatar())
            .into(binding.ivAvatar)
    }
}
