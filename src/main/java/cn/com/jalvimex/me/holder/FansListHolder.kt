/*
 * Row holder for a user list. It binds the inflated layout to itemView, and on each bind it passes
 * the whole UserInfoBean to moduleMeUserInfo, which does all of the row's rendering.
 */
package cn.com.jalvimex.me.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.me.databinding.ModuleMeItemFansListBinding
import com.obribex.adapter.BaseRecyclerViewHolder

class FansListHolder(mParent: ViewGroup) :
    BaseRecyclerViewHolder<UserInfoBean>(
        ModuleMeItemFansListBinding.inflate(LayoutInflater.from(mParent.context), mParent, false).root
    ) {

    var binding: ModuleMeItemFansListBinding

    init {
        binding = ModuleMeItemFansListBinding.bind(itemView)
    }

    override fun bindView() {
        // With no data, the user view keeps whatever a previous bind set.
        if (mData == null) return
        binding.moduleMeUserInfo.setData(mData)
    }

}
