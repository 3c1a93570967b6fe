/*
 * Shows a list of articles, creating one ManageCircleContentHolder per row.
 */
package zjol.com.cn.topic.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.topic.holder.ManageCircleContentHolder

class ManageCircleContentAdapter(var list: MutableList<ArticleBean>?) :
    BaseRecyclerAdapter<ArticleBean>(list) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<ArticleBean> {
        // viewType is ignored, so every row gets the same holder; a null list is handed to
        // BaseRecyclerAdapter as given.
        return ManageCircleContentHolder(parent)
    }

}
