/*
 * Lays out UGC topic articles in a double-column feed, choosing the image-and-text holder for
 * articles that have pictures and the text holder otherwise.
 */
package zjol.com.cn.topic.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean

import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.adapter.CommunityBaseAdapter
import zjol.com.cn.list.holder.DoubleColumnImageTextHolder as DoubleColumnUGCImageTextHolder
import zjol.com.cn.list.holder.DoubleColumnTextHolder as DoubleColumnUGCTextHolder

class UGCTopicDoubleColumnAdapter(dataList: List<ArticleBean>?) :
    CommunityBaseAdapter<ArticleBean>(dataList) {
    companion object {
        const val TYPE_TEXT = 0 // 普通的type
        const val TYPE_IMAGE_TEXT = 1 // 带图片的type
    }

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<*> {
        when (viewType) {
            TYPE_IMAGE_TEXT -> return DoubleColumnUGCImageTextHolder(parent)
        }
        // Any view type other than TYPE_IMAGE_TEXT, including TYPE_TEXT, falls through to the text
        // holder.
        return DoubleColumnUGCTextHolder(parent)
    }

    override fun getAbsItemViewType(position: Int): Int {
        // An article whose list_pics is null or empty counts as text-only and gets TYPE_TEXT.
        val isHaveImage = getData(position).list_pics.isNullOrEmpty().not()
        return if (isHaveImage) TYPE_IMAGE_TEXT else TYPE_TEXT
    }

}
