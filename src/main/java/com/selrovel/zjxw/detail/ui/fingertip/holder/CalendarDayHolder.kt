/*
 * Renders one cell of the month grid from a CalendarBean. Cells without a date hide their day
 * text, and dated cells show the day number. Background and text colour follow a fixed priority:
 * selected first, then today, then has-data, then plain. The row height passed in is applied once
 * at construction, so a holder keeps that height across rebinds.
 */
package com.selrovel.zjxw.detail.ui.fingertip.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.utils.setHeight
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailLayoutCalendarListItemBinding
import com.selrovel.zjxw.detail.request.bean.CalendarBean

class CalendarDayHolder (parent: ViewGroup,public var lineHeight : Int) : BaseRecyclerViewHolder<CalendarBean>(
    ModuleDetailLayoutCalendarListItemBinding.inflate(LayoutInflater.from(parent.context),parent,false).root) {
    /**
     * Binds to the view already inflated for the super constructor, so no second inflation
     * happens.
     */
    var binding = ModuleDetailLayoutCalendarListItemBinding.bind(itemView)
    init {
        itemView.setHeight(lineHeight)
    }
    override fun bindView() {
        binding.moduleDetailTvDay.apply {
            // Padding cells before and after the month carry a null date. Only the day text is
            // hidden for them, while the item view keeps its height.
            if (mData.date != null) {
                visibility = View.VISIBLE
                text = mData.day.toString()
                // A null enable counts as disabled.
                isEnabled = mData.enable ?: false
                val resId = if (mData.selected == true) {
                    mData.calendarStyleBean.selectedBg
                } else if (mData.isToday == true) {
                    mData.calendarStyleBean.todayBg
                } else {
                    // Zero makes setBackgroundResource clear any background left from an earlier
                    // binding when the view is recycled.
                    0
                }


                setBackgroundResource(resId)
                // Selection wins over today, so a selected today cell gets the selected background
                // and white text.
                setTextColor(
                    if (mData.selected == true) {
                        ContextCompat.getColor(context, R.color.color_ffffff)
                    } else if (mData.isToday == true) {
                        ContextCompat.getColor(context,mData.calendarStyleBean.todayTextColor)
                    } else if (mData.hasData == true) {
                        ContextCompat.getColor(context, R.color.color_151515)
                    } else {
                        ContextCompat.getColor(context, R.color.color_999999)
                    }
                )
            } else {
                visibility = View.GONE
            }
        }
    }
}
