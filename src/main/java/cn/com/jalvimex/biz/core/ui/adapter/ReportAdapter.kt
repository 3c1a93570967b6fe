/*
 * Lists report TagListBean options, one ReportViewHolder per row. A null list is handed to
 * BaseRecyclerAdapter unchanged.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ReportResponse
import cn.com.jalvimex.biz.core.ui.holder.ReportViewHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class ReportAdapter(data: List<ReportResponse.TagListBean>?) : BaseRecyclerAdapter<ReportResponse.TagListBean>(data) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> =
        ReportViewHolder(parent)
}
