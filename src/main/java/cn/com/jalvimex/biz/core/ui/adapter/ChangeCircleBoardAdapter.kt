/*
 * Lists CircleBoardBean items, one ChangeCircleBoardHolder per row. Reassigning the public list
 * property leaves the superclass's list untouched.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.CircleBoardBean
import cn.com.jalvimex.biz.core.ui.holder.ChangeCircleBoardHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class ChangeCircleBoardAdapter(var list: MutableList<CircleBoardBean>?) : BaseRecyclerAdapter<CircleBoardBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<CircleBoardBean> {
        return ChangeCircleBoardHolder(parent)
    }
}
