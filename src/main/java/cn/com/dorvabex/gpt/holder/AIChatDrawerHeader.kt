/*
 * Page item that shows the AI chat drawer's function row and turns taps on its three entries into
 * a FunctionType for the caller's callback. The layout is inflated once for the PageItem
 * superclass, init binds that same itemView and registers this item as the click listener for all
 * three views, and onClick maps the tapped view back to its type.
 */
package cn.com.dorvabex.gpt.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.dorvabex.gpt.databinding.ModuleGptItemAiChatDrawerFunctionBinding
import com.obribex.adapter.page.PageItem
import com.selrovel.core.utils.ClickTracker

class AIChatDrawerHeader(parent: ViewGroup, val callback: (type: FunctionType) -> Unit) : PageItem(
    ModuleGptItemAiChatDrawerFunctionBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ).root
), View.OnClickListener {

    enum class FunctionType {
        NEW_SESSION, EXPERT, KNOWLEDGE_BASE
    }

    private lateinit var mBinding: ModuleGptItemAiChatDrawerFunctionBinding

    init {
        mBinding = ModuleGptItemAiChatDrawerFunctionBinding.bind(itemView)
        mBinding.moduleGptTvAiChatNewSession.setOnClickListener(this)
        mBinding.moduleGptTvAiChatExpert.setOnClickListener(this)
        mBinding.moduleGptTvAiChatKnowledge.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Taps that ClickTracker.isFastClick() flags are dropped, so no callback fires for them.
        if (ClickTracker.isFastClick()) return
        if (v == mBinding.moduleGptTvAiChatNewSession) {
            callback(FunctionType.NEW_SESSION)
        } else if (v == mBinding.moduleGptTvAiChatExpert) {
            callback(FunctionType.EXPERT)
        } else if (v == mBinding.moduleGptTvAiChatKnowledge) {
            callback(FunctionType.KNOWLEDGE_BASE)
        }
    }

}
