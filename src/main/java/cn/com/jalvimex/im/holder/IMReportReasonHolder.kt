/*
 * Binds one report-reason row, showing the reason text and marking its select icon from the
 * selected flag.
 */
package cn.com.jalvimex.im.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.im.bean.IMReportReasonBean
import cn.com.jalvimex.im.databinding.ModuleImItemReportMessageBinding
import com.obribex.adapter.BaseRecyclerViewHolder

/**
 * 举报消息原因Holder
 */
class IMReportReasonHolder(parent: ViewGroup) : BaseRecyclerViewHolder<IMReportReasonBean>(
    ModuleImItemReportMessageBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).root
) {
    val binding = ModuleImItemReportMessageBinding.bind(itemView)

    override fun bindView() {
        val data = mData ?: return
        binding.tvReportReason.text = data.desc
        // A null selected flag counts as unselected. The state is written on every bind, so a
        // recycled row never keeps the previous reason's mark.
        binding.ivReportReasonSelect.isSelected = (mData.selected == true)
    }
}
