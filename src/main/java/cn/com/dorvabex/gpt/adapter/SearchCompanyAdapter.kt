/*
 * Presents CompanyBean items in a recycler list, handing the list to the base adapter and only
 * creating holders.
 */
package cn.com.dorvabex.gpt.adapter

import android.view.ViewGroup

import cn.com.dorvabex.gpt.holder.SearchCompanyHolder
import cn.com.dorvabex.gpt.model.CompanyBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class SearchCompanyAdapter(list: List<CompanyBean>?) :
    BaseRecyclerAdapter<CompanyBean>(list) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseRecyclerViewHolder<CompanyBean> {
        // One holder kind covers every view type.
        return SearchCompanyHolder(parent)
    }
}
