/*
 * Shows picture recommendations with one holder layout for the whole list, picked from mStyle.
 * With looping on, the count is Int.MAX_VALUE and each bind position wraps onto the real items
 * modulo their number.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.PictureRecommendData
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.holder.RecommendPicSquareItemHolder
import zjol.com.cn.list.holder.RecommendPicStyleFirstItemHolder
import zjol.com.cn.list.holder.RecommendPicStyleForthItemHolder

/**
 * 推荐-图文列表适配器
 */
class RecommendPicAdapter(var mStyle: Int?, list: MutableList<PictureRecommendData>?, private val canLoop: Boolean) : BaseRecyclerAdapter<PictureRecommendData>(list) {

    override fun getItemCount(): Int {
        return if (canLoop) {//是否开启无限轮播，在推荐位有特别控制
            Int.MAX_VALUE
        } else {
            super.getItemCount()
        }
    }

    override fun onAbsBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Boolean {
        // With 4 items, position 10 binds item 10 % 4 = 2; with no data the index is 0, which
        // avoids dividing by zero.
        val cuPosition = if (dataSize > 0) position % dataSize else 0
        (holder as? BaseRecyclerViewHolder<Any>)?.setData(getData(cleanPosition(cuPosition)))
        return true
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<PictureRecommendData> {
        // The choice ignores viewType, so every row in one adapter uses the same holder; 62 and 63
        // pick their own holders, and any other value, null included, gets
        // RecommendPicStyleFirstItemHolder.
        return when(mStyle){
            62 -> {
                RecommendPicSquareItemHolder(parent)
            }
            63 -> {
                RecommendPicStyleForthItemHolder(parent)
            }
            else -> {
                RecommendPicStyleFirstItemHolder(parent)
            }
        }
    }

}
