/*
 * Plain adapter that shows each ArticleBean with a RecommendAudioArticleItemHolder and relies on
 * the base adapter for the count and for binding.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.holder.RecommendAudioArticleItemHolder

class RecommendAudioArticleAdapter(dataList: List<ArticleBean>?) :
    BaseRecyclerAdapter<ArticleBean>(dataList) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int):
            BaseRecyclerViewHolder<ArticleBean> {
        // One holder kind serves all rows, whatever the viewType.
        return RecommendAudioArticleItemHolder(parent)
    }
}
