/*
 * Binds one AI model entry into a list row: the constructor inflates the item layout, init wraps
 * that view in a binding, and bindView fills the icon, name and intro from the bean.
 */
package cn.com.dorvabex.gpt.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.dorvabex.gpt.databinding.ModuleGptLayoutAiModelItemBinding
import cn.com.jalvimex.biz.core.model.AIModelBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

class AIModelHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<AIModelBean>(
        ModuleGptLayoutAiModelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ) {
    lateinit var binding: ModuleGptLayoutAiModelItemBinding

    init {
        // Binds to the root already inflated in the superclass call, because that inflate result
        // is kept only as its root view.
        binding = ModuleGptLayoutAiModelItemBinding.bind(itemView)
    }

    override fun bindView() {
        GlideApp.with(binding.ivLogo).load(mData.model_icon).apply(AppGlideOptions.fitCenterAvatar())
            .into(binding.ivLogo)
        binding.tvName.text = mData.model_name
        binding.tvTip.text = mData.model_intro
        // A null selected counts as unselected, so the check mark is hidden.
        binding.ivSelected.visibility = if (mData.selected == true) View.VISIBLE else View.GONE
    }
}
