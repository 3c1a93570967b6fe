/*
 * Renders every row of the list with the same holder class, chosen by the adapter's type rather
 * than by each row's viewType. The nested tests form a chain: assistant, search document, tide
 * help, creation, tide shot, digital journalist, and otherwise the daily paper. TIDE_HELP and
 * TIDE_SHOT share one holder class and differ only in the type code passed to it.
 */
package zjol.com.cn.news.ai.adapter

import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.ai.holder.AIAssistantItemHolder
import zjol.com.cn.news.ai.holder.AICreationItemHolder
import zjol.com.cn.news.ai.holder.AIDailyPaperItemHolder
import zjol.com.cn.news.ai.holder.AISearchDocumentItemHolder
import zjol.com.cn.news.ai.holder.DigitalJournalistItemHolder
import zjol.com.cn.news.ai.holder.TideHelpItemHolder
import zjol.com.cn.news.ai.model.AIChannelItemDetailBean
import zjol.com.cn.news.ai.model.AIChannelItemType

/**
 * type is mutable but read only when a holder is created, so a change affects only holders created
 * afterwards.
 */
class AIChannelItemAdapter(dataList: MutableList<AIChannelItemDetailBean>?, var type: Int?) : BaseRecyclerAdapter<AIChannelItemDetailBean>(dataList) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<AIChannelItemDetailBean> {
        return when {
            // Each level's `type == null ||` sends null down the not-matched path, so a null type
            // ends at AIDailyPaperItemHolder.
            type == null || type != AIChannelItemType.AI_ASSISTANT.type -> {
                if (type == null || type != AIChannelItemType.AI_SEARCH_DOCUMENT.type) {
                    if (type == null || type != AIChannelItemType.TIDE_HELP.type) {
                        if (type == null || type != AIChannelItemType.AI_CREATION.type) {
                            if (type == null || type != AIChannelItemType.TIDE_SHOT.type) {
                                if (type == null || type != AIChannelItemType.DIGITAL_JOURNALIST.type) {
                                    // This is reached for null and for every code not listed
                                    // above.
                                    AIDailyPaperItemHolder(parent)
                                } else {
                                    DigitalJournalistItemHolder(parent)
                                }
                            } else {
                                // The same holder class as the TIDE_HELP branch below, told apart
                                // only by the code passed in.
                                TideHelpItemHolder(parent, AIChannelItemType.TIDE_SHOT.type)
                            }
                        } else {
                            AICreationItemHolder(parent)
                        }
                    } else {
                        TideHelpItemHolder(parent, AIChannelItemType.TIDE_HELP.type)
                    }
                } else {
                    AISearchDocumentItemHolder(parent)
                }
            }
            else -> {
                AIAssistantItemHolder(parent)
            }
        }
    }
}
