/*
 * Lays out user content in repeating groups of three: the first item of each group is a big card
 * and the next two are small cards, or an empty placeholder when an item has no id. The view type
 * and the bind both map the adapter position onto the real data modulo its size, so groups stay
 * aligned with the data even when looping reports Int.MAX_VALUE items.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerAdapter.StaticViewHolder
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.R
import zjol.com.cn.list.holder.RecommendUserContentBigRectItemHolder
import zjol.com.cn.list.holder.RecommendUserContentSmallRectItemHolder

/**
 * 推荐-用户主页内容列表
 */
class RecommendUserContentBigCardAdapter(private val canLoop: Boolean = false, list: MutableList<ArticleBean>?) : BaseRecyclerAdapter<ArticleBean>(list) {


    /**
     * View type codes returned by getAbsItemViewType and read back in onAbsCreateViewHolder; the
     * two must match.
     */
    companion object {
        const val TYPE_BIG_RECT = 0//大卡
        const val TYPE_SMALL_RECT = 1//小卡
        const val TYPE_EMPTY = 2//空卡
    }

    override fun getAbsItemViewType(position: Int): Int {
        val cuPosition = if (dataSize > 0) position % dataSize else 0
        // The group slot comes from the data index, not the raw position: with 6 items, position 8
        // gives index 2 and slot 2, a small card, or an empty one if item 2's id is null or empty.
        return if (cuPosition % 3 == 0) {
            //每组第一个大卡
            TYPE_BIG_RECT
        } else {
            //小卡内容为空展示空布局
            if (datas.getOrNull(cuPosition)?.id.isNullOrEmpty()) {
                TYPE_EMPTY
            } else {
                TYPE_SMALL_RECT
            }
        }
    }


    override fun getItemCount(): Int {
        return if (canLoop) {//是否开启无限轮播，在推荐位有特别控制
            Int.MAX_VALUE
        } else {
            super.getItemCount()
        }
    }

    override fun onAbsBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Boolean {
        // Must use the same wrapping as getAbsItemViewType so the bound item matches the card type
        // chosen for it.
        val cuPosition = if (dataSize > 0) position % dataSize else 0
        (holder as? BaseRecyclerViewHolder<Any>)?.setData(getData(cleanPosition(cuPosition)))
        return true
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<out Any> {
        return when (viewType) {
            TYPE_BIG_RECT -> {
                RecommendUserContentBigRectItemHolder(parent)
            }
            TYPE_SMALL_RECT -> {
                RecommendUserContentSmallRectItemHolder(parent)
            }
            else -> {
                // TYPE_EMPTY, and any other unknown type, gets a fixed layout with no
                // data-specific holder.
                StaticViewHolder(parent, R.layout.module_list_recommend_user_content_small_rect_empty_item)
            }
        }
    }

}
