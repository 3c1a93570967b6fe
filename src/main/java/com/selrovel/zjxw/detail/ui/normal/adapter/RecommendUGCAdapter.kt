/*
 * Adapter for recommended user articles in the detail page that builds a RecommendUGCItemHolder
 * for every row, ignoring viewType, and passes the possibly null list to BaseRecyclerAdapter.
 */
package com.selrovel.zjxw.detail.ui.normal.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.ui.normal.holder.RecommendUGCItemHolder

class RecommendUGCAdapter(list: List<ArticleBean?>?) :
    BaseRecyclerAdapter<ArticleBean>(list) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseRecyclerViewHolder<ArticleBean> {
        return RecommendUGCItemHolder(parent)
    }
}
