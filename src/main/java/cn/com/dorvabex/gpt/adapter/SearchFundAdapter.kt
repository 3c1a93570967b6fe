/*
 * Presents FundBean items in a recycler list, with the base adapter keeping the data.
 */
package cn.com.dorvabex.gpt.adapter

import android.view.ViewGroup

import cn.com.dorvabex.gpt.holder.SearchFundHolder
import cn.com.dorvabex.gpt.model.FundBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class SearchFundAdapter(list: List<FundBean>?) : BaseRecyclerAdapter<FundBean>(list) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseRecyclerViewHolder<FundBean> {
        // viewType is unused, so all rows are SearchFundHolder instances.
        return SearchFundHolder(parent)
    }
}
