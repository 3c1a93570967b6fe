/*
 * A holder for one detail row inside the card's inner list. It shows the item title and a label
 * picked by the type the parent adapter passes in.
 */
package zjol.com.cn.news.ai.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.ai.model.AIChannelItemDetailBean
import zjol.com.cn.news.ai.model.AIChannelItemType
import zjol.com.cn.news.databinding.ModuleNewsLayoutTideHelpItemHolderBinding

class TideHelpItemHolder(parent: ViewGroup, type: Int) :
    BaseRecyclerViewHolder<AIChannelItemDetailBean>(
        ModuleNewsLayoutTideHelpItemHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ).root
    ) {

    val binding = ModuleNewsLayoutTideHelpItemHolderBinding.bind(itemView)

    /**
     * A mutable field that bindView reads each time, so changing it affects the next bind.
     */
    var type = type

    override fun bindView() {
        binding.tvTitle.text = mData.title
        // Only TIDE_HELP gets the first label; every other type gets the second.
        binding.tvDetail.text = if (type == AIChannelItemType.TIDE_HELP.type) "去看看" else "聊一聊"
    }
}
