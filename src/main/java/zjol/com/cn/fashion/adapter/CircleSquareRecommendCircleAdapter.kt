/*
 * Supplies the recommended-circle rows, optionally as an endless loop. When canLoop is set, the
 * reported count is Int.MAX_VALUE and each position is folded back onto the real data by modulo
 * before the holder gets its item.
 */
package zjol.com.cn.fashion.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.model.CircleData

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.fashion.holder.CircleSquareRecommendCircleHolder

/**
 * 圈子广场的"推荐圈子"列表适配器
 */
class CircleSquareRecommendCircleAdapter(list: List<CircleData>?,
                                         private val canLoop: Boolean) :
        BaseRecyclerAdapter<CircleData>(list) {

    override fun getItemCount(): Int {
        return if (canLoop) Int.MAX_VALUE else super.getItemCount()
    }

    override fun onAbsBindViewHolder(holder: RecyclerView.ViewHolder,
                                     position: Int): Boolean {
        // 循环展示时，将position映射回数据下标
        val dataSize = dataSize
        // With 4 circles, position 9 maps to 9 % 4 = 1. An empty list maps every position to 0,
        // which avoids a modulo by zero.
        val index = if (dataSize > 0)
            position % dataSize
        else
            0
        (holder as? BaseRecyclerViewHolder<CircleData>)?.setData(getData(cleanPosition(index)))
        return true
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup,
                                       viewType: Int): BaseRecyclerViewHolder<CircleData> {
        return CircleSquareRecommendCircleHolder(parent)
    }
}
