/*
 * Renders CommonRecommendBean items with one holder class picked from the nullable style. When
 * canLoop is set it reports Int.MAX_VALUE and wraps positions by modulo, so the list can scroll
 * endlessly.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.model.CommonRecommendBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.holder.RecommendCommonTextImageItemHolder
import zjol.com.cn.list.holder.RecommendCommonTextItemHolder
import zjol.com.cn.list.holder.RecommendCommonTextOnImageItemHolder

class RecommendCommonAdapter(
    dataList: MutableList<CommonRecommendBean>?,
    private val style: Int?,
    private val canLoop: Boolean
) :
    BaseRecyclerAdapter<CommonRecommendBean>(dataList) {

    override fun getItemCount(): Int {
        // The count is unbounded only when canLoop is true.
        return if (canLoop) return Int.MAX_VALUE else super.getItemCount()
    }

    override fun onAbsBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Boolean {
        (holder as? BaseRecyclerViewHolder<CommonRecommendBean>)?.setData(getData(
            cleanPosition(if(dataSize > 0) position % dataSize else 0)))
        return true
    }

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<out Any> {
        // style is Int?, so null joins unknown values in the else branch and gets the text-only
        // holder; viewType plays no part.
        return when (style) {
            72 -> {//风格72
                RecommendCommonTextImageItemHolder(parent)
            }
            73 -> {//风格73
                RecommendCommonTextOnImageItemHolder(parent)
            }
            else -> RecommendCommonTextItemHolder(parent)
        }
    }
}
