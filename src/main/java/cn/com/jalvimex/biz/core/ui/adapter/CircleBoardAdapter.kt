/*
 * Lists CircleBoardBean items, one CircleBoardHolder per row. The list may be null and is handed
 * to BaseRecyclerAdapter unchanged.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.CircleBoardBean
import cn.com.jalvimex.biz.core.ui.holder.CircleBoardHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class CircleBoardAdapter(list: MutableList<CircleBoardBean>?) : BaseRecyclerAdapter<CircleBoardBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<CircleBoardBean> {
        return CircleBoardHolder(parent)
    }
}
