/*
 * Binds one AIChannelItemDetailBean row: its title, plus a recommendation reason prefixed with a
 * middle dot only when that reason is non-empty.
 */
package zjol.com.cn.news.ai.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.ai.model.AIChannelItemDetailBean
import zjol.com.cn.news.databinding.ModuleNewsLayoutAiAssistantItemHolderBinding

/**
 * 栏目 - 栏目项
 */
class AIAssistantItemHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<AIChannelItemDetailBean>(
        ModuleNewsLayoutAiAssistantItemHolderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ) {

    val binding = ModuleNewsLayoutAiAssistantItemHolderBinding.bind(itemView)

    override fun bindView() {
        binding.tvTitle.text = mData.title

        // Both branches set visibility because a recycled holder could still show the previous
        // row's reason.
        if (mData.recommend_reason.isNullOrEmpty()) {
            binding.tvReason.visibility = View.GONE
        } else {
            binding.tvReason.visibility = View.VISIBLE
            binding.tvReason.text = "\u00B7${mData.recommend_reason}"
        }
    }
}
