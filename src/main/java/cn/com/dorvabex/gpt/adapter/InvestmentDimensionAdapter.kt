/*
 * Shows DimensionBean items in a recycler list and differs from CompanyDimensionAdapter only in
 * the holder it creates.
 */
package cn.com.dorvabex.gpt.adapter

import android.view.ViewGroup

import cn.com.dorvabex.gpt.holder.InvestmentDimensionHolder
import cn.com.dorvabex.gpt.model.DimensionBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class InvestmentDimensionAdapter(list: List<DimensionBean>?) :
    BaseRecyclerAdapter<DimensionBean>(list) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseRecyclerViewHolder<DimensionBean> {
        // viewType is ignored, so one holder kind serves all rows.
        return InvestmentDimensionHolder(parent)
    }
}
