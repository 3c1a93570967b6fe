/*
 * Adapts collected audio articles for a recycler view. Every row, whatever its view type, is built
 * as a CollectAudioItemHolder.
 */
package zjol.com.cn.news.other.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.other.holder.CollectAudioItemHolder

/**
 * 收藏音频
 */
class MyCollectAudioAdapter(dataList: List<ArticleBean>?):BaseRecyclerAdapter<ArticleBean>(dataList){

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<ArticleBean> = CollectAudioItemHolder(parent)

}
