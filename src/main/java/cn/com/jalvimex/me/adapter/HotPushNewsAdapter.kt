/*
 * Lists ArticleBean items, with BaseRecyclerAdapter managing the data and HotPushNewsHolder
 * building and binding each article row.
 */
package cn.com.jalvimex.me.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.me.holder.HotPushNewsHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class HotPushNewsAdapter(dataList:MutableList<ArticleBean>?): BaseRecyclerAdapter<ArticleBean>(dataList) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<ArticleBean> {
        // Each row, whatever its viewType, is a HotPushNewsHolder attached to the given parent.
        return HotPushNewsHolder(parent)
    }
}
