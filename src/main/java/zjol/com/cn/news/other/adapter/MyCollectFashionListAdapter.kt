/*
 * Lists collected short videos with two row layouts. getAbsItemViewType derives each item's type
 * from its isAudited flag, and onAbsCreateViewHolder turns that type into a FashionHolder for
 * audited items or a FashionWithDrawHolder otherwise.
 */
package zjol.com.cn.news.other.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.holder.FashionHolder
import zjol.com.cn.news.other.holder.FashionWithDrawHolder

/**
 * 我的收藏小视频
 */
class MyCollectFashionListAdapter(dataList: List<ArticleBean>?) : BaseRecyclerAdapter<ArticleBean>(dataList) {

    companion object {
        const val TYPE_AUDITED = 1  //已审核
        const val TYPE_WITHDRAWN = 2    //被撤回
    }

    override fun getAbsItemViewType(position: Int): Int = if (getData(position).isAudited) TYPE_AUDITED else TYPE_WITHDRAWN

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        // Any view type other than TYPE_AUDITED gets the withdrawn holder.
        return if (viewType == TYPE_AUDITED) FashionHolder(parent) else FashionWithDrawHolder(parent)
    }


}
