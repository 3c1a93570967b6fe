/*
 * Shows short video search results, rendering every ArticleBean with the list module's
 * FashionHolder regardless of viewType.
 */
package com.selrovel.daily.search.result.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.holder.FashionHolder

/**
 * 短视频适配器
 */
class SearchShortVideoAdapter(dataList: List<ArticleBean?>?) : BaseRecyclerAdapter<ArticleBean>(dataList) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<ArticleBean> {
        return FashionHolder(parent)
    }
}
