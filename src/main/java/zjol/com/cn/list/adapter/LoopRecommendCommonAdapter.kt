package zjol.com.cn.list.adapter

import android.view.ViewGroup

import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.holder.RecommendCommonTextOnImageItemHolder

import zjol.com.cn.list.holder.RecommendCommonTextImageItemHolder
import zjol.com.cn.list.holder.RecommendCommonTextItemHolder

/**
 * Looping adapter whose item holder is chosen by the recommend style (72: text with image, 73: text on image, otherwise text only).
 */
class LoopRecommendCommonAdapter<CommonRecommendBean>(data : List<CommonRecommendBean>, private val style : Int) : LoopAdapter<CommonRecommendBean>(data) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        // viewType is ignored, so the style given at construction picks one holder type for every
        // item and all items in this adapter share one layout.
        return when (style) {
            72 -> RecommendCommonTextImageItemHolder(parent)
            73 -> RecommendCommonTextOnImageItemHolder(parent)
            else -> RecommendCommonTextItemHolder(parent)
        }
    }
}
