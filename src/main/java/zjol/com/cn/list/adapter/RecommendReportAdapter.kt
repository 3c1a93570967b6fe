/*
 * Builds each help-request row as a RecommendReportNewsItemHolder; only holder creation is
 * overridden here, so item count and binding follow BaseRecyclerAdapter, with no looping and a
 * single holder kind.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.holder.RecommendReportNewsItemHolder

/**
 * 推荐-小编帮忙列表适配器
 */
class RecommendReportAdapter(data: List<ReporterHelpDetailBean>) : BaseRecyclerAdapter<ReporterHelpDetailBean>(data) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return RecommendReportNewsItemHolder(parent)
    }

}
