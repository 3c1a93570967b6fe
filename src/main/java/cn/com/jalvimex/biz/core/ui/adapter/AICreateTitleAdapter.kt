/*
 * Lists AITitleBean items, one AICreateTitleHolder per row. The public list property is a separate
 * reference, so reassigning it does not hand a new list to the superclass.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.AITitleBean
import cn.com.jalvimex.biz.core.ui.holder.AICreateTitleHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class AICreateTitleAdapter(var list: MutableList<AITitleBean>?) : BaseRecyclerAdapter<AITitleBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<AITitleBean> {
         return AICreateTitleHolder(parent)
    }
}
