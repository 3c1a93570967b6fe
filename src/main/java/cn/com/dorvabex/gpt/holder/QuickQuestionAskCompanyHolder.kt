/*
 * Recycler view holder that shows one QuickQuestionBean as a type-dependent icon plus its question
 * text. The layout is inflated for the base class, init binds that itemView, and bindView fills
 * both views from mData held by BaseRecyclerViewHolder.
 */
package cn.com.dorvabex.gpt.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.databinding.ModuleGptItemQuickQuestionAskCompanyBinding
import cn.com.dorvabex.gpt.model.QuickQuestionBean
import cn.com.dorvabex.gpt.model.QuickQuestionType
import com.obribex.adapter.BaseRecyclerViewHolder

class QuickQuestionAskCompanyHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<QuickQuestionBean>(
        ModuleGptItemQuickQuestionAskCompanyBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ) {

    private lateinit var mBinding: ModuleGptItemQuickQuestionAskCompanyBinding

    init {
        mBinding = ModuleGptItemQuickQuestionAskCompanyBinding.bind(itemView)
    }

    override fun bindView() {
        // The icon follows the type's value: ASK_INVESTMENT and ASK_FUND get their own icons, and
        // any other value falls back to the ask-company icon.
        mBinding.ivLogo.setImageResource(
            when (mData.type) {
                QuickQuestionType.ASK_INVESTMENT.value -> R.mipmap.module_gpt_ic_ask_investment
                QuickQuestionType.ASK_FUND.value -> R.mipmap.module_gpt_ic_ask_fund
                else -> R.mipmap.module_gpt_ic_ask_company
            }
        )
        mBinding.tvAskCompany.text = mData.question
    }
}
