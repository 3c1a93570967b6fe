/*
 * Shows one report field choice as a text item. Its selected state follows the bean, so the
 * layout's selector styling reflects the current choice.
 */
package zjol.com.cn.news.reporterhelp.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.databinding.ModuleNewsReportFieldItemBinding
import zjol.com.cn.news.home.bean.ReportFieldBean

class ReportFiledHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ReportFieldBean>(
        ModuleNewsReportFieldItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ) {

    val viewBinding: ModuleNewsReportFieldItemBinding = ModuleNewsReportFieldItemBinding.bind(itemView)

    override fun bindView() {
        viewBinding.moduleNewsTvFieldName.apply {
            text = mData.name
            // selected is compared with true, so a null flag renders as unselected.
            isSelected = mData.selected == true
        }
    }
}
