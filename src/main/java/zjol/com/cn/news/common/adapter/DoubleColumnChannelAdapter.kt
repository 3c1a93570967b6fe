/*
 * Supplies a two-column list of mixed items, choosing an image-and-text or a text-only holder for
 * each position from the item's data.
 */
package zjol.com.cn.news.common.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.holder.DoubleColumnImageTextHolder
import zjol.com.cn.list.holder.DoubleColumnTextHolder

/**
 * 双列频道列表，按是否有图片区分图文与纯文本条目
 */
class DoubleColumnChannelAdapter(list: List<Any>?) : BaseRecyclerAdapter<Any>(list) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return when (viewType) {
            TYPE_IMAGE_TEXT -> DoubleColumnImageTextHolder(parent)
            else -> DoubleColumnTextHolder(parent)
        }
    }

    /**
     * An ArticleBean is image-and-text if list_pics is non-empty, or if doc_type is 5, list_style
     * is 50 or 51 and article_pic is non-empty; for example, doc_type 5, list_style 51, no
     * list_pics and one article_pic gives TYPE_IMAGE_TEXT. Every other item, including
     * non-articles, is text.
     */
    override fun getAbsItemViewType(position: Int): Int {
        val data = data?.get(position)
        if (data is ArticleBean) {
            if (data.list_pics?.isNotEmpty() == true) {
                return TYPE_IMAGE_TEXT
            }
            if (data.doc_type == 5 &&
                (data.list_style == 51 ||
                        data.list_style == 50)
            ) {
                data.article_pic?.apply {
                    if (isNotEmpty()) {
                        return TYPE_IMAGE_TEXT
                    }
                }
            }
        }
        return TYPE_TEXT
    }

    companion object {
        /**
         * 文字频道 纯文本列表卡片
         */
        const val TYPE_TEXT = 0

        /**
         * 图文频道 一行一图列表卡片
         */
        const val TYPE_IMAGE_TEXT = 1
    }
}
