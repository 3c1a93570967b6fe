/*
 * Drives a mixed list of header beans and item beans through one adapter. getAbsItemViewType turns
 * each row into an integer: 100 for a header, the bean's own type for an item, and 0 otherwise.
 * onAbsCreateViewHolder maps that integer back to a holder class, so the two methods must agree on
 * codes. Any code not matched there falls through to AIDailyPaperHolder.
 */
package zjol.com.cn.news.ai.adapter

import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.ai.holder.AIAssistantHolder
import zjol.com.cn.news.ai.holder.AIAudioHolder
import zjol.com.cn.news.ai.holder.AIAvatarHolder
import zjol.com.cn.news.ai.holder.AIChannelHeaderHolder
import zjol.com.cn.news.ai.holder.AICreationHolder
import zjol.com.cn.news.ai.holder.AIDailyPaperHolder
import zjol.com.cn.news.ai.holder.AISearchDocumentHolder
import zjol.com.cn.news.ai.holder.DigitalJournalistHolder
import zjol.com.cn.news.ai.holder.TideHelpHolder
import zjol.com.cn.news.ai.model.AIChannelHeaderBean
import zjol.com.cn.news.ai.model.AIChannelItemBean
import zjol.com.cn.news.ai.model.AIChannelItemType

class AIChannelAdapter(dataList: List<Any>?) : BaseRecyclerAdapter<Any>(dataList) {

    companion object {
        /**
         * An item whose type is also 100 would get the header holder, because the header branch is
         * tested first.
         */
        const val headerType = 100
    }

    override fun getAbsItemViewType(position: Int): Int {
        return when (val bean = getData(position)) {
            is AIChannelHeaderBean -> {
                headerType
            }
            is AIChannelItemBean -> {
                // A null item type becomes 0 and gets whichever holder its value matches in
                // onAbsCreateViewHolder, the daily-paper holder if none.
                bean.type ?: 0
            }
            else -> {
                // Rows of any other class share code 0 with untyped items.
                0
            }
        }
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return when (viewType) {
            headerType -> {
                AIChannelHeaderHolder(parent)
            }
            AIChannelItemType.AI_ASSISTANT.type -> {
                AIAssistantHolder(parent)
            }
            AIChannelItemType.AI_BROADCAST.type -> {
                AIAudioHolder(parent)
            }
            AIChannelItemType.AI_SEARCH_DOCUMENT.type -> {
                AISearchDocumentHolder(parent)
            }
            AIChannelItemType.TIDE_HELP.type -> {
                TideHelpHolder(parent)
            }
            AIChannelItemType.AI_CREATION.type -> {
                AICreationHolder(parent)
            }
            AIChannelItemType.TIDE_SHOT.type -> {
                // TIDE_SHOT rows reuse the TIDE_HELP holder class, so both codes render with the
                // same layout here.
                TideHelpHolder(parent)
            }
            AIChannelItemType.DIGITAL_JOURNALIST.type -> {
                DigitalJournalistHolder(parent)
            }
            AIChannelItemType.AI_AVATAR.type -> {
                AIAvatarHolder(parent)
            }
            else -> {
                // The fallback covers 0 and any type code with no branch above.
                AIDailyPaperHolder(parent)
            }
        }
    }

}
