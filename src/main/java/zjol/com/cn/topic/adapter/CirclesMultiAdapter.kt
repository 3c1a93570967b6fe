/*
 * Picks a double-column holder for each article. Items whose list_pics is non-null and non-empty
 * get view type 1 and the image/video holder. Every other item, including those with null
 * pictures, gets type 0 and the text holder.
 */
package zjol.com.cn.topic.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.topic.holder.DoubleColumnImageVideoHolder
import zjol.com.cn.topic.holder.DoubleColumnTextHolder

class CirclesMultiAdapter(list: List<ArticleBean>?) : BaseRecyclerAdapter<ArticleBean>(list) {
    private val typeImage = 1
    private var typeText = 0
    override fun getAbsItemViewType(position: Int): Int {
        return if (data[position].list_pics != null && !data[position].list_pics.isEmpty()) typeImage else typeText
    }

    public override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<*> {
        // Any view type other than typeImage falls back to the text holder.
        return if (viewType == typeImage) {
            DoubleColumnImageVideoHolder(parent)
        } else {
            DoubleColumnTextHolder(parent)
        }
    }
}
