/*
 * Chooses a list row layout for each article based on whether it has pictures.
 */
package com.selrovel.zjxw.detail.ui.editorselected.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.holder.NewsTextHolder
import zjol.com.cn.list.holder.NewsTextImageHolder

// 编辑精选 适配器
class EditorSelectedArticleAdapter(list: List<ArticleBean>?) : BaseRecyclerAdapter<ArticleBean>(list) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return if (viewType == 2) NewsTextImageHolder(parent) else NewsTextHolder(parent)
    }

    /**
     * Type 2, giving the text and image holder, is returned only when list_pics is non-empty; a
     * null or empty list gives type 1, the text-only holder.
     */
    override fun getAbsItemViewType(position: Int): Int {
        val data: ArticleBean = getData(position)
        val biz_articles = data.list_pics
        return if (null != biz_articles && biz_articles!!.isNotEmpty()) {
            2
        } else 1
    }
}
