/*
 * Adapter over an empty list whose onAbsCreateViewHolder returns null, so it builds no rows.
 */
package cn.com.jalvimex.comment.adapter

import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class EmptyAdapter : BaseRecyclerAdapter<Any>(emptyList()) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<*>? {
        return null
    }
}
