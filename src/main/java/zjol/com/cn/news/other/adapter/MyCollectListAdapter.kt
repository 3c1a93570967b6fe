/*
 * Reuses the shared news list adapter for collected articles and overrides the view type of a
 * single doc_type.
 */
package zjol.com.cn.news.other.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ArticleBean
import zjol.com.cn.list.adapter.NewsBaseAdapter

class MyCollectListAdapter(dataList: List<ArticleBean>?, parent: ViewGroup) :
    NewsBaseAdapter(parent, dataList) {

    override fun getAbsItemViewType(position: Int): Int {
        val data = getData(position)
        // doc_type 8 is shown with item type 4
        if (data is ArticleBean && data.doc_type == 8) {
            return 4
        }
        return super.getAbsItemViewType(position)
    }
}
