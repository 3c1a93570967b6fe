/*
 * Lists ThemeBean entries; BaseRecyclerAdapter holds the mutable list and ThemeListHolder renders
 * each theme row.
 */
package cn.com.jalvimex.me.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ThemeBean
import cn.com.jalvimex.me.holder.ThemeListHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

/**
 * 主题列表
 */
class ThemeListAdapter(data: MutableList<ThemeBean>?): BaseRecyclerAdapter<ThemeBean>(data) {

    override fun onAbsCreateViewHolder(parent: ViewGroup,viewType: Int): BaseRecyclerViewHolder<ThemeBean> {
        // A single holder type serves all rows, so viewType is unused here.
        return ThemeListHolder(parent)
    }
}
