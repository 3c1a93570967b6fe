/*
 * Shows a list of Any where an item that is itself a List gets an ActivityCenterKingKongViewHolder
 * and all other items get an ActivityCenterListViewHolder. The view type is the link between the
 * two overrides.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.ui.holder.ActivityCenterKingKongViewHolder
import cn.com.jalvimex.biz.core.ui.holder.ActivityCenterListViewHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

/**
 * 根据数据类型创建不同的 viewholder，主要是 kingKong、list
 */
class ActivityCenterListAdapter(dataList: List<Any>?) : BaseRecyclerAdapter<Any>(dataList) {
    /**
     * A List item maps to VIEW_TYPE_KING_KONG; any other item keeps the superclass type.
     * onAbsCreateViewHolder checks only the number, so any type other than 1 gets the list holder.
     */
    override fun getAbsItemViewType(position: Int) = when (getData(position)) {
        is List<*> -> VIEW_TYPE_KING_KONG
        else -> super.getAbsItemViewType(position)
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> =
        if (viewType == VIEW_TYPE_KING_KONG) {
            ActivityCenterKingKongViewHolder(parent)
        } else {
            ActivityCenterListViewHolder(parent)
        }

    companion object {
        private const val VIEW_TYPE_KING_KONG = 1
    }
}
