/*
 * Shows user search results, creating a SearchUserHolder for every UserInfoBean row whatever
 * viewType is passed.
 */
package com.selrovel.daily.search.result.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.UserInfoBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.daily.search.result.holder.SearchUserHolder

/**
 * 用户适配器
 */
class SearchUserAdapter(dataList: List<UserInfoBean?>?) : BaseRecyclerAdapter<UserInfoBean>(dataList) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<UserInfoBean> {
        return SearchUserHolder(parent)
    }
}
