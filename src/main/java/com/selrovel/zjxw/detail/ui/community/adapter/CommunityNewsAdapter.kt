/*
 * Lists ArticleBean items in a RecyclerView, giving each row a CommunityNewsItemHolder; the view
 * type passed in is ignored.
 */
package com.selrovel.zjxw.detail.ui.community.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.ui.community.holder.CommunityNewsItemHolder

class CommunityNewsAdapter(list: List<ArticleBean>?) : BaseRecyclerAdapter<ArticleBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return CommunityNewsItemHolder(parent)
    }
}
