/*
 * Supplies a recycler list of ArticleBean items in which every row is built by
 * CollectAudioItemHolder, which receives the adapter's displayMode.
 */
package zjol.com.cn.news.collection.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.collection.holder.CollectAudioItemHolder

class MyCollectAudioAdapter(list: List<ArticleBean>?, var displayMode: Int) :
    BaseRecyclerAdapter<ArticleBean>(list) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<ArticleBean> {
        // displayMode is read each time a holder is created, so a changed value reaches holders
        // created after the change.
        return CollectAudioItemHolder(parent, displayMode);
    }
}
