/*
 * Shows one recommended channel's name and mirrors the bean's selected flag onto the text view's
 * selected state, which the layout can use for styling.
 */
package zjol.com.cn.news.ai.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.ai.model.AIPreferenceBean
import zjol.com.cn.news.databinding.ModuleNewsLayoutAiPreferenceHolderBinding

/**
 *  描述: 智能推荐更多栏目
 */
class AIPreferenceHolder(parent: ViewGroup) : BaseRecyclerViewHolder<AIPreferenceBean>(
    ModuleNewsLayoutAiPreferenceHolderBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).root
) {
    val binding: ModuleNewsLayoutAiPreferenceHolderBinding =
        ModuleNewsLayoutAiPreferenceHolderBinding.bind(itemView)

    override fun bindView() {
        binding.tvName.text = mData.channel_name
        // A null selected flag counts as false, so a recycled row never stays highlighted from an
        // earlier bind.
        binding.tvName.isSelected = mData.selected == true
    }
}
