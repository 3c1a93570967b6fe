/*
 * Shows image style options, one AIImageStyleHolder per row. It also supports a payload rebind, so
 * a selection change can refresh a row through onSelectChanged alone.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.AIImageStyleBean
import cn.com.jalvimex.biz.core.ui.holder.AIImageStyleHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class AIImageStyleAdapter(var list: List<AIImageStyleBean>?) : BaseRecyclerAdapter<AIImageStyleBean>(list) {

    companion object {
        const val PAY_LOAD_BORDER = "pay_load_border"
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<AIImageStyleBean> {
      return AIImageStyleHolder(parent)
    }

    /**
     * If the payloads include PAY_LOAD_BORDER and the holder is an AIImageStyleHolder, only
     * onSelectChanged runs. Any other payload, or an empty payload list, goes to the superclass's
     * onBindViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        if (payloads.contains(PAY_LOAD_BORDER) && holder is AIImageStyleHolder) {
            holder.onSelectChanged()
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
