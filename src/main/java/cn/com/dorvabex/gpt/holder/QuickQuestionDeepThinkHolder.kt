/*
 * Recycler view holder for a selectable quick-question option whose root state and icon follow the
 * bean's selected flag and type. The base class gets the inflated layout, init binds it, and
 * bindView reads mData.
 */
package cn.com.dorvabex.gpt.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.databinding.ModuleGptItemQuickQuestionDeepThinkBinding
import cn.com.dorvabex.gpt.model.QuickQuestionBean
import cn.com.dorvabex.gpt.model.QuickQuestionType
import com.obribex.adapter.BaseRecyclerViewHolder

class QuickQuestionDeepThinkHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<QuickQuestionBean>(
        ModuleGptItemQuickQuestionDeepThinkBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ) {

    private lateinit var mBinding: ModuleGptItemQuickQuestionDeepThinkBinding

    init {
        mBinding = ModuleGptItemQuickQuestionDeepThinkBinding.bind(itemView)
    }

    override fun bindView() {
        // Comparing with true makes null and false both clear the root's selected state.
        mBinding.root.isSelected = mData.selected == true
        // Selection wins over type: a selected item shows the selected-model icon; otherwise
        // NETWORK_SEARCH gets the network-search icon and every other type the deep-seek icon.
        mBinding.ivLogo.setImageResource(
            if (mData.selected == true) R.mipmap.module_gpt_ic_ai_model_selected
            else when (mData.type) {
                QuickQuestionType.NETWORK_SEARCH.value -> R.mipmap.module_gpt_ic_network_search
                else -> R.mipmap.module_gpt_ic_deep_seek
            }
        )
        mBinding.tvAskCompany.text = mData.question
    }
}
