/*
 * Renders one dimension label with the same layout and binding steps as the company dimension row:
 * the text comes from the bean, and its selected flag sets both the selected state and the bold
 * typeface.
 */
package cn.com.dorvabex.gpt.holder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.dorvabex.gpt.databinding.ModuleGptLayoutAskCompanyDimensionHolderBinding
import cn.com.dorvabex.gpt.model.DimensionBean
import com.obribex.adapter.BaseRecyclerViewHolder

class InvestmentDimensionHolder(parent: ViewGroup) : BaseRecyclerViewHolder<DimensionBean>(
    ModuleGptLayoutAskCompanyDimensionHolderBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).root
) {
    lateinit var binding: ModuleGptLayoutAskCompanyDimensionHolderBinding

    init {
        binding = ModuleGptLayoutAskCompanyDimensionHolderBinding.bind(itemView)
    }

    override fun bindView() {
        binding.tvContent.apply {
            text = mData.dimension
            // The check selected == true maps null to false, so an unset flag gives a normal,
            // unselected label.
            isSelected = mData.selected == true
            setTypeface(null, if (mData.selected == true) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
