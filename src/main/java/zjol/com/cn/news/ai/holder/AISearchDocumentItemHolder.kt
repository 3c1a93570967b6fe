/*
 * Shows one inner answer entry as its numbered index followed by its title.
 */
package zjol.com.cn.news.ai.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.ai.model.AIChannelItemDetailBean
import zjol.com.cn.news.databinding.ModuleNewsLayoutAiSearchDocumentItemHolderBinding

/**
 *  描述: 流式回答内容内容item holder
 */
class AISearchDocumentItemHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<AIChannelItemDetailBean>(
        ModuleNewsLayoutAiSearchDocumentItemHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        ).root
    ) {

    val binding: ModuleNewsLayoutAiSearchDocumentItemHolderBinding =
        ModuleNewsLayoutAiSearchDocumentItemHolderBinding.bind(itemView)

    override fun bindView() {
        // position is the 1-based number that AISearchDocumentHolder.getDisplayDetails writes onto
        // each shown detail, so the first row reads "1.".
        binding.tvIndex.text = "${mData.position}."
        binding.tvTitle.text = mData.title
    }
}
