/*
 * Extends NewsBaseAdapter so that collected articles with doc_type 8 get their own view type, 4,
 * and every other item keeps the type the base adapter reports.
 */
package zjol.com.cn.news.collection.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ArticleBean
import zjol.com.cn.list.adapter.NewsBaseAdapter

class MyCollectListAdapter(list: List<ArticleBean>?, parent: ViewGroup) :
    NewsBaseAdapter(parent, list) {
    override fun getAbsItemViewType(position: Int): Int {
        val data = getData(position)
        if (data is ArticleBean) {
            return when (data.doc_type) {
                8 -> {// doc_type 8 gets its own view type
                    4
                }
                else -> {
                    super.getAbsItemViewType(position)
                }
            }
        }
        // Items that are not ArticleBean, including null, also take the base adapter's type.
        return super.getAbsItemViewType(position)
    }
}
