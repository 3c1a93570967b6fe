/*
 * Shows one day cell of a week strip from an EditorSelectedDayBean: the weekday label, the day
 * number, and a text color and background picked by the day's state. bindView reads the bean in
 * mData on each bind.
 */
package com.selrovel.zjxw.detail.ui.editorselected.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemEditorSelectedWeekdayBinding
import com.selrovel.zjxw.detail.ui.editorselected.bean.EditorSelectedDayBean

class WeekDayHolder(parent: ViewGroup) : BaseRecyclerViewHolder<EditorSelectedDayBean>(
    ModuleDetailItemEditorSelectedWeekdayBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).root
) {

    /**
     * Reaches the layout that the constructor inflated by binding to itemView again.
     */
    private var binding = ModuleDetailItemEditorSelectedWeekdayBinding.bind(itemView)

    override fun bindView() {

        binding.tvWeekday.text = mData.weekday
        binding.tvDay.text = "${mData.date}"
        // Selected comes before today. A day that is both selected and today gets the white
        // selected style. Only unselected days can get the today style.
        if (mData.selected) {
            binding.tvDay.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.color_ffffff
                )
            )
            binding.tvDay.setBackgroundResource(R.drawable.module_detail_bg_editor_selected_day_selected)
        } else if (mData.isToday) {
            binding.tvDay.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.color_2a95c2
                )
            )
            binding.tvDay.setBackgroundResource(R.drawable.module_detail_bg_editor_selected_day_today)
        } else {
            // Other days get black text when enabled and grey text when not.
            if (mData.enable) {
                binding.tvDay.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.color_000000
                    )
                )
            } else {
                binding.tvDay.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.color_999999
                    )
                )
            }
            // Resource 0 removes any selected or today background left from an earlier bind of
            // this reused holder.
            binding.tvDay.setBackgroundResource(0)
        }
        // This is set apart from the style branches, so a selected or today day that is not
        // enabled keeps its highlight but is disabled.
        itemView.isEnabled = mData.enable

    }
}
