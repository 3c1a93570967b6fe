/*
 * Binds one ReportResponse.TagListBean to a report-reason row, showing its tag text and reflecting
 * its selected flag on the selection view.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.databinding.ModuleBizCoreReportItemBinding
import cn.com.jalvimex.biz.core.model.ReportResponse
import com.obribex.adapter.BaseRecyclerViewHolder

class ReportViewHolder(parent: ViewGroup) : BaseRecyclerViewHolder<ReportResponse.TagListBean>(
    ModuleBizCoreReportItemBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    ).root
) {

    private var mBinding: ModuleBizCoreReportItemBinding =
        ModuleBizCoreReportItemBinding.bind(itemView)

    override fun bindView() {
        mBinding.moduleBizReportReason.text = (mData as ReportResponse.TagListBean).tag
        // isSelected changes the view's selected state, so the flag is reflected without touching
        // visibility; the !! throws NullPointerException when no item is bound.
        mBinding.moduleBizReportReasonSelect.isSelected = mData!!.selected
    }
}
