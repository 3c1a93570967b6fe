/*
 * Shows one month of CalendarBean days as CalendarDayHolder cells, all sized by one value computed
 * when the adapter is built.
 */
package com.selrovel.zjxw.detail.ui.fingertip.adapter

import android.content.Context
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.request.bean.CalendarBean
import com.selrovel.zjxw.detail.ui.fingertip.holder.CalendarDayHolder

class CalendarMothAdapter(context: Context, dateList: MutableList<CalendarBean>) : BaseRecyclerAdapter<CalendarBean>(dateList) {
        // Available height split evenly across the week rows (7 days per row)
        var dayWidth: Int = (getDimenPixelSize(R.dimen.dp_240, context) / (dateList.size / 7))

    /**
     * Ignores viewType; with 42 days, 42/7 gives 6 rows, so each cell gets a sixth of dp_240, and
     * the size is not recomputed if the list changes later.
     */
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<CalendarBean> {
        return CalendarDayHolder(parent, dayWidth)
    }
}
