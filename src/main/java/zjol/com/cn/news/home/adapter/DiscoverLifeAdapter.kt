/*
 * Feeds a recycler list of articles, choosing per row between an image-and-text holder and a
 * text-only holder by whether the article has any pictures.
 */
package zjol.com.cn.news.home.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.home.holder.DiscoverLifeImageTextHolder
import zjol.com.cn.news.home.holder.DiscoverLifeTextHolder

/**
 * Description: 发现-生活适配器
 */
class DiscoverLifeAdapter : BaseRecyclerAdapter<ArticleBean>(emptyList<ArticleBean>()) {

    companion object {
        const val TYPE_TEXT = 0
        const val TYPE_IMAGE_TEXT = 1
    }

    // 有图片时为图文类型，否则为纯文本类型
    override fun getAbsItemViewType(position: Int): Int {
        // Empty or missing list_pics gives 1 xor 1 = 0, TYPE_TEXT; a non-empty list gives 0 xor 1
        // = 1, TYPE_IMAGE_TEXT. A null article also counts as text.
        return (if (getData(position)?.list_pics.isNullOrEmpty()) 1 else 0) xor 1
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<ArticleBean> {
        // Any type other than TYPE_IMAGE_TEXT falls through to the text holder.
        return if (viewType == TYPE_IMAGE_TEXT)
            DiscoverLifeImageTextHolder(parent)
        else DiscoverLifeTextHolder(parent)
    }
}
