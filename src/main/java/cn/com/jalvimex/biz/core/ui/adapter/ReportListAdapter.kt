/*
 * Feeds ReporterHelpDetailBean rows to a RecyclerView; the possibly null list goes straight to
 * BaseRecyclerAdapter without any copying or filtering here.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean
import cn.com.jalvimex.biz.core.ui.holder.ReporterHelpZoneItemHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

//记者帮助 发布爆料信息 列表
class ReportListAdapter(data: MutableList<ReporterHelpDetailBean>?) : BaseRecyclerAdapter<ReporterHelpDetailBean>(data) {
    /**
     * viewType is ignored, so every row is a ReporterHelpZoneItemHolder.
     */
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<ReporterHelpDetailBean> {
        return ReporterHelpZoneItemHolder(parent)
    }
}
