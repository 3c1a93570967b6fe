/*
 * Recycler adapter for report reasons; the activity reads and changes each item's selected flag.
 */
package cn.com.jalvimex.comment.adapter

import android.view.ViewGroup
import cn.com.jalvimex.comment.holder.CommentReportReasonHolder
import cn.com.jalvimex.comment.model.CommentReportReasonBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class CommentReportReasonAdapter(data: List<CommentReportReasonBean>?) :
    BaseRecyclerAdapter<CommentReportReasonBean>(data) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<CommentReportReasonBean> {
        // Every view type gets the same holder.
        return CommentReportReasonHolder(parent)
    }
}
