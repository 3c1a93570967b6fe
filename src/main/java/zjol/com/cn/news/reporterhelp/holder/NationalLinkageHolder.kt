/*
 * Inflates the national linkage list item and exposes its view binding. bindView writes no field
 * of ReporterHelpNationalLinkageBean into the views, so the row shows the layout as inflated.
 */
package zjol.com.cn.news.reporterhelp.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.databinding.ModuleNewsItemNationalLinkageBinding
import zjol.com.cn.news.reporterhelp.bean.ReporterHelpNationalLinkageBean

class NationalLinkageHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ReporterHelpNationalLinkageBean>(
        ModuleNewsItemNationalLinkageBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ) {

    val viewBinding: ModuleNewsItemNationalLinkageBinding = ModuleNewsItemNationalLinkageBinding.bind(itemView)

    override fun bindView() {

    }
}
