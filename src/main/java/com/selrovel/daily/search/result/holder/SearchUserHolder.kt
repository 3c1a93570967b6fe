/*
 * Binds a user row in search results by passing the UserInfoBean to the user info widget.
 */
package com.selrovel.daily.search.result.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.UserInfoBean

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.daily.search.databinding.ModuleSearchItemSearchUserBinding

class SearchUserHolder(mParent: ViewGroup) : BaseRecyclerViewHolder<UserInfoBean>(
    ModuleSearchItemSearchUserBinding.inflate(LayoutInflater.from(mParent.context), mParent, false).root
) {
    private val binding: ModuleSearchItemSearchUserBinding = ModuleSearchItemSearchUserBinding.bind(itemView)

    override fun bindView() {
        // A null mData skips the bind, leaving the widget with whatever it last showed.
        val data = mData ?: return
        binding.moduleSearchUserInfo.setData(data)
    }
}
