/*
 * Lists CircleData items, one CircleItemHolder per row. A PAY_LOAD_JOIN payload refreshes only a
 * row's join state through updateJoin, instead of running a full bind.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.ui.holder.CircleItemHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class CircleListAdapter(list: MutableList<CircleData>?) : BaseRecyclerAdapter<CircleData>(list) {

    companion object {
        const val PAY_LOAD_JOIN = "pay_load_join"
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<CircleData> {
        return CircleItemHolder(parent)
    }

    /**
     * If the payloads include PAY_LOAD_JOIN and the holder is a CircleItemHolder, only updateJoin
     * runs. Other payloads, or none, go to the superclass's onBindViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains(PAY_LOAD_JOIN) && holder is CircleItemHolder) {
            holder.updateJoin()
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
