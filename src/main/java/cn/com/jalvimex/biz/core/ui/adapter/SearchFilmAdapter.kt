/*
 * Adapts a possibly null ArticleBean list for a RecyclerView, building every row as a
 * SearchFilmHolder regardless of viewType; list handling is left to BaseRecyclerAdapter.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.ui.holder.SearchFilmHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

/**
 *description: 记者说-默认加载 适配器
 */
class SearchFilmAdapter(list: MutableList<ArticleBean>?) : BaseRecyclerAdapter<ArticleBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<ArticleBean> {
        return SearchFilmHolder(parent)
    }
}
