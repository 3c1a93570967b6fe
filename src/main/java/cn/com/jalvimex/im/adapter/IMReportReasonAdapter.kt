/*
 * Supplies a RecyclerView with report-reason rows. Every view type gets an IMReportReasonHolder,
 * and the given reason list is passed straight to the base adapter.
 */
package cn.com.jalvimex.im.adapter

import android.view.ViewGroup
import cn.com.jalvimex.im.bean.IMReportReasonBean
import cn.com.jalvimex.im.holder.IMReportReasonHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class IMReportReasonAdapter(data: MutableList<IMReportReasonBean>?) : BaseRecyclerAdapter<IMReportReasonBean>(data) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<*> {
        return IMReportReasonHolder(parent)
    }
}
