/*
 * Shows one company search result, putting the bean's name and code into two text views each time
 * bindView runs.
 */
package cn.com.dorvabex.gpt.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.dorvabex.gpt.databinding.ModuleGptLayoutSearchCompanyHolderBinding
import cn.com.dorvabex.gpt.model.CompanyBean
import com.obribex.adapter.BaseRecyclerViewHolder

class SearchCompanyHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<CompanyBean>(
        ModuleGptLayoutSearchCompanyHolderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ) {
    lateinit var binding: ModuleGptLayoutSearchCompanyHolderBinding

    init {
        // Binds to the view already inflated in the superclass call rather than inflating it
        // again.
        binding = ModuleGptLayoutSearchCompanyHolderBinding.bind(itemView)
    }

    override fun bindView() {
        binding.tvCompany.text = mData.name
        binding.tvStock.text = mData.code
    }
}
