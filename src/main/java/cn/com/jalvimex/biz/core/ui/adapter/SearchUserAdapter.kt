/*
 * Binds UserInfoBean entries to a RecyclerView, building each row as a SearchUserHolder from the
 * parent ViewGroup; the nullable list goes unchanged to BaseRecyclerAdapter.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.ui.holder.SearchUserHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

/**
 *description: 搜索 用户 适配器
 */
class SearchUserAdapter(list: MutableList<UserInfoBean>?) : BaseRecyclerAdapter<UserInfoBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<UserInfoBean> {
        return SearchUserHolder(parent)
    }
}
