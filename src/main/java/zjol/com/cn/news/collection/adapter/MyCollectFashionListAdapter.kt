/*
 * Shows collected ArticleBean items in two row styles: getAbsItemViewType picks a type from each
 * item's isAudited flag, and onAbsCreateViewHolder maps that type to FashionItemHolder or
 * FashionWithDrawHolder.
 */
package zjol.com.cn.news.collection.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.holder.FashionItemHolder
import zjol.com.cn.news.collection.holder.FashionWithDrawHolder

class MyCollectFashionListAdapter(list: List<ArticleBean>?) : BaseRecyclerAdapter<ArticleBean>(list) {

    companion object {
        const val ITEM_TYPE_AUDITED = 1
        const val ITEM_TYPE_WITHDRAWN = 2
    }

    override fun getAbsItemViewType(position: Int): Int {
        val data = getData(position)
        // A null item falls back to ITEM_TYPE_WITHDRAWN, so only a non-null item with isAudited
        // true gets ITEM_TYPE_AUDITED.
        return if (data != null && data.isAudited) ITEM_TYPE_AUDITED else ITEM_TYPE_WITHDRAWN

    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return if (viewType == ITEM_TYPE_AUDITED) {
            FashionItemHolder(parent)
        } else {
            FashionWithDrawHolder(parent)
        }
    }
}
