/*
 * Lists recommendations, each with a title and an optional icon. There is no selection state. Each
 * bind decides whether the icon shows and either loads it or clears it.
 */
package cn.com.dorvabex.gpt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.dorvabex.gpt.databinding.ModuleGptItemAiChatRecommendBinding
import cn.com.dorvabex.gpt.model.AIChatRecommendBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.GlideApp

class AIChatRecommendAdapter : BaseRecyclerAdapter<AIChatRecommendBean>(mutableListOf()) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<AIChatRecommendBean> = RecommendViewHolder(parent)

    class RecommendViewHolder(parent: ViewGroup) : BaseRecyclerViewHolder<AIChatRecommendBean>(
        ModuleGptItemAiChatRecommendBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {

        private val mBinding = ModuleGptItemAiChatRecommendBinding.bind(itemView)

        override fun bindView() {
            val recommend = mData
            mBinding.moduleGptTvAiChatRecommendTitle.text = recommend?.title
            // Null and empty URLs both become null here, so either one hides the icon.
            val iconUrl = recommend?.pic_url?.takeIf { !it.isNullOrEmpty() }
            mBinding.moduleGptIvAiChatRecommendIcon.visibility =
                if (iconUrl == null) View.GONE else View.VISIBLE
            // Holders are recycled. Clearing cancels any load still pending from an earlier item,
            // which could otherwise finish into this hidden view.
            if (iconUrl == null) {
                GlideApp.with(mBinding.moduleGptIvAiChatRecommendIcon)
                    .clear(mBinding.moduleGptIvAiChatRecommendIcon)
            } else {
                GlideApp.with(mBinding.moduleGptIvAiChatRecommendIcon)
                    .load(iconUrl)
                    .into(mBinding.moduleGptIvAiChatRecommendIcon)
            }
        }
    }
}
