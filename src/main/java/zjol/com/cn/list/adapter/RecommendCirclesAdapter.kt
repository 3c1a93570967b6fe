/*
 * Lays out CircleData entries as RecommendCircleStyleTwoItemHolder rows and can present them as an
 * endless loop by reporting a huge count and wrapping each position onto the data.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.model.CircleData

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.holder.RecommendCircleStyleTwoItemHolder

class RecommendCirclesAdapter(
    dataList: MutableList<CircleData>?,
    private val canLoop: Boolean? = false
) :
    BaseRecyclerAdapter<CircleData>(dataList) {
    override fun getItemCount(): Int {
        // canLoop is a nullable Boolean, so only an explicit true loops; null and the default
        // false use the base count.
        return if (canLoop == true) return Int.MAX_VALUE else super.getItemCount()
    }

    override fun onAbsBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Boolean {
        (holder as? BaseRecyclerViewHolder<CircleData>)?.setData(
            getData(
                cleanPosition(
                    if (dataSize > 0) position % dataSize else 0
                )
            )
        )
        return true
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<out Any> {
        return RecommendCircleStyleTwoItemHolder(parent)
    }
}
