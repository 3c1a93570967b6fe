/*
 * Shows DimensionBean items in a recycler list; the list goes to the base adapter, and this class
 * only creates holders.
 */
package cn.com.dorvabex.gpt.adapter

import android.view.ViewGroup

import cn.com.dorvabex.gpt.holder.CompanyDimensionHolder
import cn.com.dorvabex.gpt.model.DimensionBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class CompanyDimensionAdapter(list: List<DimensionBean>?) :
    BaseRecyclerAdapter<DimensionBean>(list) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseRecyclerViewHolder<DimensionBean> {
        // Every view type yields a CompanyDimensionHolder built on the parent.
        return CompanyDimensionHolder(parent)
    }
}
