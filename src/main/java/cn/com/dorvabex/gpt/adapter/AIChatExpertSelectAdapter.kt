/*
 * Lists experts, each row showing a name, an avatar and a selection mark. The adapter owns the
 * selected id, and each view holder gets a lambda that reads that field. A holder therefore
 * compares against the current selection every time it binds, not against a value captured when it
 * was created.
 */
package cn.com.dorvabex.gpt.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.dorvabex.gpt.databinding.ModuleGptItemAiChatExpertSelectBinding
import cn.com.dorvabex.gpt.model.AIChatExpertBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

/** 专家选择模块：适配器负责创建列表项并同步当前选中专家。 */
class AIChatExpertSelectAdapter : BaseRecyclerAdapter<AIChatExpertBean>(mutableListOf()) {

    /**
     * Null means nothing is selected. A row whose bean or id is null also compares equal to a null
     * selection, so that row is drawn as selected.
     */
    private var mSelectedExpertId: String? = null

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<AIChatExpertBean> =
        ExpertSelectViewHolder(parent) { mSelectedExpertId }

    fun updateSelectedExpertId(expertId: String?) {
        mSelectedExpertId = expertId
        // The previously selected row's position is not tracked, so every row is rebound to clear
        // the old mark and set the new one.
        notifyDataSetChanged()
    }

    class ExpertSelectViewHolder(
        parent: ViewGroup,
        private val mSelectedIdProvider: () -> String?
    ) : BaseRecyclerViewHolder<AIChatExpertBean>(
        ModuleGptItemAiChatExpertSelectBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {

        private val mBinding = ModuleGptItemAiChatExpertSelectBinding.bind(itemView)

        override fun bindView() {
            val expert = mData
            mBinding.moduleGptTvAiChatExpertSelectName.text = expert?.title
            mBinding.moduleGptIvAiChatExpertSelect.isSelected = expert?.id == mSelectedIdProvider()
            GlideApp.with(mBinding.moduleGptIvAiChatExpertSelectAvatar)
                .load(expert?.avatar)
                .apply(AppGlideOptions.defaultAvatar())
                .into(mBinding.moduleGptIvAiChatExpertSelectAvatar)
        }
    }
}
