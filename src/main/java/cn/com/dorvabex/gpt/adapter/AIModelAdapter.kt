/*
 * Supplies AIModelBean rows to a recycler list, with the base adapter holding the data.
 */
package cn.com.dorvabex.gpt.adapter

import android.view.ViewGroup

import cn.com.dorvabex.gpt.holder.AIModelHolder
import cn.com.jalvimex.biz.core.model.AIModelBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class AIModelAdapter(list: List<AIModelBean>?) : BaseRecyclerAdapter<AIModelBean>(list) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseRecyclerViewHolder<AIModelBean> {
        // The view type is not checked, so each row gets an AIModelHolder.
        return AIModelHolder(parent)
    }
}
