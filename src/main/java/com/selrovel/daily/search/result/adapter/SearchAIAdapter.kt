/*
 * Renders ArticleBean search results in one of two row layouts, depending on whether the article
 * has list pictures.
 */
package com.selrovel.daily.search.result.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.daily.search.result.holder.AINewsTextHolder
import com.selrovel.daily.search.result.holder.AINewsTextImageHolder

class SearchAIAdapter(dataList: List<ArticleBean?>?) : BaseRecyclerAdapter<ArticleBean>(dataList) {

    /**
     * Returns 2 when list_pics has at least one entry and 1 when it is null or empty;
     * onAbsCreateViewHolder turns 2 into the image row and any other number into the text row.
     */
    override fun getAbsItemViewType(position: Int): Int {
        val data = getData(position)
        return if (!data.list_pics.isNullOrEmpty()) {
            2
        } else 1
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return when (viewType) {
            2 -> AINewsTextImageHolder(parent)
            else -> AINewsTextHolder(parent)
        }
    }
}
