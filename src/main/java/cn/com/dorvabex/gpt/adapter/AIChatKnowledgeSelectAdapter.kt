/*
 * Lists knowledge bases, each row showing a name, a rounded icon and a selection mark. The
 * selected id lives in the adapter, and holders read it through a lambda at bind time, so a single
 * update reaches every row on its next bind.
 */
package cn.com.dorvabex.gpt.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.dorvabex.gpt.databinding.ModuleGptItemAiChatKnowledgeSelectBinding
import cn.com.dorvabex.gpt.model.AIChatKnowledgeBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

class AIChatKnowledgeSelectAdapter :
    BaseRecyclerAdapter<AIChatKnowledgeBean>(mutableListOf()) {

    /**
     * Null means no selection. A row whose bean or id is null compares equal to null and is then
     * marked as selected.
     */
    private var mSelectedKnowledgeId: String? = null

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<AIChatKnowledgeBean> =
        KnowledgeSelectViewHolder(parent) { mSelectedKnowledgeId }

    /**
     * The adapter does not remember which row held the old id, so it rebinds every row.
     */
    fun updateSelectedKnowledgeId(knowledgeId: String?) {
        mSelectedKnowledgeId = knowledgeId
        notifyDataSetChanged()
    }

    class KnowledgeSelectViewHolder(
        parent: ViewGroup,
        private val mSelectedIdProvider: () -> String?
    ) : BaseRecyclerViewHolder<AIChatKnowledgeBean>(
        ModuleGptItemAiChatKnowledgeSelectBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {

        private val mBinding = ModuleGptItemAiChatKnowledgeSelectBinding.bind(itemView)

        override fun bindView() {
            val knowledge = mData
            // A null bean or null name shows empty text rather than leaving the recycled row's old
            // name.
            mBinding.moduleGptTvAiChatKnowledgeSelectName.text = knowledge?.name.orEmpty()
            mBinding.moduleGptIvAiChatKnowledgeSelect.isSelected = knowledge?.id == mSelectedIdProvider()
            // The rounded-corner option takes the item's context, presumably to turn a dp radius
            // into pixels for this screen.
            GlideApp.with(mBinding.moduleGptIvAiChatKnowledgeSelectIcon)
                .load(knowledge?.icon)
                .apply(AppGlideOptions.roundedDpCorners(itemView.context))
                .into(mBinding.moduleGptIvAiChatKnowledgeSelectIcon)
        }
    }
}
