/*
 * Binds EditorSelectedDayBean items to rows; it defines a single view type, so every row uses
 * WeekDayHolder.
 */
package com.selrovel.zjxw.detail.ui.editorselected.adapter

import android.view.ViewGroup

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.ui.editorselected.bean.EditorSelectedDayBean
import com.selrovel.zjxw.detail.ui.editorselected.holder.WeekDayHolder

/**
 * 星期+日期 适配器
 */
class WeekDayAdapter(weekdays: List<EditorSelectedDayBean>) : BaseRecyclerAdapter<EditorSelectedDayBean>(weekdays) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<EditorSelectedDayBean> {
        return WeekDayHolder(parent)
    }
}
