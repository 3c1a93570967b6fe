/*
 * Shows one fund search result in a list row; the constructor inflates the layout, init binds it,
 * and bindView writes only the fund's full name.
 */
package cn.com.dorvabex.gpt.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.dorvabex.gpt.databinding.ModuleGptLayoutSearchFundHolderBinding
import cn.com.dorvabex.gpt.model.FundBean
import com.obribex.adapter.BaseRecyclerViewHolder

class SearchFundHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<FundBean>(
        ModuleGptLayoutSearchFundHolderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ) {
    lateinit var binding: ModuleGptLayoutSearchFundHolderBinding

    init {
        // bind() reuses the itemView that was already inflated.
        binding = ModuleGptLayoutSearchFundHolderBinding.bind(itemView)
    }

    override fun bindView() {
        binding.tvFund.text = mData.full_name
    }
}
