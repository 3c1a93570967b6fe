/*
 * Shows one report type in the same item layout as the report field list. The name is the text,
 * and the selected flag drives the view's selected state.
 */
package zjol.com.cn.news.reporterhelp.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.databinding.ModuleNewsReportFieldItemBinding
import zjol.com.cn.news.reporterhelp.bean.ReportTypeBean

class ReportTypeHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ReportTypeBean>(
        ModuleNewsReportFieldItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ) {

    val viewBinding: ModuleNewsReportFieldItemBinding = ModuleNewsReportFieldItemBinding.bind(itemView)

    override fun bindView() {
        viewBinding.moduleNewsTvFieldName.also {
            it.text = mData.name
            // The flag is assigned straight to isSelected, so selected here is a non-null Boolean.
            it.isSelected = mData.selected
        }
    }
}
