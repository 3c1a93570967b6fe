/*
 * Shows one investment question in a list row, writing its text and letting the selected flag set
 * both the view's selected state and the typeface.
 */
package cn.com.dorvabex.gpt.holder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.dorvabex.gpt.databinding.ModuleGptLayoutAskInvestmentQuestionHolderBinding
import cn.com.dorvabex.gpt.model.InvestmentQuestionBean
import com.obribex.adapter.BaseRecyclerViewHolder

class InvestmentQuestionHolder(parent: ViewGroup) : BaseRecyclerViewHolder<InvestmentQuestionBean>(
    ModuleGptLayoutAskInvestmentQuestionHolderBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).root
) {
    lateinit var binding: ModuleGptLayoutAskInvestmentQuestionHolderBinding

    init {
        // Wraps the itemView inflated in the constructor call; the lateinit binding has to be set
        // here, before bindView reads it.
        binding = ModuleGptLayoutAskInvestmentQuestionHolderBinding.bind(itemView)
    }

    override fun bindView() {
        binding.tvQuestion.apply {
            text = mData.question
            isSelected = mData.selected == true
            // Bold marks a selected question; a null selected stays normal.
            setTypeface(null, if (mData.selected == true) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
