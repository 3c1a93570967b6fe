/*
 * Shows the statement text of a NewsStatementBean in a detail list row.
 */
package com.selrovel.zjxw.detail.ui.normal.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.databinding.ModuleDetailLayoutNewsStatementHolderBinding
import com.selrovel.zjxw.detail.request.bean.NewsStatementBean

class NewsStatementHolder(parent: ViewGroup) : BaseRecyclerViewHolder<NewsStatementBean>(
    ModuleDetailLayoutNewsStatementHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    lateinit var binding: ModuleDetailLayoutNewsStatementHolderBinding

    init {
        binding = ModuleDetailLayoutNewsStatementHolderBinding.bind(itemView)
    }

    override fun bindView() {
        // mData is read without a null check, so this must not be called before data is set.
        binding.moduleDetailTvStatement.text = mData.statement
    }
}
