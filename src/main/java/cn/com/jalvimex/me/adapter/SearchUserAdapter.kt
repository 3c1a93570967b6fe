/*
 * Shows UserInfoBean entries in a RecyclerView: the data lives in BaseRecyclerAdapter and each row
 * is built by SearchUserHolder.
 */
package cn.com.jalvimex.me.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.me.holder.SearchUserHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

/**
 * Description: 查询用户
 */
class SearchUserAdapter(dataList:List<UserInfoBean>?) : BaseRecyclerAdapter<UserInfoBean>(dataList) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<UserInfoBean> {
       // No view-type branching: every position gets a SearchUserHolder, so all rows share one
       // layout.
       return SearchUserHolder(parent)
    }
}
