/*
 * Recycler adapter that shows AICommentBean items and builds every row with AICommentItemHolder.
 */
package cn.com.jalvimex.comment.adapter

import android.view.ViewGroup
import cn.com.jalvimex.comment.holder.AICommentItemHolder
import cn.com.jalvimex.comment.model.AICommentBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class AICommentAdapter(list: List<AICommentBean>?) : BaseRecyclerAdapter<AICommentBean>(list) {

    /**
     * Holds the constructor list in its own property; assigning it changes only this property, not
     * what the base adapter received.
     */
    var list: List<AICommentBean>? = list

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<AICommentBean> {
        return AICommentItemHolder(parent)
    }

}
