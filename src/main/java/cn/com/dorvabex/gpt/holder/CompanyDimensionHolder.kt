/*
 * Shows one dimension label in a list row; bindView writes the bean's text and copies its selected
 * flag into both the view's selected state and a bold or normal typeface.
 */
package cn.com.dorvabex.gpt.holder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.dorvabex.gpt.databinding.ModuleGptLayoutAskCompanyDimensionHolderBinding
import cn.com.dorvabex.gpt.model.DimensionBean
import com.obribex.adapter.BaseRecyclerViewHolder

class CompanyDimensionHolder(parent: ViewGroup) : BaseRecyclerViewHolder<DimensionBean>(
    ModuleGptLayoutAskCompanyDimensionHolderBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).root
) {
    lateinit var binding: ModuleGptLayoutAskCompanyDimensionHolderBinding

    init {
        // Binds to the root inflated in the superclass call, because that inflate result is kept
        // only as its root view.
        binding = ModuleGptLayoutAskCompanyDimensionHolderBinding.bind(itemView)
    }

    override fun bindView() {
        binding.tvContent.apply {
            text = mData.dimension
            isSelected = mData.selected == true
            setTypeface(null, if (mData.selected == true) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
