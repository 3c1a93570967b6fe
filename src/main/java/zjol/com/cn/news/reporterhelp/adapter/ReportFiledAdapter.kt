/*
 * Binds a mutable list of ReportFieldBean items to a RecyclerView and builds a ReportFiledHolder
 * for every row whatever the view type, leaving the other list work to BaseRecyclerAdapter.
 */
package zjol.com.cn.news.reporterhelp.adapter

import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.home.bean.ReportFieldBean
import zjol.com.cn.news.reporterhelp.holder.ReportFiledHolder

class ReportFiledAdapter(list: MutableList<ReportFieldBean>) : BaseRecyclerAdapter<ReportFieldBean>(list) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<ReportFieldBean>
            = ReportFiledHolder(parent)

}
