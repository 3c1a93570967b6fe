/*
 * Shows a nullable list of ReportTypeBean items in a RecyclerView and builds a ReportTypeHolder
 * for each row whatever the view type, leaving the other list work to BaseRecyclerAdapter.
 */
package zjol.com.cn.news.reporterhelp.adapter

import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.reporterhelp.bean.ReportTypeBean
import zjol.com.cn.news.reporterhelp.holder.ReportTypeHolder

class ReportTypeAdapter(data: MutableList<ReportTypeBean>?) : BaseRecyclerAdapter<ReportTypeBean>(data) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<ReportTypeBean> {
        return  ReportTypeHolder(parent)
    }
}
