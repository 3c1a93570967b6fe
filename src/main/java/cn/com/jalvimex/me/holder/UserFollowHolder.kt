/*
 * One row of a follow list. It inflates the layout, binds it, and hands the bound UserInfoBean to
 * userInfoWidget, which renders the user.
 */
package cn.com.jalvimex.me.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.me.databinding.ModuleMeLayoutUserFollowHolderBinding
import com.obribex.adapter.BaseRecyclerViewHolder

class UserFollowHolder(mParent: ViewGroup) :
    BaseRecyclerViewHolder<UserInfoBean>(
        ModuleMeLayoutUserFollowHolderBinding.inflate(
            LayoutInflater.from(mParent.context),
            mParent,
            false
        ).root
    ) {
    lateinit var binding: ModuleMeLayoutUserFollowHolderBinding

    init {
        binding = ModuleMeLayoutUserFollowHolderBinding.bind(itemView)
    }

    override fun bindView() {
        // When the item is null, binding is skipped and a reused row keeps its previous user.
        if(mData==null) return
        binding.userInfoWidget.setData(mData)
    }
}
