/*
 * Row holder for the friend list. It binds the inflated layout to itemView and passes each
 * UserInfoBean unchanged to moduleMeUserInfo, which does all of the row's rendering.
 */
package cn.com.jalvimex.me.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.me.databinding.ModuleMeItemFriendListBinding
import com.obribex.adapter.BaseRecyclerViewHolder

class FriendListHolder(mParent: ViewGroup) :
    BaseRecyclerViewHolder<UserInfoBean>(
        ModuleMeItemFriendListBinding.inflate(LayoutInflater.from(mParent.context), mParent, false).root
    ) {

    var binding: ModuleMeItemFriendListBinding

    init {
        binding = ModuleMeItemFriendListBinding.bind(itemView)
    }

    override fun bindView() {
        // With no data, the user view keeps whatever a previous bind set.
        if (mData == null) return
        binding.moduleMeUserInfo.setData(mData)
    }

}
