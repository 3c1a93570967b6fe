/*
 * Lists IP column blocks with one IPColumnBlockHolder per block. The onArticleClick callback is
 * passed to each holder, so an article tap reports both its block and the article to the caller.
 */
package zjol.com.cn.topic.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.topic.bean.IPColumnBlockBean
import zjol.com.cn.topic.holder.IPColumnBlockHolder

/**
 * IP专栏区块列表适配器
 */
class IPColumnBlockAdapter(list: MutableList<IPColumnBlockBean>?, val onArticleClick: ((block: IPColumnBlockBean?, article: ArticleBean) -> Unit)) :
        BaseRecyclerAdapter<IPColumnBlockBean>(list) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<IPColumnBlockBean> {
        return IPColumnBlockHolder(parent, onArticleClick)
    }

}
