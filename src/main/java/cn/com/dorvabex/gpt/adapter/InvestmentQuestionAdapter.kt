/*
 * Passes a possibly null list of InvestmentQuestionBean items to the base recycler adapter and
 * builds one holder kind for them.
 */
package cn.com.dorvabex.gpt.adapter

import android.view.ViewGroup

import cn.com.dorvabex.gpt.holder.InvestmentQuestionHolder
import cn.com.dorvabex.gpt.model.InvestmentQuestionBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class InvestmentQuestionAdapter(list: List<InvestmentQuestionBean>?) :
    BaseRecyclerAdapter<InvestmentQuestionBean>(list) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseRecyclerViewHolder<InvestmentQuestionBean> {
        // Each row, whatever its view type, is an InvestmentQuestionHolder built with the parent.
        return InvestmentQuestionHolder(parent)
    }
}
