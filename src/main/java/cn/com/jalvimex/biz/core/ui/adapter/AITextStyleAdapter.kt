/*
 * Lists AITextStyleBean items, one AITextStyleHolder per row. Reassigning the public list property
 * does not change the list the superclass was given.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.AITextStyleBean
import cn.com.jalvimex.biz.core.ui.holder.AITextStyleHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class AITextStyleAdapter(var list: MutableList<AITextStyleBean>?) : BaseRecyclerAdapter<AITextStyleBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<AITextStyleBean> {
      return AITextStyleHolder(parent)
    }
}
